/*
 * Gives MainActivity an object for the legacy BluetoothAdapter.LeScanCallback API. Its onLeScan
 * body is empty, so the devices, RSSI values and scan records it receives change no state.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The main screen's callback for the pre-Lollipop scan API. The main screen scans with
 * BleScanCallback; this one only pairs with the legacy stopLeScan calls.
 */
class ScanController implements BluetoothAdapter.LeScanCallback {
    final MainActivity activity;

    ScanController(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }
}
