/*
 * Confirm step of the battery picker on CarSettingModifyActivity. It reads the batterySelection
 * that BatteryItemClickListener stored and writes it to both carSettings and the on-screen label.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Applies the chosen value; an empty choice changes nothing.
 */
class BatteryConfirmListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    BatteryConfirmListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty selection skips both writes, so the stored battery and its label keep
        // their old values.
        if (activity.batterySelection != null && !activity.batterySelection.equals("")) {
            activity.carSettings.setBattery(activity.batterySelection);
            activity.batteryText.setText(activity.batterySelection);
        }
        // The popup is dismissed on every path, including when nothing was applied.
        activity.popupWindow.dismiss();
    }
}
