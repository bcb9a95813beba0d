/*
 * Background thread that sends the seek bar's progress, turned into a command by
 * BluetoothAddressUtil.buildTriplet, to the device, then clears AppState.sending.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

import android.os.SystemClock;
import android.widget.SeekBar;

class SeekBarSendThread extends Thread {
    final SettingSeekBarListener listener;
    final SeekBar seekBar;

    SeekBarSendThread(SettingSeekBarListener listener, SeekBar seekBar) {
        this.listener = listener;
        this.seekBar = seekBar;
    }

    public void run() {
        // Both sleeps run on this thread, so neither the optional pre-delay nor the post-delay
        // blocks the UI.
        if (AppState.delayEnabled) {
            SystemClock.sleep(AppState.preDelay);
        }
        listener.fragment.sendCommand(BluetoothAddressUtil.buildTriplet(seekBar.getProgress()));
        SystemClock.sleep(AppState.postDelay);
        AppState.sending = false;
    }
}
