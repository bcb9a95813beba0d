package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

/**
 * Clears AppState.sending 1 s after the connected power-on bytes were sent.
 */
class FlagResetTask implements Runnable {
    final MainActivityReceiver receiver;

    FlagResetTask(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {

        AppState.sending = false;
    }
}
