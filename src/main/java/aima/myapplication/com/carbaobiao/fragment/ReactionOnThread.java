/*
 * Worker thread started when the reaction toggle is switched on: it optionally waits, sends a
 * command built from the seek bar level, waits again and clears AppState.sending.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

import android.os.SystemClock;

class ReactionOnThread extends Thread {

    final SettingToggleListener toggleListener;

    ReactionOnThread(SettingToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void run() {
        if (AppState.delayEnabled)
            SystemClock.sleep(AppState.preDelay);

        // The level is read after the pre-delay, so a seek bar change made during that wait is the
        // value sent.
        int l = this.toggleListener.fragment.mSeekBar.getProgress();
        // 开启智能反应
        this.toggleListener.fragment.sendCommand(BluetoothAddressUtil.buildTriplet(l));

        SystemClock.sleep(AppState.postDelay);
        AppState.sending = false;
    }
}
