package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.AppState;

class ResetFlagRunnable implements Runnable {
  final HomePageFragment fragment;

  ResetFlagRunnable(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * This clears the static AppState.sending, so the reset is seen by every reader of it.
   */
  public void run() {
    AppState.sending = false;
  }
}
