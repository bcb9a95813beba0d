/*
 * Timer task that disconnects the BLE link through leProxy when Bluetooth is enabled at the moment
 * it runs. With Bluetooth off, it does nothing.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;

import android.util.Log;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    TimeoutTask(MainActivity mainActivity) {
    }

    @Override
    public void run() {
        if (MyApp.getBluetoothAdapter().isEnabled()) {
            Log.e("MainActivity", "超过五秒断线 ");
            MainActivity.leProxy.disconnect();
        }
    }
}
