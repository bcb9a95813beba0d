/*
 * Delayed task that BleScanCallback posts one second after a trigger. It calls onResult again
 * through the callback's activity, with the start key and false as the first flag.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

    class ResetStateRunnable implements java.lang.Runnable {
        final BleScanCallback callback;

        @Override
        public void run() {
            callback.activity.onResult(false, BluetoothAddressUtil.startKey, true);
        }

        ResetStateRunnable(BleScanCallback callback) {
            this.callback = callback;
        }
    }
