/*
 * Timeout for a manual Bluetooth connection, run on a Timer thread. If activity.bound is still
 * false, it clears the connected flags and the saved address, disconnects, and posts message 4 to
 * the handler.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

import android.util.Log;

import java.util.TimerTask;

class ConnectTimeoutTask extends TimerTask {
  final QuitActivity activity;

  ConnectTimeoutTask(QuitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (!activity.bound) {
      Log.w("QuitActivity", "手动连接超时");
      AppState.connected = false;
      AppState.manualConnect = false;
      AppState.saveString(activity.context2, "address", "");
      activity.leProxy.disconnect();
      activity.handler.obtainMessage(4).sendToTarget();
    }
  }
}
