/*
 * Closes CarSettingModifyActivity's popup window on click, without restoring the window alpha as
 * the other close listeners do.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    DismissClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
