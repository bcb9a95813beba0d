/*
 * Shared by the colour popup's confirm path and by CarSettingDialog's row taps.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Applies the chosen colour; "其他" is typed in CarSettingDialog's dialog instead.
 */
class ColorConfirmListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    ColorConfirmListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null, empty and "其他" are all skipped, so the label never shows "其他". Only colorText
        // changes here, not carSettings.
        if (activity.colorSelection != null && !activity.colorSelection.equals("") && !activity.colorSelection.equals("其他")) {
            activity.colorText.setText(activity.colorSelection);
        }
        // The popup is dismissed in every case.
        activity.popupWindow.dismiss();
    }
}
