/*
 * Shows the no_verify string as a toast on the thread's activity; it is posted through
 * runOnUiThread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

class NoVerifyToast implements Runnable {
    final DataReceiveThread task;

    NoVerifyToast(DataReceiveThread task) {
        this.task = task;
    }


    public void run() {
        ToastUtil.showToast(task.activity, R.string.no_verify);
    }
}
