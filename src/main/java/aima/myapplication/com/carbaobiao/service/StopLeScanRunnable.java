/*
 * Delayed task that stops the pre-API 21 startLeScan scan with the service's leScanCallback,
 * provided the application's adapter exists and Bluetooth is on.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.app.MyApp;

class StopLeScanRunnable implements Runnable {
  final ServiceStateReceiver receiver;

  StopLeScanRunnable(ServiceStateReceiver receiver) {
    this.receiver = receiver;
  }

  public void run() {
    if (MyApp.getBluetoothAdapter() != null) {
      if (MyApp.getBluetoothAdapter().isEnabled()) {
        MyApp.getBluetoothAdapter().stopLeScan(receiver.service.leScanCallback);
      }
    }
  }
}
