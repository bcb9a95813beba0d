/*
 * Empty handler for the no-permission dialog's other button. AlertDialog closes itself after any
 * button click, so nothing else is needed.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class CancelCallDialogListener implements DialogInterface.OnClickListener {

    final MessageHandler handler;

    CancelCallDialogListener(MessageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
