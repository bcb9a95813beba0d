/*
 * Confirms the colour choice stored in colorValue. An ordinary value is copied into carInfo and
 * colorText, while "其他" opens a text-entry dialog whose init, confirm and cancel callbacks hold
 * this listener to reach the activity. The popup is dismissed in every case.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;

class CarColorClickListener implements View.OnClickListener{

    final CarSettingActivity owner;

    CarColorClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onClick(View v) {
        if (owner.colorValue != null && !owner.colorValue.equals("") && !owner.colorValue.equals("其他")) {
            owner.carInfo.setColor(owner.colorValue);
            owner.colorText.setText(owner.colorValue);
        }

        // The null-safe comparison means a null colorValue skips both branches and only closes the
        // popup.
        if ("其他".equals(owner.colorValue)) {
            new DialogBuilder(owner)
                    .setLayout(R.layout.content_dialog)
                    .setViewInitCallback(new CarColorInputHintListener(this))
                    .setTitle("请输入")
                    .setPositiveListener(new CarColorInputConfirmListener(this))
                    .setNegativeListener(new CarColorDialogCancelListener(this))
                    .setWidth(600).create().show();
        }
        owner.popupWindow.dismiss();
    }
}
