/*
 * Legacy LE scan callback for QuitActivity. It handles each advertisement from a device whose name
 * contains "Bao" and whose scan record carries the expected marker bytes. Each such device is
 * turned into a DeviceState and appended to the activity's devices list, unless its MAC address is
 * already listed. After every matching advertisement, new or known, it posts message 3 to the
 * activity's handler so the list and the refresh UI update.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.DeviceState;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.Iterator;

class LeScanListener implements BluetoothAdapter.LeScanCallback {

    /**
     * Holds the result of checking one advertisement against the list. It is cleared at the end of
     * every matching callback so the next advertisement starts from false.
     */
    private boolean found;
    final QuitActivity activity;

    LeScanListener(QuitActivity activity) {
        this.activity = activity;
        this.found  = false;
    }

    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceName = device.getName();
        device.getAddress().substring(0, 6);
        // Devices that advertise no name are ignored entirely.
        if (deviceName != null) {
            // Names without "Bao" are only printed to the console.
            if ((!deviceName.contains("Bao")) && (!deviceName.contains("Bao"))) {
                System.out.println("扫描到的蓝牙 " + deviceName);
            } else {
                // Offsets 20 and 21 hold the marker tested below. Offset 15 becomes the stored
                // state.
                short shortValue0x14 = ByteReader.readUInt8(scanRecord, 20, new ParseCursor(0));
                short shortValue0x15 = ByteReader.readUInt8(scanRecord, 21, new ParseCursor(0));
                short state = ByteReader.readUInt8(scanRecord, 15, new ParseCursor(0));

                // Only advertisements with 69 at offset 20 and 48 at offset 21 are accepted.
                // Others are dropped without notifying the UI.
                if (shortValue0x14 == 69 && shortValue0x15 == 48) {
                    System.out.println("蓝牙名字 " + deviceName + " " + device.getAddress());

                    // Duplicate check by MAC address, a linear pass over devices for each matching
                    // advertisement.
                    Iterator iterator = this.activity.devices.iterator();
                    while (iterator.hasNext()) {
                        DeviceState knownDevice = (DeviceState) iterator.next();
                        if (knownDevice.getSerial().equals(device.getAddress())) {
                            this.found = true;
                            break;
                        }
                    }

                    if (!this.found) {
                        // decode the 6 bytes of the advertised serial
                        byte[] bytes = ByteReader.readBytes(scanRecord, 14, 6, new ParseCursor(0));
                        // Each of the six bytes read from offset 14 has its index plus one
                        // subtracted and is then bit-inverted. This happens because - binds
                        // tighter than ^, and XOR with all ones is NOT. For example, 0x10 at index
                        // 0 becomes ~0x0F, which is 0xF0.
                        bytes[0] = ((byte) (bytes[0] - 1 ^ 0xFFFFFFFF));
                        bytes[1] = ((byte) (bytes[1] - 2 ^ 0xFFFFFFFF));
                        bytes[2] = ((byte) (bytes[2] - 3 ^ 0xFFFFFFFF));
                        bytes[3] = ((byte) (bytes[3] - 4 ^ 0xFFFFFFFF));
                        bytes[4] = ((byte) (bytes[4] - 5 ^ 0xFFFFFFFF));
                        bytes[5] = ((byte) (bytes[5] - 6 ^ 0xFFFFFFFF));
                        StringBuffer hexBuffer = new StringBuffer();
                        for (int k = 0; k < bytes.length; k++) {
                            // Masking gives 0 to 255, and values up to 15 get a leading zero. Each
                            // byte therefore adds exactly two lowercase hex digits, and the name
                            // is always 12 characters.
                            int value = bytes[k] & 0xFF;
                            if (value <= 15) {
                                hexBuffer.append("0");
                            }
                            hexBuffer.append(Integer.toHexString(value));
                            hexBuffer.append("");
                        }
                        System.out.println(" " + hexBuffer.toString());

                        DeviceState deviceState = new DeviceState();
                        String serial = device.getName();
                        // The device name goes into address and the MAC into serial, which is the
                        // field the duplicate check compares.
                        deviceState.setAddress(serial);
                        deviceState.setSerial(device.getAddress());
                        deviceState.setDevice(device);
                        deviceState.setRssi(rssi);
                        deviceState.setName(hexBuffer.toString());
                        deviceState.setState(state);
                        activity.devices.add(deviceState);
                        Log.d("MainActivity", "扫描结果：" + serial + " " + device.getAddress() + " " + hexBuffer.toString());
                    }
                    // The flag is reset whether or not the device was new, and the UI refresh is
                    // posted in both cases.
                    this.found = false;
                    activity.handler.obtainMessage(3).sendToTarget();
                }
            }
        }
    }

}
