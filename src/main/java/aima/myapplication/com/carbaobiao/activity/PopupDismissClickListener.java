/*
 * Second close handler for CarSettingModifyActivity's popup. It dismisses the popup and writes
 * alpha 1 back to the window so the activity is fully opaque again.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

class PopupDismissClickListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    PopupDismissClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        // Editing the returned attributes alone does not update the window; setAttributes applies
        // them.
        activity.getWindow().setAttributes(layoutParams);
    }
}
