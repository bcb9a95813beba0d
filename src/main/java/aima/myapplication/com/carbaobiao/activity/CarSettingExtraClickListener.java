/*
 * Confirms the power choice held in powerValue. A non-null, non-empty value other than "其他" is
 * stored in carInfo and shown in powerText, and the popup closes regardless.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class CarSettingExtraClickListener implements View.OnClickListener{

    final CarSettingActivity owner;

    CarSettingExtraClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onClick(View v) {
        if (owner.powerValue != null && !owner.powerValue.equals("") && !owner.powerValue.equals("其他")) {
            owner.carInfo.setPower(owner.powerValue);
            owner.powerText.setText(owner.powerValue);
        }

        owner.popupWindow.dismiss();
    }
}
