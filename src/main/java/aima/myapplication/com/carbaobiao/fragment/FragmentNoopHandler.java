/*
 * Handler that only calls the base handleMessage, which does nothing, so every message sent to it
 * is dropped.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.os.Handler;
import android.os.Message;

class FragmentNoopHandler extends Handler {
    final SettingFragment fragment;

    FragmentNoopHandler(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
