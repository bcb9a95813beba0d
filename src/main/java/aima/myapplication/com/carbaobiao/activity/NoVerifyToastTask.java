/*
 * Posted with runOnUiThread by ReceiveDataThread when it sees a heartbeat message. This keeps the
 * popup dismissal and the no_verify toast on the UI thread rather than the reading thread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

class NoVerifyToastTask  implements Runnable {
    final ReceiveDataThread thread;

    NoVerifyToastTask(ReceiveDataThread thread) {
        this.thread = thread;
    }

    public void run() {
        LoadingPopup.dismiss();
        ToastUtil.showToast(this.thread.activity, R.string.no_verify);
    }
}
