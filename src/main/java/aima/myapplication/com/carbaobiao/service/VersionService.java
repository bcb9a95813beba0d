/*
 * Started service. onStartCommand builds an ongoing notification, sets downloading, shows
 * lastProgress and posts one empty message to the UpdateHandler created with this service.
 * updateProgress relies on onStartCommand having set notificationManager and builder first.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.R;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Shows the update download's progress in a notification while it goes on in the background,
 * and stops when it is done.
 */
public class VersionService extends Service {
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    int lastProgress;
    boolean downloading;
    final UpdateHandler handler = new UpdateHandler(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name)).setOngoing(true);
        downloading = true;
        updateProgress(lastProgress);
        handler.sendMessage(handler.obtainMessage());
        // With START_NOT_STICKY, the system does not restart the service if the process is killed.
        return START_NOT_STICKY;
    }

    void updateProgress(int progress) {
        // The maximum is 100, so progress is a percentage. For example, 42 fills the bar to 42/100
        // and the text ends in "42%".
        builder.setProgress(100, progress, false).setContentText("正在下载新版本：" + progress + "%");
        // The id is always 0, so each update replaces the one notification instead of adding
        // another.
        notificationManager.notify(0, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
