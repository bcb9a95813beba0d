/*
 * Dialog button listener that forwards any click to the setting fragment's cancel method,
 * whichever button was pressed.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    ConfirmClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.cancel();
    }
}
