/*
 * Starts the legacy startLeScan scan on a background thread when a non-empty MAC is saved under
 * "macaddress" and the application's Bluetooth adapter exists; results go to the service's
 * leScanCallback.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

class LeScanStartRunnable implements Runnable {
  final MyService service;

  LeScanStartRunnable(MyService service) {
    this.service = service;
  }

  public void run() {
    service.macAddress = SharedPrefs.getInstance().getString("macaddress", "");
    if (service.macAddress != null &&
        !service.macAddress.equals("")) {
      if (MyApp.getBluetoothAdapter() != null) {
        MyApp.getBluetoothAdapter().startLeScan(service.leScanCallback);
        System.out.println("是否每隔2s执行一次");
      }
    }
  }
}
