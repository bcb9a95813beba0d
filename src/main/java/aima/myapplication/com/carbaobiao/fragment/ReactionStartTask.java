package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

/**
 * Delayed second send of reactionOnKey, with the first sendData argument false.
 */
class ReactionStartTask implements Runnable {

    final ReactionClickListener reactionClickListener;

    ReactionStartTask(ReactionClickListener reactionClickListener) {
        this.reactionClickListener = reactionClickListener;
    }

    @Override
    public void run() {
        reactionClickListener.fragment.listener.onResult(false, BluetoothAddressUtil.reactionOnKey, true);
    }
}
