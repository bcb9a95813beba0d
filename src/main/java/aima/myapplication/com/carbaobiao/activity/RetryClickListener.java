/*
 * Dialog button action for BaseActivity that opens the app's details settings screen through
 * openAppDetailsSettings, whichever button index is reported.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppDetailsSettings();
    }
}
