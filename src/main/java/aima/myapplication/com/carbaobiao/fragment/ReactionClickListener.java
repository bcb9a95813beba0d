/*
 * Click handler for the smart-reaction toggle on the settings screen: it shows a loading popup,
 * sends the on or off key through the fragment's listener, and posts a follow-up send of the same
 * key on timeoutHandler 2500 ms later.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;

import android.view.View;

class ReactionClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    ReactionClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SharedPrefs.getInstance().getInt("seekBar", 0);
        // CompoundButton flips its checked state before calling the click listener, so isChecked
        // already reflects the state the user just chose.
        if (this.fragment.reactionToggleButton_setting.isChecked()) {
            LoadingPopup.show("正在开启", this.fragment.context);
            // 开启智能反应
            this.fragment.listener.onResult(true, BluetoothAddressUtil.reactionOnKey, true);
            this.fragment.timeoutHandler.postDelayed(new ReactionStartTask(this), 2500L);

        } else {

            LoadingPopup.show("正在关闭", this.fragment.context);
            // 关闭智能反应
            this.fragment.listener.onResult(true, BluetoothAddressUtil.reactionOffKey, true);
            this.fragment.timeoutHandler.postDelayed(new ReactionStopTask(this), 2500L);

        }
    }
}
