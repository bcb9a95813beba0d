package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the scooter's alarm box, on Robolectric's Bluetooth shadows: it advertises scan
 * records in the form the app's scan callbacks read (a name with "Bao", its six-byte id encoded at
 * bytes 14 to 19, and the two marker bytes at 20 and 21, "E0" while pairing and "KS" once bound,
 * followed by the report bytes), and sends frames over a GATT link.
 */
public class ScooterBox {
    public final String address;
    public final BluetoothDevice device;
    private final byte[] id;

    public ScooterBox(String address, String name, byte[] id) {
        this.address = address;
        this.id = id;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
    }

    /** The box's id as the pairing list shows it: six bytes in hex. */
    public String idText() {
        StringBuilder text = new StringBuilder();
        for (byte b : id) {
            text.append(String.format("%02x", b & 0xFF));
        }
        return text.toString();
    }

    /** The advertising record: flags, then manufacturer data up to byte 30. */
    public byte[] record(char marker1, char marker2, byte[] report) {
        byte[] record = new byte[31];
        record[0] = 2;
        record[1] = 1;
        record[2] = 6;
        record[3] = 27;
        record[4] = (byte) 0xFF;
        for (int k = 0; k < 6; k++) {
            record[14 + k] = (byte) ((~id[k] & 0xFF) + k + 1);
        }
        record[20] = (byte) marker1;
        record[21] = (byte) marker2;
        System.arraycopy(report, 0, record, 22, Math.min(report.length, 9));
        return record;
    }

    /** Delivers one advertisement to every scan the app has running, new and legacy API alike. */
    public void advertise(byte[] record, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        // Every registered callback gets the result, with no check of the filters or settings the
        // app scanned with, unlike a real BLE scanner, which delivers only matching
        // advertisements.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(1, result);
        }
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, record);
        }
    }

    /**
     * Sends one frame over the app's GATT link as a notification of the notify characteristic,
     * framed as the box frames it: length plus 0xA8, the seed 0xA8, then the payload.
     */
    public void notify(BluetoothGatt gatt, byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) (payload.length + 2 + 0xA8);
        frame[1] = (byte) 0xA8;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                UUID.fromString("00001002-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(frame);
        // The callback runs at once on the caller's thread, whereas Android delivers GATT
        // notifications on a binder thread.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    public void advertiseForPairing() {
        advertise(record('E', '0', new byte[0]), -60);
    }
}
