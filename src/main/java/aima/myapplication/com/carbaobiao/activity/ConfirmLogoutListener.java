/*
 * Logs the user out when the logout dialog is confirmed. It blanks the stored memberId, opens
 * LoginActivity and finishes QuitActivity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.DialogInterface;
import android.content.Intent;

class ConfirmLogoutListener implements DialogInterface.OnClickListener {
    final LogoutClickListener dialog;

    ConfirmLogoutListener(LogoutClickListener listener) {
        this.dialog = listener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(this.dialog.activity, LoginActivity.class);
        SharedPrefs.getInstance().putString("memberId", "");
        this.dialog.activity.startActivity(intent);
        // finish() runs after startActivity, so QuitActivity leaves the back stack and Back from
        // the login screen does not return to it.
        this.dialog.activity.finish();
    }

}
