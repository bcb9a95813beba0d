/*
 * Dialog button handler that wipes the stored device binding from SharedPrefs and then swaps
 * MainActivity for QuitActivity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.DialogInterface;
import android.content.Intent;

class ClearBindingClickListener implements DialogInterface.OnClickListener {
    final ConnectResultCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Three keys are set to empty strings. ConnectCheckTask treats an empty address as no
        // bound device and then stops reconnecting.
        SharedPrefs.getInstance().putString("macaddress", "");
        SharedPrefs.getInstance().putString("address", "");
        SharedPrefs.getInstance().putString("reaction", "");
        this.callback.activity.startActivity(new Intent(this.callback.activity.context, QuitActivity.class));
        // Finishing after starting QuitActivity removes MainActivity from the back stack, so Back
        // does not return to it.
        this.callback.activity.finish();
    }

    ClearBindingClickListener(ConnectResultCallback connectResultCallback) {
        this.callback = connectResultCallback;
    }
}
