/*
 * Empty handler for the logout dialog's cancel button. The dialog closes on its own and leaves the
 * user logged in.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener {

    final LogoutClickListener dialog;

    CancelLogoutListener(LogoutClickListener listener) {
        this.dialog = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {

    }

}
