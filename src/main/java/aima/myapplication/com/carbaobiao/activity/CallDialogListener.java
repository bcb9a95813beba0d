/*
 * Dials the number held in the activity's statusText when the dialog's call button is pressed.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallDialogListener implements DialogInterface.OnClickListener{
    final MessageHandler handler;
    CallDialogListener(MessageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Uri uri = Uri.parse("tel:" + this.handler.activity.statusText);
        // ACTION_CALL places the call directly instead of opening the dialer. The app needs the
        // CALL_PHONE permission, or startActivity throws.
        Intent intent = new Intent("android.intent.action.CALL", uri);
        this.handler.activity.startActivity(intent);
    }
}
