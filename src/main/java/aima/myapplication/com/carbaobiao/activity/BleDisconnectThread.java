/*
 * Runs MainActivity.leProxy.disconnect() on its own thread and prints any exception it throws
 * instead of letting it escape.
 */
package aima.myapplication.com.carbaobiao.activity;

 class BleDisconnectThread extends Thread {
    final MainActivityReceiver receiver;

    BleDisconnectThread(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {
        try {
            MainActivity.leProxy.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
