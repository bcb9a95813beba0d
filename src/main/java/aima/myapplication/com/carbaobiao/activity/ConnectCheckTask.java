/*
 * Timer task that drives reconnection. With no stored address it cancels and clears MainActivity's
 * reconnectTimer. Otherwise, if the Bluetooth adapter exists and is enabled, it hands the address
 * to a new ConnectThread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import java.util.TimerTask;

class ConnectCheckTask extends TimerTask {
    final MainActivity activity;

    ConnectCheckTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        String bleAddress = SharedPrefs.getInstance().getString("address", "");
        if (bleAddress == null || "".equals(bleAddress)) {
            if (this.activity.reconnectTimer != null) {
                this.activity.reconnectTimer.cancel();
                // Nulling the field after cancel lets other code see that no reconnect timer is
                // running.
                this.activity.reconnectTimer = null;
            }
        } else if (MyApp.getBluetoothAdapter() != null && MyApp.getBluetoothAdapter().isEnabled()) {
            new ConnectThread(this, bleAddress).start();
        }
    }
}
