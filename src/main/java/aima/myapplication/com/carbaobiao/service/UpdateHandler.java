/*
 * Handles progress messages for the VersionService download notification, reading the shared
 * percentage from BaseActivity.downloadPercent.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.activity.BaseActivity;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
  final VersionService service;

  UpdateHandler(VersionService service) {
    this.service = service;
  }

  public void handleMessage(Message msg) {
    // Above 99, notification id 0 is cancelled and the service stops. Otherwise, with lastProgress
    // 40 and a percentage of 55, updateProgress(55) runs and lastProgress becomes 55, while a
    // repeated 55 skips the update. Each non-final message starts an UpdateThread that sends the
    // next message.
    if (BaseActivity.downloadPercent > 99) {
      service.notificationManager.cancel(0);
      service.stopSelf();
    } else {
      if (BaseActivity.downloadPercent > service.lastProgress) {
        service.updateProgress(BaseActivity.downloadPercent);
      }
      new UpdateThread(this).start();
      service.lastProgress = BaseActivity.downloadPercent;
    }
  }
}
