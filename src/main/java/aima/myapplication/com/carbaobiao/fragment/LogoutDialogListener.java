/*
 * Dialog button handler that logs the user out: it clears the login flag and the stored device,
 * member and reaction values, then opens the login screen and finishes the hosting activity.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.activity.LoginActivity;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    LogoutDialogListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPrefs prefs = SharedPrefs.getInstance();
        if (prefs.getString("state", "Connect").equals("Connect")) {
        }
        AppState.loggedIn = false;
        // Values are overwritten with empty strings rather than removed, so later reads get ""
        // instead of their defaults; SettingStateReceiver treats an empty reaction as on.
        SharedPrefs.getInstance().putString("macaddress", "");
        SharedPrefs.getInstance().putString("address", "");
        SharedPrefs.getInstance().putString("memberId", "");
        SharedPrefs.getInstance().putString("reaction", "");
        Intent intent = new Intent(this.fragment.context, LoginActivity.class);
        this.fragment.startActivity(intent);
        ((Activity) this.fragment.getContext()).finish();
    }
}
