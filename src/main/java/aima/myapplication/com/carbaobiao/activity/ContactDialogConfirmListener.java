/*
 * Positive action of the nickname dialog. It tells ContactsActivity to update the nickname at the
 * position captured when this listener was built, so each dialog edits the row it was opened for.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class ContactDialogConfirmListener implements DialogActionListener {
    final ContactsActivity activity;
    final int position;

    ContactDialogConfirmListener(ContactsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAction(View actionView, View contentView) {
        activity.updateNickname(position);
    }
}
