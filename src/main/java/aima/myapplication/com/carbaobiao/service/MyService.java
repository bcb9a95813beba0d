/*
 * Runs as a sticky foreground service that holds a partial wake lock and scans over Bluetooth LE
 * for a saved device. onCreate takes the wake lock and registers ServiceStateReceiver for screen
 * events and for BroadcastActions.serviceAction. That receiver calls startScan, or stops the scan,
 * depending on the intent's extras. startScan uses the API 21+ scanner with BleScanResultCallback,
 * or the older startLeScan with LeScanResultCallback, and both callbacks broadcast the parsed
 * advertisement. The package-private fields are shared state that these helper classes read and
 * write. onDestroy releases the lock, unregisters the receiver and may stop the scan.
 */
package aima.myapplication.com.carbaobiao.service;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyService extends Service {
    private final String TAG = "TestServiceTwo";

    /**
     * 广播接收器，接收广播
     */
    private BroadcastReceiver screenReceiver;
    /**
     * The start runnables write this from the "macaddress" preference each time a scan starts.
     */
    String macAddress;
    /**
     * Only startScan sets this, so it stays null until the first scan request, and the receiver's
     * stop path checks for that.
     */
    BluetoothAdapter bluetoothAdapter;
    private int wakeCount = 0;
    private boolean destroyed = false;
    private PowerManager.WakeLock wakeLock = null;
    private ServiceBinder binder = new ServiceBinder(this);
    /**
     * onUnbind sets this to false, and ServiceBinder.getService sets it back to true.
     */
    boolean bound = true;
    /**
     * ServiceStateReceiver increments this on each screen-on broadcast. The count lasts only as
     * long as this service instance.
     */
    int screenOnCount = 0;
    /**
     * Built in startScan on API 21+ and read by BleScanStartRunnable on its own thread.
     */
    ScanSettings scanSettings;
    Handler handler = new Handler();
    BluetoothAdapter.LeScanCallback leScanCallback;
    ScanCallback scanCallback;

    final String getCurrentTime() // 获得当前的时间
    {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared. The pattern gives local time to the second.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    public MyService() {

        // The receiver and both scan callbacks are created once per instance. Stopping a scan must
        // pass the same callback object that started it.
        screenReceiver = new ServiceStateReceiver(this);
        leScanCallback = new LeScanResultCallback(this);
        scanCallback = new BleScanResultCallback(this);
    }

    private void acquireWakeLock() {
        // The null check makes repeated calls harmless. The lock is partial, so the CPU keeps
        // running while the screen can turn off.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MyService.class.getName());
            if (null != wakeLock) {
                Log.i(TAG, "");
                wakeLock.acquire();
            }
        }
    }

    //释放设备电源锁
    private void releaseWakeLock() {
        // isHeld avoids releasing a lock that is not held, which throws. Clearing the field lets
        // acquireWakeLock create a new lock.
        if (null != wakeLock && wakeLock.isHeld()) {
            Log.i(TAG, "releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void startScan() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        final List<ScanFilter> filters = new ArrayList<>();
        // A filter built with no criteria matches every advertisement, so the callbacks pick the
        // device by its address.
        ScanFilter filter = new ScanFilter.Builder().build();
        filters.add(filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ScanSettings.Builder builder = new ScanSettings.Builder();

            // On API 23+, aggressive matching with CALLBACK_TYPE_ALL_MATCHES reports every
            // matching advertisement, not only the first sighting.
            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }

            // On API 26+, setLegacy(true) limits the scan to legacy advertisements.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder
                    .setLegacy(true);
            scanSettings = builder.build();
            // The scan starts on a new thread, so startScan returns at once. Each call starts
            // another thread and another scan request.
            new Thread(new BleScanStartRunnable(this, filters)).start();
        } else new Thread(new LeScanStartRunnable(this)).start();
    }

    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind方法被调用");
        return binder;
    }

    public void onCreate() {
        // The wake lock is taken before the receiver is registered, so the device stays awake from
        // creation until onDestroy releases it.
        acquireWakeLock();
        Log.e(TAG, "onCreate方法被调用");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction(BroadcastActions.serviceAction);
        // This registration pairs with unregisterReceiver in onDestroy. SCREEN_ON and SCREEN_OFF
        // reach only receivers that are registered in code like this.
        registerReceiver(screenReceiver, filter);
        SharedPrefs.getInstance().getString("state", "");
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy方法被调用");
        destroyed = true;
        releaseWakeLock();
        unregisterReceiver(screenReceiver);
        // The scan is stopped only when the saved state is not "Connect", and only while Bluetooth
        // is on. getBluetoothLeScanner returns null while the adapter is off. Before API 21 the scan
        // was started with startLeScan, so it stops the same way.
        if (!SharedPrefs.getInstance().getString("state", "").equals("Connect")) {
            if (MyApp.getBluetoothAdapter().isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    MyApp.getBluetoothAdapter().getBluetoothLeScanner().stopScan(scanCallback);
                else MyApp.getBluetoothAdapter().stopLeScan(leScanCallback);
            }
        }
    }

    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.e(TAG, "onRebind方法被调用!");
    }


    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this, "正在运行");
            builder.setContentTitle(getString(R.string.app_name))
                    .setContentText("SmartTracker Running")
                    .setAutoCancel(true);
            // Each start command reuses notification id 1, so repeated starts update one
            // notification instead of adding more. The builder's second argument is the channel
            // id.
            startForeground(1, builder.build());
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle("请不要锁屏").setContentText("").setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_MIN).setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true);
            startForeground(1, builder.build());
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent passed to onStartCommand.
        return START_STICKY;
    }


    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "onUnbind方法被调用!");
        bound = false;
        // Returning true makes the system call onRebind, instead of onBind, when clients bind
        // again.
        return true;
    }

    public boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
