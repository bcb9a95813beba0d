/*
 * Application subclass that runs once at process start. It stores itself as a global context and
 * runs the shared initializer. It then fetches the Bluetooth adapter and loads the saved member id
 * and device address from preferences into static fields that other classes read directly. These
 * statics hold meaningful values only after onCreate has finished.
 */
package aima.myapplication.com.carbaobiao.app;

import aima.myapplication.com.carbaobiao.utils.AppInitializer;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.StrictMode;

/**
 * 应用程序上下文
 */
public class MyApp extends Application {
    private static Context appContext;
    private static BluetoothAdapter bluetoothAdapter;
    public static String memberId;
    public static String bluetoothAddress;
    public static boolean sessionActive;
    public static boolean ready = true;

    public MyApp() {
    }

    /**
     * Returns whatever onCreate stored, so it is null before onCreate runs.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        return MyApp.bluetoothAdapter;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void enableStrictMode() {
        // The policy is built before detectFileUriExposure() is called, so an empty VM policy is installed
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();

        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        vmPolicyBuilder.detectFileUriExposure();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        AppInitializer.getInstance().init(this);
        final BluetoothManager bluetoothManager = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE));
        // On hardware without Bluetooth the adapter is null, so callers of getBluetoothAdapter
        // must check for that.
        bluetoothAdapter = bluetoothManager.getAdapter();
        // An empty-string default is passed for a missing key, so a fresh install yields "" for
        // both the member id and the address.
        MyApp.memberId = SharedPrefs.getInstance().getString("memberId", "");
        MyApp.bluetoothAddress = SharedPrefs.getInstance().getString("address", "");
        enableStrictMode();
    }

}
