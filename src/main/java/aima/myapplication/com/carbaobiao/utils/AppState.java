/*
 * Holds app-wide flags and settings as public static fields that any class in the process reads
 * and writes directly. It also has helpers for three jobs. It sends local broadcasts carrying
 * either a byte array under the "data" extra or an int under the "state" extra. It formats bytes
 * as hex for display or logging. It reads and writes strings and ints in the private "bodyguards"
 * SharedPreferences file.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

public class AppState {
    /**
     * These defaults apply on each process start; nothing in this class loads them from, or saves
     * them to, SharedPreferences.
     */
    public static boolean debugMode = false;//调试模式

    public static boolean soundEnabled = true;//声音提醒
    public static boolean vibrateEnabled = true;//震动提醒
    public static boolean sleepEnabled = false;//睡眠模式
    public static int scanPeriod = 2000;//扫描时间
    public static int scanInterval = 200;//扫描间隔
    public static boolean reconnectEnabled = false;//重连

    public static boolean autoConnect = true;//自动重连中
    public static boolean updateEnabled = true;//版本检查
    public static boolean connected = false;//连接状态
    public static boolean connecting = false;
    public static boolean isActivated = false;//激活状态
    public static boolean verified = false;
    public static boolean manualConnect = false;
    public static boolean dialogShowing = false;
    public static boolean loggedIn = false;
    public static boolean sending = false;//指令发送中
    public static boolean refreshOnStart = false;
    public static boolean reconnectOnStart = false;
    public static boolean delayEnabled = false;
    public static int preDelay = 0;
    public static int postDelay = 0;
    public static int sleepTime = 0;


    /**
     * There is no check on action here, unlike sendStateBroadcast; receivers read the payload as a
     * byte array from the "data" extra.
     */
    public static void sendDataBroadcast(String action, byte[] data, Context context) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("data", data);
        // LocalBroadcastManager delivers only to receivers registered in this process, never to
        // other apps.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//可用于同一进程(app内)的数据、消息交换

    }

    //将字节数组转化为十六进制字符串
    public static String toHexString(byte[] byteArray) {
        // Null and empty input both give "", so a caller can't tell them apart from the result.
        if (byteArray == null || byteArray.length == 0) {
            return "";
        }
        final StringBuilder stringBuilder = new StringBuilder(byteArray.length);
        for (int i = 0; i < byteArray.length; i++) {
            // %02X prints a negative byte in its unsigned form, so bytes {0x0A, -1} give "0A FF"
            // in upper case.
            stringBuilder.append(String.format("%02X", byteArray[i]));
            // The separator is added only between bytes, so the result has no trailing space.
            if (i < byteArray.length - 1) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Output is lower case and every byte, the last included, is followed by a space. A null array
     * logs just the prefix at debug level, while real data is logged at info level.
     */
    public static void logBytes(String tag, String prefix, byte[] data) {
        if (data == null) {
            Log.d(tag, prefix + "");
            return;
        }

        StringBuffer bytesbuf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Masking turns a signed byte such as -1 into 255, so toHexString gives "ff" rather
            // than "ffffffff".
            int v = data[i] & 0xFF;
            // Values 0 to 15 get a leading zero, so 0x0A is printed as "0a" rather than "a".
            if (v <= 0xF) {
                bytesbuf.append("0");
            }

            bytesbuf.append(Integer.toHexString(v));
            bytesbuf.append(" ");
        }

        Log.i(tag, prefix + bytesbuf.toString());

    }

    /**
     * Reads the same "bodyguards" file the save methods write. A missing key returns "", not null,
     * and a key stored by saveInt makes getString throw ClassCastException.
     */
    public static String getSetting(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("bodyguards", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }


    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor sp = context.getSharedPreferences("bodyguards", Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        // commit() writes synchronously and returns only once the value is stored.
        sp.commit();

        // Only the "address" key is also written to the log, at error level.
        if ("address".equals(key))
            Log.e(".utils.Parameter", "savaToSharedStr() - mac: " + value);
    }


    public static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor sp = context.getSharedPreferences("bodyguards", Context.MODE_PRIVATE).edit();
        // Values stored here must be read back with getInt, because getSetting reads strings only.
        sp.putInt(key, value);
        sp.commit();
    }


    /**
     * Sends a local broadcast carrying the given state.
     */
    public static void sendStateBroadcast(String action, int state, Context context) {
        // A null or empty action sends nothing; otherwise receivers find the int under the "state"
        // extra.
        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.putExtra("state", state);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);//可用于同一进程(app内)的数据、消息交换
        }
    }
}
