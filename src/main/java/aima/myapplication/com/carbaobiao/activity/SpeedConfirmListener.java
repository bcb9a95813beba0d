/*
 * Confirm action of CarSettingActivity's speed popup. A non-empty speedValue is written to both
 * carInfo and speedText, and the popup closes either way.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Applies the chosen top speed; an empty choice changes nothing.
 */
class SpeedConfirmListener implements View.OnClickListener {
    final CarSettingActivity owner;

    SpeedConfirmListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.speedValue != null && !owner.speedValue.equals("")) {
            owner.carInfo.setSpeed(owner.speedValue);
            owner.speedText.setText(owner.speedValue);
        }
        owner.popupWindow.dismiss();
    }
}
