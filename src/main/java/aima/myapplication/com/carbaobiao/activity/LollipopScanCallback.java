/*
 * Scan callback for the API 21 LE scanner, using the same filtering and decoding as
 * LeScanListener. A device whose name contains "Bao" and whose scan record carries the marker
 * bytes becomes a DeviceState in the activity's devices list, unless its MAC is already listed.
 * Every accepted advertisement, new or known, ends by posting message 3 to the activity's handler
 * to refresh the list. Batch results are only logged, and scan failures only log their error code.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.DeviceState;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

class LollipopScanCallback extends ScanCallback {
    final QuitActivity activity;

    LollipopScanCallback(QuitActivity activity) {
        this.activity = activity;
    }

    /**
     * Batched results are only logged and never reach the devices list.
     */
    public void onBatchScanResults(List<ScanResult> results) {
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            ScanResult scanResult = (ScanResult) iterator.next();
            Log.i("ScanResult - Results", scanResult.toString());
        }
    }

    public void onScanFailed(int errorCode) {
        Log.e("Scan Failed", "Error Code: " + errorCode);
    }

    public void onScanResult(int callBackType, ScanResult result) {
        // Stores the current time on every result, before any filtering. The "mytest" key
        // therefore records when the last advertisement of any kind arrived.
        SharedPrefs.getInstance().putString("mytest", String.valueOf(System.currentTimeMillis()));
        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();
        String serial = device.getAddress();
        String btName = device.getName();
        int deviceRssi = result.getRssi();
        // Unnamed devices are ignored.
        if (btName != null) {
            if ((!btName.contains("Bao")) && (!btName.contains("Bao"))) {
                System.out.println("扫描到的蓝牙 " + btName);
                return;
            }
            // record.getBytes() is the raw advertisement, so these offsets match the ones
            // LeScanListener reads from scanRecord.
            short shortValue0x14 = ByteReader.readUInt8(record.getBytes(), 20, new ParseCursor(0));
            short shortValue0x15 = ByteReader.readUInt8(record.getBytes(), 21, new ParseCursor(0));
            short state = ByteReader.readUInt8(record.getBytes(), 15, new ParseCursor(0));
            // Unlike LeScanListener, every "Bao" device is printed here before the marker check.
            System.out.println("蓝牙名字 " + btName + " " + serial);
            // An advertisement must have 69 at offset 20 and 48 at offset 21. Others leave the
            // list and the UI untouched.
            if (shortValue0x14 == 69 && shortValue0x15 == 48) {
                Iterator iterator = this.activity.devices.iterator();
                while (iterator.hasNext()) {
                    DeviceState knownDevice = (DeviceState) iterator.next();
                    // A matching MAC means the entry is neither re-added nor updated. Its stored
                    // rssi and state stay at the values from the first sighting.
                    if (knownDevice.getSerial().equals(device.getAddress())) {
                        this.found = true;
                        break;
                    }
                }
                if (!this.found) {
                    // decode the 6 bytes of the advertised serial
                    byte[] bytes = ByteReader.readBytes(record.getBytes(), 14, 6, new ParseCursor(0));
                    bytes[0] = ((byte) (bytes[0] - 1 ^ 0xFFFFFFFF));
                    bytes[1] = ((byte) (bytes[1] - 2 ^ 0xFFFFFFFF));
                    bytes[2] = ((byte) (bytes[2] - 3 ^ 0xFFFFFFFF));
                    bytes[3] = ((byte) (bytes[3] - 4 ^ 0xFFFFFFFF));
                    bytes[4] = ((byte) (bytes[4] - 5 ^ 0xFFFFFFFF));
                    bytes[5] = ((byte) (bytes[5] - 6 ^ 0xFFFFFFFF));
                    StringBuffer hexBuffer = new StringBuffer();
                    for (int k = 0; k < bytes.length; k++) {
                        // Each byte becomes two lowercase hex digits, zero-padded below 16, which
                        // gives a 12-character name.
                        int value = bytes[k] & 0xFF;
                        if (value <= 15) {
                            hexBuffer.append("0");
                        }
                        hexBuffer.append(Integer.toHexString(value));
                        hexBuffer.append("");
                    }
                    System.out.println(" " + hexBuffer.toString());
                    DeviceState deviceState = new DeviceState();
                    String serialhead = btName;
                    // The device name goes into address and the MAC into serial, the field the
                    // duplicate check compares.
                    deviceState.setAddress(serialhead);
                    deviceState.setSerial(device.getAddress());
                    deviceState.setDevice(device);

                    deviceState.setRssi(deviceRssi);
                    deviceState.setName(hexBuffer.toString());
                    deviceState.setState(state);
                    activity.devices.add(deviceState);

                    Log.d("MainActivity", "扫描结果：" + serialhead + " " + device.getAddress() + " " + hexBuffer.toString());
                    // found is cleared on both branches, so the next advertisement starts its
                    // check from false.
                    this.found = false;
                    activity.handler.obtainMessage(3).sendToTarget();
                } else {
                    this.found = false;
                    activity.handler.obtainMessage(3).sendToTarget();
                }
            }
        }
    }

    /**
     * Carries the duplicate-check result only within a single onScanResult call.
     */
    private boolean found = false;
}
