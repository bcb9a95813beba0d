/*
 * Holds shared command and key buffers as public static fields, and builds seven-byte Bluetooth
 * packets made of one command byte followed by the adapter's address bytes. The address comes from
 * readBluetoothAddress, which uses reflection on the default adapter's internal service object.
 * macToBytes then turns the hex text into bytes, and the packet builders copy six of them in after
 * the command byte. A reflection failure or a missing service gives a null address, and the packet
 * then keeps zero address bytes.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.bytes.ByteWriter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class BluetoothAddressUtil {
	public static String startKey = "";
	public static String lockKey = "";
	public static String findKey = "";
	public static String seatLockKey = "";
	public static String muteKey = "";
	public static String unlockKey = "";
	public static String nameTag = "";
	public static String serialTag = "";
	public static String reactionOnKey = "";
	public static String reactionOffKey = "";
	public static byte[] lockCommand = {};
	public static byte[] startCommand = {};
	public static byte[] unlockCommand = {};
	public static byte[] findCommand = {};
	public static byte[] seatLockCommand = {};
	public static byte[] muteCommand = {};
	public static byte[] zeroByteQ = { (byte) 0 };
	public static byte[] reactionOffCommand = {};
	public static byte[] signBytesS = { (byte) (0xf3), (byte) 9, };
	public static byte[] POLL_COMMAND = {};

	// Reads the adapter address through reflection on the adapter's service object
	public static String readBluetoothAddress() {
        String bluetoothAddress;
        try {
            BluetoothAdapter bluetoothAdp = BluetoothAdapter.getDefaultAdapter();
            // The field is looked up by name, and setAccessible lets the read below succeed on a
            // non-public field; if the field is not declared, the catch below returns null.
            Field field = bluetoothAdp.getClass().getDeclaredField("");
            field.setAccessible(true);
            Object bluetoothService = field.get(bluetoothAdp);
            // A null service object means no address can be read, so the method returns null
            // without calling the method.
            if (bluetoothService == null) {
                bluetoothAddress = null;
            } else {
                Method method = bluetoothService.getClass().getMethod("");
                Object result = method.invoke(bluetoothService);
                // A null or non-String result from the invoked method is reported as no address.
                bluetoothAddress = result != null && result instanceof String ? (String) result : null;
            }
        } catch (Exception e) {
            // Every reflection or access failure is printed and turned into null, so callers only
            // need a null check.
            e.printStackTrace();
            bluetoothAddress = null;
        }
        return bluetoothAddress;
    }

    public static String buildLogKey(final int index, String key) {
        // The result is the key, then a value from SharedPrefs, then the index, joined as text; it
        // is also printed together with the index.
        String logKey = key + SharedPrefs.getInstance().getString("", "")+""+index+ "";
        System.out.println(""+index+" "+logKey);
        return logKey;
    }

    public static byte[] buildTriplet(int v) {
        // The array has three bytes: a fixed two-byte prefix at offsets 0 and 1, then v written by
        // ByteWriter.putIntAsByte at offset 2.
        byte[] body = new byte[3];
        ByteWriter.putBytes(body, 0, new byte[]{-61, 2});
        ByteWriter.putIntAsByte(body, 2, v);
        return body;
    }

    public static byte[] buildStatusPacket(Context context) {
        // Layout: command 0x33 at index 0, then six address bytes at indices 1 through 6.
        byte[] dat = new byte[1 + 6];
        byte cmd = 0x33;
        byte[] cmdBytes = new byte[]{cmd};
        System.arraycopy(cmdBytes, 0, dat, 0, cmdBytes.length);
        String mac = MyApp.getBluetoothAdapter().getAddress();
        mac = readBluetoothAddress();
        byte[] macBytes = macToBytes(mac);
        // With no address read, the address bytes stay zero.
        if (macBytes != null) System.arraycopy(macBytes, 0, dat, cmdBytes.length, 6);
        System.out.println("" + mac + " " + Arrays.toString(dat));
        return dat;
    }

    public static byte[] macToBytes(String mac) {
        byte[] macBytes = null;
        if (mac != null) {
            mac = mac.replace("", "");
            // The string must hold at least twelve characters that parse as hex in pairs, or
            // substring or parseInt throws. For example, "A1B2C3D4E5F6" gives A1 as 161, cast to
            // byte -95. The seventh byte is always 0, and the packet builders copy only the first
            // six.
            macBytes = new byte[]{(byte) Integer.parseInt(mac.substring(0, 2), 16), (byte) Integer.parseInt(mac.substring(2, 4), 16), (byte) Integer.parseInt(mac.substring(4, 6), 16), (byte) Integer.parseInt(mac.substring(6, 8), 16), (byte) Integer.parseInt(mac.substring(8, 10), 16), (byte) Integer.parseInt(mac.substring(10, 12), 16), (byte) 0};
        }
        return macBytes;
    }

    public static byte[] buildHeartbeatPacket(Context context) {
        // Same layout as buildStatusPacket, but with command 0x23 at index 0.
        byte[] dat = new byte[1 + 6];
        byte cmd = 0x23;
        byte[] cmdBytes = new byte[]{cmd};
        System.arraycopy(cmdBytes, 0, dat, 0, cmdBytes.length);
        String mac = MyApp.getBluetoothAdapter().getAddress();
        mac = readBluetoothAddress();
        byte[] macBytes = macToBytes(mac);
        // With no address read, the address bytes stay zero.
        if (macBytes != null) System.arraycopy(macBytes, 0, dat, cmdBytes.length, 6);
        System.out.println("" + mac + " " + Arrays.toString(dat));
        return dat;
    }

}
