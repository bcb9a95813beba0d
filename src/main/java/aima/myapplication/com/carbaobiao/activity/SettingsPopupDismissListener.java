/*
 * Runs when CarSettingModifyActivity's popup is dismissed by any route. It restores the activity
 * window to full opacity by writing alpha 1 back through setAttributes.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class SettingsPopupDismissListener implements PopupWindow.OnDismissListener {
    final CarSettingModifyActivity activity;

    SettingsPopupDismissListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        // Alpha 1 means fully opaque; editing the returned attributes alone does not update the
        // window.
        activity.getWindow().setAttributes(layoutParams);
    }
}
