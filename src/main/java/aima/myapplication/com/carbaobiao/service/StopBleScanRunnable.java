/*
 * Delayed task that stops the API 21+ scan through the receiver's service, using its adapter and
 * scanCallback, and only while Bluetooth is still on.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.app.MyApp;

class StopBleScanRunnable implements Runnable {
  final ServiceStateReceiver receiver;

  StopBleScanRunnable(ServiceStateReceiver receiver) {
    this.receiver = receiver;
  }

  public void run() {
    if (receiver.service.bluetoothAdapter != null) {
      if (MyApp.getBluetoothAdapter().isEnabled()) {
        receiver.service.bluetoothAdapter.getBluetoothLeScanner()
            .stopScan(receiver.service.scanCallback);
      }
    }
  }
}
