package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

/**
 * Resets the global AppState.sending flag, which sendCommand sets to true before writing.
 */
class SendTagDoneTask implements Runnable {
    /**
     * Instantiates a new clear flag task.
     *
     */
    SendTagDoneTask(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final  HomePageFragment fragment;
    public void run() {
        AppState.sending = false;
    }
}
