/*
 * Background step of reconnection. If leProxy reports MainActivity as connected, it cancels and
 * clears the reconnect timer. Otherwise it starts an OpenLinkThread to connect to the stored
 * address.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.bluetooth.BluetoothProfile;

class ConnectThread extends Thread {
    final ConnectCheckTask task;
    final String address;

    ConnectThread(ConnectCheckTask connectCheckTask, String str) {
        this.task = connectCheckTask;
        this.address = str;
    }

    @Override
    public void run() {
        System.out.println(" ConnectctTimerTask");
        // This runs off the main thread and needs MainActivity.leProxy already set by
        // LeServiceConnection.
        if (MainActivity.leProxy.getConnectionState(this.task.activity) == BluetoothProfile.STATE_CONNECTED) {
            if (this.task.activity.reconnectTimer != null) {
                this.task.activity.reconnectTimer.cancel();
                this.task.activity.reconnectTimer = null;
            }
            this.task.activity.connected = false;
            return;
        }
        new OpenLinkThread(this).start();
    }
}
