/*
 * Receives the bound Bluetooth LE service for QuitActivity. It stores the service's proxy in the
 * activity's leProxy field and closes the activity if the proxy cannot initialize Bluetooth.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LeBinder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class BluetoothServiceConnection implements ServiceConnection {
    final QuitActivity activity;

    BluetoothServiceConnection(QuitActivity activity) {
        this.activity = activity;
    }


    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        this.activity.leProxy = ((LeBinder) binder).getService();
        // When initialize() returns false, the failure is logged and the whole activity is
        // finished.
        if (!this.activity.leProxy.initialize()) {
            Log.e("QuitActivity", "Unable to initialize Bluetooth");
            this.activity.finish();
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
        // leProxy is cleared on disconnect, so code using leProxy must expect null afterward.
        activity.leProxy = null;
    }

}
