package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Sends lockKey through fragment.listener, with the first sendData argument false.
 */
class DelayedCommandTask implements Runnable {
    final HomePageFragment fragment;

    DelayedCommandTask(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void run() {
        fragment.listener.onResult(false, BluetoothAddressUtil.lockKey, true);
    }
}
