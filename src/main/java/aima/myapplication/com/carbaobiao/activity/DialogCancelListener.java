/*
 * Negative-button action for CarSettingActivity's dialogs: it closes the activity's popupWindow
 * and discards whatever was typed in the content view.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class DialogCancelListener implements DialogActionListener {
    final CarSettingActivity owner;

    DialogCancelListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(View button, View contentView) {
        owner.popupWindow.dismiss();
    }
}
