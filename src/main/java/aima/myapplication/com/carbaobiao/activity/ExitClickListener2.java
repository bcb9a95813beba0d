package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class ExitClickListener2 implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    ExitClickListener2(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.finish();
    }
}
