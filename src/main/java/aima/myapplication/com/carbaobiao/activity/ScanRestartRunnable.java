/*
 * Task holding a ScanController. When run, it calls onResult on the controller's activity with the
 * start key, false as the first flag and true as the last.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

    class ScanRestartRunnable implements java.lang.Runnable {
        final ScanController controller;

        @Override
        public void run() {
            controller.activity.onResult(false, BluetoothAddressUtil.startKey, true);
        }

        ScanRestartRunnable(ScanController controller) {
            this.controller = controller;
        }
    }
