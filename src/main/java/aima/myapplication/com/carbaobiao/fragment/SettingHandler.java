/*
 * Handles the two codes VibrateTask sends after a shake. Code 12 sends the start command when the
 * state is Connect, and otherwise reports the start key through the listener. Code 10 re-enables
 * shake detection and cancels the timer.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingFragment fragment;

    SettingHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case 10:
                fragment.shakeEnabled = true;
                fragment.cancelTimer();
                break;
            case 12:
                if (fragment.state.equals("Connect")) {
                    fragment.sendCommand(BluetoothAddressUtil.startCommand);
                    // SettingResetFlagTask runs one second after the command is sent.
                    fragment.refreshHandler.postDelayed(new SettingResetFlagTask(this), 1000);
                } else {
                    fragment.listener.onResult(true, BluetoothAddressUtil.startKey, true);
                    fragment.refreshHandler.postDelayed(new SendStateTask(this), 500);
                }
                break;
        }
    }
}
