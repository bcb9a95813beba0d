package aima.myapplication.com.carbaobiao.activity;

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
        // State 2 stops the reconnect timer and sets connected to false. Any other state starts a
        // fresh connect attempt on another thread.
        if (MainActivity.leProxy.getConnectionState2(this.task.activity) == 2) {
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
