/*
 * Wraps a DialogActionListener for one dialog button and passes it the content view captured in
 * create.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.app.Dialog;
import android.view.View;

/**
 * Hands a dialog button's tap to its listener, then closes the dialog.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    final DialogActionListener listener;
    final View contentView;

    DialogButtonClickListener(Dialog dialog, DialogActionListener listener, View contentView) {
        this.dialog = dialog;
        this.listener = listener;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener runs before dismiss so the content view can still be read. If the
            // listener throws, the dialog stays open.
            listener.onAction(v, contentView);
        }
        // The dialog is dismissed even when the listener is null, so a button without one only
        // closes the dialog.
        dialog.dismiss();
    }
}
