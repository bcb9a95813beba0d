/*
 * Confirms the battery choice held in CarSettingActivity.batteryValue. A non-null, non-empty value
 * other than "其他" is written to carInfo and shown in batteryText, and the popup closes either way.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class CarBatteryClickListener implements View.OnClickListener{

    final CarSettingActivity owner;

    CarBatteryClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onClick(View v) {
        if (owner.batteryValue != null && !owner.batteryValue.equals("") && !owner.batteryValue.equals("其他")) {
            owner.carInfo.setBattery(owner.batteryValue);
            owner.batteryText.setText(owner.batteryValue);
        }

        owner.popupWindow.dismiss();
    }
}
