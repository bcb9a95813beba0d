/*
 * Confirm step of the power picker on CarSettingModifyActivity. It reads powerSelection, which
 * PowerItemClickListener fills in.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

/**
 * Applies the chosen value; an empty choice changes nothing.
 */
class PowerConfirmListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    PowerConfirmListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty choice skips both carSettings and the label.
        if (activity.powerSelection != null && !activity.powerSelection.equals("")) {
            activity.carSettings.setPower(activity.powerSelection);
            activity.powerText.setText(activity.powerSelection);
        }
        // The popup closes in every case.
        activity.popupWindow.dismiss();
    }
}
