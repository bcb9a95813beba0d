/*
 * Applies a battery entry picked from the popup list. The clicked VehicleStatus's battery string
 * becomes batteryValue and, unless it is null, empty or "其他", is copied to carInfo and batteryText
 * before the popup is dismissed.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.view.View;
import android.widget.AdapterView;

class CarBatteryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CarSettingActivity owner;

    CarBatteryItemClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long arg3) {
        VehicleStatus status = (VehicleStatus) parent
                .getItemAtPosition(position);
        // The value is stored on the activity even when it is rejected below, so
        // CarBatteryClickListener later reads this same batteryValue.
        owner.batteryValue = status.getBattery();
        System.out.println("curCarBattery:" + owner.batteryValue);
        if (owner.batteryValue != null && !owner.batteryValue.equals("") && !owner.batteryValue.equals("其他")) {
            owner.carInfo.setBattery(owner.batteryValue);
            owner.batteryText.setText(owner.batteryValue);
        }
        owner.popupWindow.dismiss();
    }
}
