/*
 * Worker thread started by SettingToggleListener when the reaction toggle is switched off, so its
 * blocking sleeps and the command send stay off the UI thread.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

import android.os.SystemClock;

/**
 * Same timing as ReactionOnThread: optional preDelay, send reactionOffCommand, wait postDelay, then clear
 * busy.
 */
class ReactionOffThread extends Thread {
    final SettingToggleListener toggleListener;

    ReactionOffThread(SettingToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void run() {
        // The pre-send pause applies only while AppState.delayEnabled is set; preDelay and
        // postDelay are in milliseconds, as SystemClock.sleep expects.
        if (AppState.delayEnabled)
            SystemClock.sleep(AppState.preDelay);

        // 关闭智能反应
        this.toggleListener.fragment.sendCommand(BluetoothAddressUtil.reactionOffCommand);
        SystemClock.sleep(AppState.postDelay);
        AppState.sending = false;
    }
}
