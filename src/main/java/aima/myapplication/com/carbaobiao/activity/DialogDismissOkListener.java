/*
 * OK button of a dialog opened from ProgressHandler. It closes the dialog and clears the shared
 * AppState.dialogShowing flag, so any code that checks the flag sees no dialog open.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.AppState;

import android.content.DialogInterface;

class DialogDismissOkListener implements DialogInterface.OnClickListener {
    final ProgressHandler owner;

    DialogDismissOkListener(ProgressHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppState.dialogShowing = false;
    }
}
