/*
 * Negative-button handler for MineFragment's dialog. It holds the fragment reference but never
 * reads it, so choosing this button leaves the fragment untouched.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.content.DialogInterface;

/**
 * Cancel action that does nothing. The dialog closes after the click and no state changes.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    LogoutCancelListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
