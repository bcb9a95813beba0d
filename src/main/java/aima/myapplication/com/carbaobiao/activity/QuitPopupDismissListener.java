/*
 * When QuitActivity's popup closes, this restores the activity window's alpha to 1.0 so the window
 * is no longer dimmed. It reads the window's current attributes, changes only alpha and writes
 * them back.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dismiss listener for the popup. It resets the window alpha to fully opaque.
 */
class QuitPopupDismissListener implements PopupWindow.OnDismissListener {
    final QuitActivity activity;

    QuitPopupDismissListener(QuitActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        this.activity.popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        // The same reset is in PopupCloseListener; keep the two in step.
        layoutParams.alpha = 1.0F;
        // The change to the fetched LayoutParams takes effect only once it is written back here.
        this.activity.getWindow().setAttributes(layoutParams);
    }

}
