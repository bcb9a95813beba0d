package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

class ResetFlagTask2 implements Runnable {
    final SettingHandler handler;

    ResetFlagTask2(SettingHandler handler) {
        this.handler = handler;
    }

    /**
     * Runs one second after the send in message 12 and clears the busy flag.
     */
    public void run() {
        AppState.sending = false;
    }
}
