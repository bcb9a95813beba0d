/*
 * Positive button of ContactsActivity's delete confirmation. It deletes the contact at the list
 * position captured when the dialog was built, with a blank-message loading popup on screen. The
 * which argument is never checked, so this listener must be attached to one button only.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactsActivity activity;
    final int position;

    DeleteConfirmListener(ContactsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The loading popup shows before deleteContact runs.
        LoadingPopup.show("", activity.context);
        activity.deleteContact(position);
    }
}
