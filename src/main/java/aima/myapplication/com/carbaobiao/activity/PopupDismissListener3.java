package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener3 implements PopupWindow.OnDismissListener {
  final StartActivity activity;

  PopupDismissListener3(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
    localLayoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(localLayoutParams);
  }
}
