/*
 * Confirm button of the set-owner dialog. It calls setMaster on the activity for the position held
 * by the SetOwnerClickListener that built the dialog.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class SetOwnerConfirmListener implements DialogInterface.OnClickListener {
    final SetOwnerClickListener owner;

    SetOwnerConfirmListener(SetOwnerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.setMaster(owner.position);
    }
}
