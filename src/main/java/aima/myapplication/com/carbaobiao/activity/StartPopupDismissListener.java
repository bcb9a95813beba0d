/*
 * When StartActivity's popup closes, this resets the activity window's alpha to 1.0 so the window
 * is no longer dimmed. The attributes are fetched, changed and written back with setAttributes.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class StartPopupDismissListener implements PopupWindow.OnDismissListener {
  final StartActivity activity;

  StartPopupDismissListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    layoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(layoutParams);
  }
}
