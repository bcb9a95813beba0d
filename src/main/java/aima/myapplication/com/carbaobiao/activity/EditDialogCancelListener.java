/*
 * Negative action of the frame-number edit dialog. It dismisses the popupWindow of the activity
 * held by the owning EditDialogClickListener and leaves frameText unchanged.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class EditDialogCancelListener implements DialogActionListener {
    final EditDialogClickListener owner;

    EditDialogCancelListener(EditDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(View view, View contentView) {
        owner.activity.popupWindow.dismiss();
    }
}
