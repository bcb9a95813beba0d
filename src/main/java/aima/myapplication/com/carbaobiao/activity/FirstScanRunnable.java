/*
 * Task that, when run, calls MainActivity.onResult with the lock key, false as the first flag and
 * true as the last.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

    class FirstScanRunnable implements java.lang.Runnable {
        final MainActivity activity;

        @Override
        public void run() {
            activity.onResult(false, BluetoothAddressUtil.lockKey, true);
        }

        FirstScanRunnable(MainActivity activity) {
            this.activity = activity;
        }
    }
