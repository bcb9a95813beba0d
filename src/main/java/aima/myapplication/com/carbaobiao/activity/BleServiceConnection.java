/*
 * Binds MainActivity to the service behind ServiceBinder. On connect it stores the binder in the
 * activity's bleService field and calls getService on it; a disconnect is only logged.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.service.ServiceBinder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class BleServiceConnection implements ServiceConnection {
    final MainActivity activity;

    BleServiceConnection(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.e("Service Connected", "success!");
        // The cast requires the bound service to return a ServiceBinder; any other binder type
        // throws ClassCastException here.
        this.activity.bleService = (ServiceBinder) service;
        this.activity.bleService.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.e("Service Disconnected", "error!");
    }
}
