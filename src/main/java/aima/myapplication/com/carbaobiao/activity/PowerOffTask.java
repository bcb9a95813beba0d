package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Second half of the power-on pulse: reports startKey as false again.
 */
class PowerOffTask implements Runnable {
    final MainActivityReceiver receiver;

    PowerOffTask(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {

        receiver.activity.onResult(false, BluetoothAddressUtil.startKey, true);
    }
}
