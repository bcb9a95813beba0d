/*
 * Accept action for StartActivity's privacy popup: it closes the popup, restores window opacity,
 * stores "Privacy" as "1", opens LoginActivity and finishes StartActivity.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

class PrivacyAgreeClickListener implements View.OnClickListener {
  final StartActivity activity;

  PrivacyAgreeClickListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    layoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(layoutParams);
    // SplashRunnable checks for this exact "1" value, so later launches skip the popup.
    SharedPrefs.getInstance().putString("Privacy", "1");
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
