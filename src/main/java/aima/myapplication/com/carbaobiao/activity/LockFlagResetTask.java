package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

/**
 * Clears AppState.sending 1 s after the connected screen-off bytes were sent.
 */
class LockFlagResetTask implements Runnable {
    final MainActivityReceiver receiver;

    LockFlagResetTask(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {

        AppState.sending = false;
    }
}
