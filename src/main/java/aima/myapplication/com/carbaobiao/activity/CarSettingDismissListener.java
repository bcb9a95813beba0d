/*
 * Closes the CarSettingActivity popup without applying any pending value. It also sets the window
 * alpha back to 1 so the screen is fully opaque again.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

class CarSettingDismissListener implements View.OnClickListener{

    final CarSettingActivity owner;

    CarSettingDismissListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        WindowManager.LayoutParams params = owner.getWindow().getAttributes();
        params.alpha = 1f;
        owner.getWindow().setAttributes(params);
    }
}
