/*
 * Receiver that mirrors device and server state onto the settings screen. A judge broadcast shows
 * or hides the unbind control. A production broadcast sets the smart-reaction toggle, seek bar and
 * stored reaction flag from the device's Induction value. A refresh broadcast restores both
 * controls from preferences and then shows a request-failed toast.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class SettingStateReceiver extends BroadcastReceiver {
    final SettingFragment fragment;

    SettingStateReceiver(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BroadcastActions.judgeAction.equals(intent.getAction())) {
            String judge = intent.getStringExtra("judge");
            // Only "1" shows the unbind control and any other value hides it; the extra must be
            // present because equals is called on it.
            if (judge.equals("1")) {
                this.fragment.mUnbind.setVisibility(View.VISIBLE);
            } else {
                this.fragment.mUnbind.setVisibility(View.GONE);
            }
        } else if (BroadcastActions.productionAction.equals(intent.getAction())) {
            String induction = intent.getStringExtra("Induction");
            // Induction "0" means reaction is off: the popup closes, the stored flag becomes
            // "false", the controls reset, and a serviceAction broadcast carries isChecked
            // "false".
            if (induction.equals("0")) {
                LoadingPopup.dismiss();
                SharedPrefs.getInstance().putString("reaction", "false");
                this.fragment.reactionToggleButton_setting.setChecked(false);
                this.fragment.mSeekBar.setProgress(0);
                Intent serviceIntent = new Intent();
                serviceIntent.setAction(BroadcastActions.serviceAction);
                serviceIntent.putExtra("isChecked", "false");
                this.fragment.context.sendBroadcast(serviceIntent);
            } else {
                SharedPrefs.getInstance().putString("reaction", "true");

                // While connected, the seek bar takes the device's Fourth extra (0 if absent) and
                // the loading popup is left open; otherwise the popup closes and the saved seekBar
                // level is used.
                if (this.fragment.state.equals("Connect")) {
                    int i = intent.getIntExtra("Fourth", 0);
                    this.fragment.reactionToggleButton_setting.setChecked(true);
                    this.fragment.mSeekBar.setProgress(i);
                } else {
                    LoadingPopup.dismiss();
                    this.fragment.reactionToggleButton_setting.setChecked(true);
                    int i = SharedPrefs.getInstance().getInt("seekBar", 0);
                    // A saved level of 0 falls back to 10 so an enabled toggle never shows an
                    // empty bar: saved 0 gives 10, saved 7 gives 7.
                    if (i == 0) {
                        this.fragment.mSeekBar.setProgress(10);
                    } else {
                        this.fragment.mSeekBar.setProgress(i);
                    }
                }
            }

        } else if (BroadcastActions.refreshSettingAction.equals(intent.getAction())) {
            String reaction = SharedPrefs.getInstance().getString("reaction", "");
            // An empty stored value counts as on, so a reaction never saved, or cleared to "" at
            // logout, shows the toggle checked at level 10.
            if (("true".equals(reaction)) || ("".equals(reaction))) {
                this.fragment.reactionToggleButton_setting.setChecked(true);

                int i = SharedPrefs.getInstance().getInt("seekBar", 0);
                if (i == 0) {
                    this.fragment.mSeekBar.setProgress(10);
                } else {
                    this.fragment.mSeekBar.setProgress(i);
                }
            } else {
                this.fragment.reactionToggleButton_setting.setChecked(false);
                this.fragment.mSeekBar.setProgress(0);
            }

            // The failure toast appears on every refresh broadcast, after the controls have been
            // restored.
            ToastUtil.showToast(this.fragment.context, "请求失败，请重试");
        }
    }
}
