package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.PreferenceUtil;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Clears the saved binding, then leaves MainActivity for QuitActivity.
 */
class ClearBindingClickListener implements DialogInterface.OnClickListener {
    final ConnectResultCallback callback;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With an empty address, ConnectCheckTask cancels the reconnect timer on its next run.
        PreferenceUtil.getInstance().put("macaddress", "");
        PreferenceUtil.getInstance().put("address", "");
        PreferenceUtil.getInstance().put("reaction", "");
        this.callback.activity.startActivity(new Intent(this.callback.activity.context, QuitActivity.class));
        this.callback.activity.finish();
    }

    ClearBindingClickListener(ConnectResultCallback connectResultCallback) {
        this.callback = connectResultCallback;
    }
}
