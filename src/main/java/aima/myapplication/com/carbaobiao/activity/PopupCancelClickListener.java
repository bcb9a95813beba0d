/*
 * Decline action for StartActivity's popup: it closes the popup, restores full window opacity and
 * finishes the activity. The "Privacy" flag is not saved, so SplashRunnable shows the popup again
 * later.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

class PopupCancelClickListener implements View.OnClickListener {
  final StartActivity activity;

  PopupCancelClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    layoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(layoutParams);
    activity.finish();
  }
}
