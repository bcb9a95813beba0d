/*
 * Timer task run on each shake tick. It vibrates for 200 ms, disables shake detection and sends
 * 12, then after shakeDelay - 20 ms sends 10; these are the two codes SettingHandler handles.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.os.SystemClock;

import java.util.TimerTask;

class VibrateTask extends TimerTask {
    final SettingFragment fragment;

    VibrateTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.vibrator.vibrate(200);
        fragment.shakeEnabled = false;
        fragment.timeoutHandler.sendEmptyMessage(12);
        SystemClock.sleep(fragment.shakeDelay - 20);
        fragment.timeoutHandler.sendEmptyMessage(10);
    }
}
