/*
 * Publishes the bound BLE proxy through the static MainActivity.leProxy, which ConnectThread,
 * OpenLinkThread and TimeoutTask read. On connect it initializes the proxy and closes MainActivity
 * if that fails. It connects to the stored address when the proxy is not yet connected and
 * Bluetooth is enabled. On disconnect it clears the field.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.LeBinder;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class LeServiceConnection implements ServiceConnection {
    final MainActivity activity;

    LeServiceConnection(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MainActivity.leProxy = ((LeBinder) iBinder).getService();
        // Initialization must succeed before any connect call. On failure the activity finishes
        // and no connection is attempted.
        if (!MainActivity.leProxy.initialize()) {
            Log.e("MainActivity", "Unable to initialize Bluetooth");
            this.activity.finish();
            return;
        }
        if (!MainActivity.leProxy.isConnected() && MyApp.getBluetoothAdapter().isEnabled()) {
            MainActivity.leProxy.connect(SharedPrefs.getInstance().getString("address", ""));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Code that reads leProxy after this point sees null until the service is bound again.
        MainActivity.leProxy = null;
    }
}
