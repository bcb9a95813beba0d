package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Sends the lockCommand packet on its own thread, keeping the send off the main thread.
 */
class InitThread extends Thread {
    final HomePageFragment fragment;

    InitThread(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        fragment.sendPacket(BluetoothAddressUtil.lockCommand);
    }
}
