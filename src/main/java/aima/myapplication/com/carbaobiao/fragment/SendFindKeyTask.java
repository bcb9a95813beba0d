/*
 * Runnable that reads HomePageFragment's listener and the static findKey each time it runs. A key
 * changed after construction is therefore still the one sent.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Forwards BluetoothAddressUtil.findKey to the host ResultCallback. listener must be non-null when
 * this runs.
 */
class SendFindKeyTask implements Runnable {
    /**
     * Instantiates a new send command task.
     *
     */
    SendFindKeyTask(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final  HomePageFragment fragment;
    public void run() {
        fragment.listener.onResult(false, BluetoothAddressUtil.findKey, true);
    }
}
