/*
 * Checked-change listener shared by the settings toggles, which it tells apart by view id. Each
 * toggle stores its state as the string "true" or "false". The reaction toggle also sets the seek
 * bar and starts a worker thread that sends the on or off command. The shake toggle also updates
 * the fragment's shakeEnabled flag and calls registerSensor or unregisterSensor.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.widget.CompoundButton;

class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingFragment fragment;

    SettingToggleListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // 智能反应开关
            case R.id.reactionToggleButton_setting:

                // isChecked + "" yields "true" or "false", the same strings SettingStateReceiver
                // compares against when it reads the reaction flag.
                AppState.saveString(MyApp.getAppContext(), "reaction", isChecked + "");
                if (isChecked) {
                    int seekValue = SharedPrefs.getInstance().getInt("seekBar", 0);
                    // The saved level is restored as is; unlike SettingStateReceiver, a stored 0
                    // is not raised to 10 here.
                    this.fragment.mSeekBar.setProgress(seekValue);
                    // A new thread starts on every change, so the blocking sleeps in
                    // ReactionOnThread and ReactionOffThread never run on the UI thread.
                    new ReactionOnThread(this).start();
                } else {
                    this.fragment.mSeekBar.setProgress(0);
                    new ReactionOffThread(this).start();
                }
                break;
            // 摇一摇开关
            case R.id.shake_ToggleButton_setting:
                SharedPrefs.getInstance().putString("shake", isChecked + "");
                // The in-memory flag follows the toggle as well as the stored value, so the
                // fragment sees the new state without rereading preferences.
                this.fragment.shakeEnabled = isChecked;
                if (isChecked) {
                    this.fragment.registerSensor();
                } else {
                    this.fragment.unregisterSensor();
                }
                break;
            case R.id.power_ToggleButton_setting:
                // The two power toggles and the speech toggle only persist their state; nothing
                // else reacts to them here.
                SharedPrefs.getInstance().putString("power", isChecked + "");

                break;
            case R.id.power_ToggleButton_setting_lock:
                SharedPrefs.getInstance().putString("power_lock", isChecked + "");
                break;
            // 语音提示 开关
            case R.id.speakTipsToggleButton_setting:
                SharedPrefs.getInstance().putString("speak", isChecked + "");
                break;

            default:
                break;
        }

    }
}
