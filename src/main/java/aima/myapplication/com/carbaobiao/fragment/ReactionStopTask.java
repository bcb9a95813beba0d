package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Delayed second send of reactionOffKey, with the first sendData argument false.
 */
class ReactionStopTask implements Runnable {

    final ReactionClickListener reactionClickListener;

    ReactionStopTask(ReactionClickListener reactionClickListener) {
        this.reactionClickListener = reactionClickListener;
    }

    @Override
    public void run() {
        reactionClickListener.fragment.listener.onResult(false, BluetoothAddressUtil.reactionOffKey, true);
    }
}
