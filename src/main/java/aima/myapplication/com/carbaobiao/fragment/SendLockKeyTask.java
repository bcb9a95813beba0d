/*
 * Runnable for HomePageFragment that reads listener and the static lockKey when run executes, not
 * when the task is built.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Sends lockKey through fragment.listener, with the first sendData argument false.
 */
class SendLockKeyTask implements Runnable {
    final HomePageFragment fragment;

    SendLockKeyTask(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listener.onResult(false, BluetoothAddressUtil.lockKey, true);
    }
}
