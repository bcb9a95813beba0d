/*
 * Runs when ContactsActivity's popup is dismissed by any route. It restores the activity window to
 * full opacity by writing alpha 1 back through setAttributes.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ContactsPopupDismissListener implements PopupWindow.OnDismissListener {
    final ContactsActivity activity;

    ContactsPopupDismissListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Alpha 1 means fully opaque; editing the returned attributes alone does not update the
        // window.
        layoutParams.alpha = 1f;
        activity.getWindow().setAttributes(layoutParams);
    }
}
