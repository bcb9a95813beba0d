/*
 * Runnable that starts a Lollipop LE scan with the given settings and delivers results to the
 * activity's scanCallback.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.bluetooth.le.ScanSettings;

class StartScanTask implements Runnable {

    final QuitActivity activity;
    private final ScanSettings settings;

    StartScanTask(QuitActivity activity, ScanSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public void run() {
        // Null filters mean every nearby advertisement is reported. The name and marker filtering
        // happens in the callback.
        this.activity.bluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, this.activity.scanCallback);
    }
}
