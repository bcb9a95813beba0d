/*
 * contentView is the view DialogBuilder was given, or null if it had none.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.view.View;

/**
 * Called with the tapped button and the dialog's content view; the dialog closes afterwards.
 */
public interface DialogActionListener {
    void onAction(View button, View contentView);
}
