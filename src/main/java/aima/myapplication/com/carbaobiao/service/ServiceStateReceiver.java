/*
 * Receives the broadcasts MyService registers for and drives scanning from them. A screen-on event
 * increments the service's counter, saves it under "testiii" and re-broadcasts
 * BroadcastActions.screenOnAction. A serviceAction intent carries string extras: "Backstage"
 * starts or stops the scan, and "isChecked" runs a short scan that a delayed runnable later stops.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

class ServiceStateReceiver extends BroadcastReceiver {
  final MyService service;

  ServiceStateReceiver(MyService service) {
    this.service = service;
  }

  public void onReceive(Context context, Intent intent) {
    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
      service.screenOnCount++;
      SharedPrefs.getInstance().putString("testiii", service.screenOnCount + "");
      System.out.println("得到的广播 " + SharedPrefs.getInstance().getString("testiii", ""));
      Intent screenOnIntent = new Intent();
      screenOnIntent.setAction(BroadcastActions.screenOnAction);
      service.sendBroadcast(screenOnIntent);
    } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

    } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

    } else if (BroadcastActions.serviceAction.equals(intent.getAction())) {
      // Both extras are compared as strings, and a missing extra leaves its branch untouched.
      String backstage = intent.getStringExtra("Backstage");
      String isChecked = intent.getStringExtra("isChecked");
      if (backstage != null) {
        if (backstage.equals("true")) {
          service.startScan();
        } else {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only startScan sets service.bluetoothAdapter, so the stop is skipped when this
            // service instance has not started a scan.
            if (service.bluetoothAdapter != null) {
              if (MyApp.getBluetoothAdapter().isEnabled()) {
                service.bluetoothAdapter.getBluetoothLeScanner()
                    .stopScan(service.scanCallback);
              }
            }
          } else {
            if (MyApp.getBluetoothAdapter() != null) {
              if (MyApp.getBluetoothAdapter().isEnabled()) {
                MyApp.getBluetoothAdapter().stopLeScan(service.leScanCallback);
              }
            }
          }
        }
      }
      if (isChecked != null && isChecked.equals("true")) {
        service.startScan();
        // stop the scan again after six seconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // The Handler is created on the thread running onReceive, which is the main thread for a
          // receiver registered without a handler, so the stop runs there after 6000 ms.
          new android.os.Handler().postDelayed(new StopBleScanRunnable(this), 1000 * 6);
        } else {
          new android.os.Handler().postDelayed(new StopLeScanRunnable(this), 1000 * 6);
        }
      }
    }
  }
}
