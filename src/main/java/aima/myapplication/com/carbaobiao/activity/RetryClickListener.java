package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.openAppDetailsSettings();
    }
}
