/*
 * Cancel button of the set-owner confirmation. Its empty body leaves the contact unchanged, and
 * the dialog closes on its own.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class SetOwnerCancelListener implements DialogInterface.OnClickListener {
    final SetOwnerClickListener owner;

    SetOwnerCancelListener(SetOwnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
