/*
 * Feeds QuitActivity from two broadcasts: DATA payloads go to handleScanData, and a sport-state
 * broadcast with SPORT_STATE 3 posts message 4, the same message ConnectTimeoutTask posts.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LeProxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectionReceiver extends BroadcastReceiver {
  final QuitActivity activity;

  ConnectionReceiver(QuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    if ("baobiao.myapplication.com.carbaobiao.DATA".equals(intent.getAction())) {
      byte[] data = intent.getByteArrayExtra("data");
      activity.handleScanData(data);
    }

    if (LeProxy.sportStateAction.equals(intent.getAction())) {
      // Other states are ignored, and so is a missing extra, which is read as 0.
      switch (intent.getIntExtra("SPORT_STATE", 0)){
        case 3:
          System.out.println("QuitActivity 连接失败");
          activity.handler.obtainMessage(4).sendToTarget();
          break;
      }
    }
  }
}
