/*
 * Task that calls MainActivity.onResult with the start key, false as the first flag and true as
 * the last. It differs from FirstScanRunnable only in the key.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

    class SecondScanRunnable implements java.lang.Runnable {
        final MainActivity activity;

        @Override
        public void run() {
            activity.onResult(false, BluetoothAddressUtil.startKey, true);
        }

        SecondScanRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
