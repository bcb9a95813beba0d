package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;

    CancelClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing, because an AlertDialog button already dismisses the dialog.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
