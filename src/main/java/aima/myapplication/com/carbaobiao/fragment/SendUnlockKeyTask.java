/*
 * Runnable that looks up HomePageFragment's listener and the static unlockKey on each run. Running
 * it twice sends the key twice, using whatever value it holds then.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Forwards BluetoothAddressUtil.unlockKey to the host ResultCallback. listener must be non-null
 * when this runs.
 */
class SendUnlockKeyTask implements Runnable {
    /**
     * Instantiates a new send command task.
     *
     */
    SendUnlockKeyTask(final HomePageFragment fragment) {
        this.fragment = fragment;
    }

    final HomePageFragment fragment;
    public void run() {
        fragment.listener.onResult(false, BluetoothAddressUtil.unlockKey, true);
    }
}
