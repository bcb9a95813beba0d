package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

/**
 * Clears the shared AppState.sending flag. It holds no other state.
 */
class ResetFlagTask implements Runnable {
    final HomePageFragment fragment;

    ResetFlagTask(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppState.sending = false;
    }
}
