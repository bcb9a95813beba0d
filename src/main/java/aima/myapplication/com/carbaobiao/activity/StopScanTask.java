/*
 * Runnable that ends an active scan on whichever scanner API the device uses. It then resets the
 * scanning flag and both refresh spinners.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;

import android.os.Build;

class StopScanTask implements Runnable {

    final QuitActivity activity;

    StopScanTask(QuitActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Does nothing if scanning is already false, so running it twice is harmless.
        if (this.activity.scanning) {
            // 8 is the value of View.GONE.
            this.activity.mProgressBar.setVisibility(8);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The stop call must pass the same callback object that started the scan, or that
                // scan keeps running.
                this.activity.bluetoothAdapter.getBluetoothLeScanner().stopScan(this.activity.scanCallback);
            } else {
                MyApp.getBluetoothAdapter().stopLeScan(this.activity.leScanCallback);
            }
            this.activity.scanning = false;
            this.activity.materialRefreshLayout.finishRefresh();
            this.activity.materialRefreshLayout.finishRefreshLoadMore();
        }
    }
}
