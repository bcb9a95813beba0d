/*
 * Dialog button listener that closes the given activity for any button index; the dialog argument
 * is not used.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    CancelExitListener(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
