/*
 * Runnable whose run looks up HomePageFragment's listener and the static muteKey at that moment.
 * Only the key differs from the other Send tasks; both boolean arguments match.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Forwards BluetoothAddressUtil.muteKey to the host ResultCallback. listener must be non-null when
 * this runs.
 */
class SendMuteKeyTask implements Runnable {
    /**
     * Instantiates a new send command task.
     *
     */
    SendMuteKeyTask(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final  HomePageFragment fragment;
    public void run() {
        fragment.listener.onResult(false, BluetoothAddressUtil.muteKey, true);
    }
}
