/*
 * Resets the shared AppState.sending flag. MainHandler posts this one second after it sends a
 * sign.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

class ClearStateRunnable implements Runnable {

    ClearStateRunnable(MainHandler mainHandler) {
    }

    @Override
    public void run() {
        AppState.sending = false;
    }
}
