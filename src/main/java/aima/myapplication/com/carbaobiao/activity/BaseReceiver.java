/*
 * Turns broadcasts into callbacks on the owning BaseActivity: Bluetooth adapter state changes go
 * to onDownloadStatus, DATA payloads go to onDataReceived, and STATE codes go to onErrorStatus.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseReceiver extends BroadcastReceiver {
  final BaseActivity activity;
  BaseReceiver(BaseActivity baseActivity) {
    this.activity = baseActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    int i = 0;
    // Actions not listed below hit default and are ignored.
    switch (intent.getAction()) {
      default:
        break;
      case "android.bluetooth.adapter.action.STATE_CHANGED":
        // The state is read from the shared adapter when the broadcast arrives, not from the
        // intent extras.
        i = MyApp.getBluetoothAdapter().getState();
        activity.onDownloadStatus(i);
        break;
      case "baobiao.myapplication.com.carbaobiao.DATA": {
        byte[] data = intent.getByteArrayExtra("data");
        activity.onDataReceived(data);
        break;
      }
      case "baobiao.myapplication.com.carbaobiao.STATE": {
        // A missing "state" extra is delivered as 0.
        int a = intent.getIntExtra("state", 0);
        activity.onErrorStatus(a);
      }
        break;
    }
  }
}
