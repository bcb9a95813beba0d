package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.bytes.ByteWriter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class BluetoothAddressUtil {
	public static String macPrefix = "";
	public static String defaultPrefix = "";
	public static String keyCode = "";
	public static String sendTag = "";
	public static String fileTag = "";
	public static String startTag = "";
	public static String nameTag = "";
	public static String serialTag = "";
	public static String versionTag = "";
	public static String modelTag = "";
	public static byte[] emptyBytesK = {};
	public static byte[] emptyBytesL = {};
	public static byte[] emptyBytesM = {};
	public static byte[] emptyBytesN = {};
	public static byte[] emptyBytesO = {};
	public static byte[] emptyBytesP = {};
	public static byte[] zeroByteQ = { (byte) 0 };
	public static byte[] emptyBytesR = {};
	public static byte[] signBytesS = { (byte) (0xf3), (byte) 9, };
	public static byte[] POLL_COMMAND = {};

	// Reads the adapter address through reflection on the adapter's service object
	public static String readBluetoothAddress() {
        String bluetoothAddress;
        try {
            BluetoothAdapter bluetoothAdp = BluetoothAdapter.getDefaultAdapter();
            Field field = bluetoothAdp.getClass().getDeclaredField("");
            field.setAccessible(true);
            Object bluetoothService = field.get(bluetoothAdp);
            if (bluetoothService == null) {
                bluetoothAddress = null;
            } else {
                Method method = bluetoothService.getClass().getMethod("");
                Object result = method.invoke(bluetoothService);
                bluetoothAddress = result != null && result instanceof String ? (String) result : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bluetoothAddress = null;
        }
        return bluetoothAddress;
    }

    public static String buildLogKey(final int versionString, String str3) {
        String stf = str3 + SharedPrefs.getInstance().getString("", "")+""+versionString+ "";
        System.out.println(""+versionString+" "+stf);
        return stf;
    }

    public static byte[] buildTriplet(int v) {
        byte[] body = new byte[3];
        ByteWriter.putBytes(body, 0, new byte[]{-61, 2});
        ByteWriter.putIntAsByte(body, 2, v);
        return body;
    }

    public static byte[] buildStatusPacket(Context context) {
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
            macBytes = new byte[]{(byte) Integer.parseInt(mac.substring(0, 2), 16), (byte) Integer.parseInt(mac.substring(2, 4), 16), (byte) Integer.parseInt(mac.substring(4, 6), 16), (byte) Integer.parseInt(mac.substring(6, 8), 16), (byte) Integer.parseInt(mac.substring(8, 10), 16), (byte) Integer.parseInt(mac.substring(10, 12), 16), (byte) 0};
        }
        return macBytes;
    }

    public static byte[] buildHeartbeatPacket(Context context) {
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
