/*
 * Closes QuitActivity's popup window from a view click and restores the activity window's full
 * opacity.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

class PopupCloseListener implements View.OnClickListener {
    final QuitActivity activity;

    PopupCloseListener(QuitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.popupWindow.dismiss();
        // The attributes are read, changed and set back, because editing the returned object alone
        // does not update the window.
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        // Matches QuitPopupDismissListener so both ways of closing leave the window opaque.
        layoutParams.alpha = 1.0F;
        this.activity.getWindow().setAttributes(layoutParams);
    }

}
