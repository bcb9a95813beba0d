/*
 * Reports onResult with false as first argument; SettingHandler posts it 500 ms after reporting
 * the same key with true.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

class SendStateTask implements Runnable {
    final SettingHandler handler;

    SendStateTask(SettingHandler handler) {
        this.handler = handler;
    }

    public void run() {
        handler.fragment.listener.onResult(false, BluetoothAddressUtil.startKey, true);
    }
}
