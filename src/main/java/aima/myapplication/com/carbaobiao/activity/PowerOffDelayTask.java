package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Ends the data-triggered pulse: reports startKey as false one second later.
 */
class PowerOffDelayTask implements Runnable {
    final MainActivityReceiver receiver;

    PowerOffDelayTask(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {

        receiver.activity.onResult(false, BluetoothAddressUtil.startKey, true);
    }
}
