/*
 * Close button for ContactUsActivity's popup. It dismisses the popup, then sets the window alpha
 * back to 1 so the activity window is fully opaque again.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

class ContactPopupCloseClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactPopupCloseClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // The change takes effect only once the attributes are written back through setAttributes
        // below.
        layoutParams.alpha = 1f;
        activity.getWindow().setAttributes(layoutParams);
    }
}
