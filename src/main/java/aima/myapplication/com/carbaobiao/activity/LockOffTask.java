package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Second half of the screen-off pulse: reports lockKey as false again.
 */
class LockOffTask implements Runnable {
    final MainActivityReceiver receiver;

    LockOffTask(MainActivityReceiver mainActivityReceiver) {
        this.receiver = mainActivityReceiver;
    }


    public void run() {

        receiver.activity.onResult(false, BluetoothAddressUtil.lockKey, true);
    }
}
