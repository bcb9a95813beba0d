/*
 * Dismiss listener for CarSettingActivity's popups, so it runs however a popup is closed, whether
 * from a button or by the window itself.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Brings the vehicle setup screen back to full brightness when its popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CarSettingActivity owner;

    PopupDismissListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = owner.getWindow().getAttributes();
        // Alpha 1 is full opacity, which ends the dimming shown while the popup was open.
        params.alpha = 1f;
        owner.getWindow().setAttributes(params);
    }
}
