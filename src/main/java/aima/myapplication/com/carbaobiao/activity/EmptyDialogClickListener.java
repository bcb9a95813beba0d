/*
 * Dialog button handler for ContactsActivity with an empty body. A click changes nothing beyond
 * the dialog's own handling.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;

    EmptyDialogClickListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
