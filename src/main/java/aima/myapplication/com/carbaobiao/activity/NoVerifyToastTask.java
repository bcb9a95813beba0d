package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.SpeechPlayer;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

/**
 * Shows the no-verify toast on the UI thread for ReceiveDataThread.
 */
class NoVerifyToastTask  implements Runnable {
    final ReceiveDataThread thread;

    NoVerifyToastTask(ReceiveDataThread thread) {
        this.thread = thread;
    }

    public void run() {
        SpeechPlayer.stopSpeech();
        ToastUtil.showToast(this.thread.activity, R.string.no_verify);
    }
}
