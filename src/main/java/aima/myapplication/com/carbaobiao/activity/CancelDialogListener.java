/*
 * Negative-button handler for the rename dialog opened by RenameClickListener; onAction does
 * nothing, so cancelling closes the dialog without changing the nickname.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class CancelDialogListener implements DialogActionListener {

    final RenameClickListener renameListener;

    CancelDialogListener(RenameClickListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public void onAction(View v, View dialog) {
        // 取消时不做处理
    }
}
