/*
 * A DialogActionListener for ContactsActivity dialogs whose onAction has no effect, so its button
 * changes nothing.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class EmptyDialogActionListener implements DialogActionListener {
    final ContactsActivity activity;

    EmptyDialogActionListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(View actionView, View contentView) {

    }
}
