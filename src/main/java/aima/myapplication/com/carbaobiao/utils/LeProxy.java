/*
 * Bound service that manages one BLE GATT connection. initialize must succeed first to obtain the
 * BluetoothAdapter. connect then opens GATT to an address with callbacks going to gattCallback,
 * enableNotification subscribes to the notify characteristic, and sendMessage frames a payload
 * with FrameCodec and writes it to the write characteristic. The gatt field is the shared handle;
 * closeGatt releases it and runs when the last client unbinds.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public class LeProxy extends Service {
    /**
     * Created along with the service, so every connectGatt call from this instance reports to the
     * same callback object.
     */
    private final BluetoothGattCallback gattCallback = new LeGattCallback(this);
    /**
     * Returns STATE_DISCONNECTED when no address is recorded. Otherwise it asks
     * BluetoothManager for the GATT state of that device.
     */
    public int getConnectionState(Context context) {
        // Depends on bluetoothAdapter from initialize(); getRemoteDevice throws
        // IllegalArgumentException for a malformed address.
        if (deviceAddress != null) {
            BluetoothManager manager = (BluetoothManager) context
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            return manager.getConnectionState(bluetoothAdapter
                    .getRemoteDevice(deviceAddress), BluetoothProfile.GATT);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    public static final String className = LeProxy.class.getName();
    public static final String sportStateAction = className + ".ACTION_SPORT_STATE";
    /**
     * These strings are parsed with UUID.fromString on each call, so changing the static fields at
     * runtime affects the next operation.
     */
    public static String serviceUuid = "00001000-0000-1000-8000-00805f9b34fb";
    public static String writeCharacteristicUuid = "00001001-0000-1000-8000-00805f9b34fb";
    public static String notifyCharacteristicUuid = "00001002-0000-1000-8000-00805f9b34fb";
    public static String descriptorUuid = "00002902-0000-1000-8000-00805f9b34fb";
    public static String extraUuid = "00001003-0000-1000-8000-00805f9b34fb";
    /**
     * Set by connect and cleared by closeGatt; the other methods treat null as "no connection".
     */
    public BluetoothGatt gatt;
    public final IBinder binder = new LeBinder(this);
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    @Override
    public boolean onUnbind(Intent intent) {
        // Runs once all clients have unbound. Closing here frees the GATT client entirely, whereas
        // disconnect only drops the link.
        closeGatt();
        return super.onUnbind(intent);
    }

    public void disconnect() {
        if (bluetoothAdapter == null || gatt == null)
            return;
        // Exceptions from the stack are caught and printed, and the method returns normally.
        try {
            gatt.disconnect();// disconnect()方法的执行结果会在
            // BluetoothGattCallback.onConnectionStateChange()回调中执行
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String deviceAddress;
    public void connect(String address) {
        // A null or empty address, or a failed or skipped initialize(), makes the call a no-op.
        if (address == null || address.equals("") || bluetoothAdapter == null)
            return;
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);

        // With Bluetooth switched off, the call returns silently and leaves gatt as it was.
        if (device == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        Log.d("LeProxy", "开始连接:" + address);
        System.out.println("开始连接 connect");
        // autoConnect false asks for a direct attempt. The outcome arrives later in the callback,
        // while the handle returned now is kept for writes and notifications.
        gatt = device.connectGatt(this, false, gattCallback);
    }

    /**
     * Works on the handle it is given rather than the field, so a callback can pass its own gatt.
     */
    public boolean enableNotification(BluetoothGatt gatt) {
        if (gatt == null) {
            Log.e("LeProxy", "notify gatt == null");
            return false;
        }
        UUID uuidService = UUID.fromString(serviceUuid);
        BluetoothGattService service = gatt.getService(uuidService);
        // getService finds nothing until service discovery has finished on this gatt; before that
        // the method returns false.
        if (service == null) {
            Log.e("LeProxy", "notify service == null");
            return false;
        }

        UUID uuidNotify = UUID.fromString(notifyCharacteristicUuid);
        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(uuidNotify);
        if (characteristic != null) {
            UUID uuidDesc = UUID.fromString(descriptorUuid);
            BluetoothGattDescriptor descriptor = characteristic
                    .getDescriptor(uuidDesc);
            // Writing ENABLE_NOTIFICATION_VALUE to this descriptor asks the remote device to send
            // notifications.
            descriptor
                    .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        // This call only enables local delivery to the callback; the result of the descriptor
        // write arrives later.
        return gatt.setCharacteristicNotification(characteristic, true);
    }

    public boolean sendMessage(byte[] value, boolean retry) {
        // A missing gatt, null or empty payload, missing service or missing characteristic each
        // give false without writing.
        if (gatt == null || value == null || value.length == 0) {
            Log.e("LeProxy", "sendMessage mBluetoothGatt == null");
            return false;
        }
        UUID uuidService = UUID.fromString(serviceUuid);
        BluetoothGattService service = gatt.getService(uuidService);
        if (service == null) {
            Log.e("LeProxy", "sendMessage service == null");
            return false;
        }

        UUID uuidNotifyWrite = UUID.fromString(writeCharacteristicUuid);
        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(uuidNotifyWrite);
        if (characteristic == null) {
            Log.e("LeProxy", "sendMessage characteristic == null");
            return false;

        }
        try {
            // Callers pass raw bytes; FrameCodec.encodeFrame wraps them before the write.
            characteristic.setValue(FrameCodec.encodeFrame(value, value.length));
            characteristic
                    .setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

            boolean success = false;

            if (gatt != null) {
                // true only means the write was queued; Android allows one outstanding GATT
                // operation, so a second write before the callback returns false.
                success = gatt.writeCharacteristic(characteristic);
            } else {
                Log.e("LeProxy", "sendMessage mBluetoothGatt == null");
                success = false;
            }

            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void closeGatt() {
        if (gatt != null) {
            gatt.close();
            // Nulling the field makes later sendMessage and disconnect calls return early instead
            // of using a closed handle.
            gatt = null;
        }
    }

    public boolean isConnected() {
        // Goes through getConnectionState, so its result depends on deviceAddress as well as on
        // the live gatt.
        return getConnectionState(this) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Must run before connect. The manager is cached after the first success, but the adapter is
     * fetched again on every call.
     */
    public boolean initialize() {
        // For API level 18 and above, get a reference to BluetoothAdapter
        // through
        // BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e("LeProxy", "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e("LeProxy", "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

}
