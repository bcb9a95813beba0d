/*
 * Starts the API 21+ LE scan on the thread MyService creates for it, using the filters and
 * settings that MyService.startScan prepared.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import java.util.List;

class BleScanStartRunnable implements Runnable {
  final MyService service;
  final List scanFilters;

  BleScanStartRunnable(MyService service, List scanFilters) {
    this.service = service;
    this.scanFilters = scanFilters;
  }

  public void run() {
    // The scan starts only when "macaddress" holds a non-empty value. Results are matched later
    // against the separate "address" preference.
    service.macAddress = SharedPrefs.getInstance().getString("macaddress", "");
    if (service.macAddress != null &&
        !service.macAddress.equals("")) {
      // getBluetoothLeScanner returns null while Bluetooth is off, and in that case no scan
      // starts.
      if (null != service.bluetoothAdapter.getBluetoothLeScanner()) {
        service.bluetoothAdapter.getBluetoothLeScanner()
            .startScan(scanFilters, service.scanSettings, service.scanCallback);
      }
    }
  }
}
