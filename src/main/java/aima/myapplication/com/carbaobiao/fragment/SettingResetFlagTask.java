/*
 * Runnable that sets the shared static AppState.sending flag back to false when run. When that
 * happens depends only on how it is posted.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

class SettingResetFlagTask implements Runnable {
    final SettingHandler handler;

    SettingResetFlagTask(SettingHandler handler) {
        this.handler = handler;
    }

    /**
     * Runs one second after the send in message 12 and clears the busy flag.
     */
    public void run() {
        AppState.sending = false;
    }
}
