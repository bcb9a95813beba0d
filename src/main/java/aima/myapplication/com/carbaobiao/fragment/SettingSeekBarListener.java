/*
 * Seek bar listener for the setting screen. Dragging updates the distance label. Releasing either
 * rejects the change when reaction is off, or saves the progress and, while connected, sends it on
 * a SeekBarSendThread.
 */
package aima.myapplication.com.carbaobiao.fragment;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.widget.SeekBar;

class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingFragment fragment;

    SettingSeekBarListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar:
                fragment.mDistanceTextView.setText(progress + "");
                break;
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBar:
                // Only the exact string "false" blocks; a missing or empty reaction preference
                // lets the change through.
                if ("false".equals(SharedPrefs.getInstance().getString("reaction", ""))) {
                    ToastUtil.showToast(fragment.context, R.string.reaction_closed);
                    // Resetting to 0 also fires onProgressChanged, which shows 0 in the label; the
                    // early return skips saving.
                    fragment.mSeekBar.setProgress(0);
                    return;
                }
                if (fragment.state.equals("Connect")) {
                    new SeekBarSendThread(this, seekBar).start();
                }
                SharedPrefs.getInstance().putInt("seekBar", seekBar.getProgress());
                break;
        }
    }
}
