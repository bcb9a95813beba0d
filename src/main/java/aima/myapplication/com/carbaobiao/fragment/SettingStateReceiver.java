package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Mirrors the bind state, the device's reaction state and failed reaction requests into the
 * settings screen.
 */
class SettingStateReceiver extends BroadcastReceiver {
    final SettingFragment fragment;

    SettingStateReceiver(SettingFragment paramSettingFragment) {
        this.fragment = paramSettingFragment;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        if (BroadcastActions.judgeAction.equals(paramIntent.getAction())) {
            String str3 = paramIntent.getStringExtra("judge");
            // Only "1" shows the unbind button. Any other value hides it.
            if (str3.equals("1")) {
                this.fragment.mUnbing.setVisibility(View.VISIBLE);
            } else {
                this.fragment.mUnbing.setVisibility(View.GONE);
            }
        } else if (BroadcastActions.productionAction.equals(paramIntent.getAction())) {
            String str2 = paramIntent.getStringExtra("Induction");
            // "0" resets the toggle, the slider and the stored flag, then broadcasts REACTION_SET.
            if (str2.equals("0")) {
                LoadingPopup.dismiss();
                SharedPrefs.getInstance().putString("reaction", "false");
                this.fragment.reactionToggleButton_setting.setChecked(false);
                this.fragment.mSeekBar.setProgress(0);
                Intent intent = new Intent();
                intent.setAction(BroadcastActions.serviceAction);
                // isChecked is sent as the string "false", not as a boolean extra.
                intent.putExtra("isChecked", "false");
                this.fragment.context.sendBroadcast(intent);
            } else {
                SharedPrefs.getInstance().putString("reaction", "true");

                // While connected, the slider follows the Fourth extra (default 0). Otherwise it
                // uses the saved slider value.
                if (this.fragment.state.equals("Connect")) {
                    int i = paramIntent.getIntExtra("Fourth", 0);
                    this.fragment.reactionToggleButton_setting.setChecked(true);
                    this.fragment.mSeekBar.setProgress(i);
                } else {
                    LoadingPopup.dismiss();
                    this.fragment.reactionToggleButton_setting.setChecked(true);
                    int i = SharedPrefs.getInstance().getInt("seekBar", 0);
                    // A saved value of 0 is shown as 10, so an enabled toggle never shows an empty
                    // slider.
                    if (i == 0) {
                        this.fragment.mSeekBar.setProgress(10);
                    } else {
                        this.fragment.mSeekBar.setProgress(i);
                    }
                }
            }

        } else if (BroadcastActions.refreshSettingAction.equals(paramIntent.getAction())) {
            String str1 = SharedPrefs.getInstance().getString("reaction", "");
            // An unset "reaction" preference counts as on. The toggle is restored from storage,
            // and the failure toast always follows.
            if (("true".equals(str1)) || ("".equals(str1))) {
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

            ToastUtil.showToast(this.fragment.context, "请求失败，请重试");
        }
    }
}
