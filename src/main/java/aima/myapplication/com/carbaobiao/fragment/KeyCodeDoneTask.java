package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

/**
 * Resets the global AppState.sending flag, which sendCommand sets to true before writing.
 */
class KeyCodeDoneTask implements Runnable {
    /**
     * Instantiates a new clear flag task.
     *
     */
    KeyCodeDoneTask(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final  HomePageFragment fragment;
    public void run() {
        AppState.sending = false;
    }
}
