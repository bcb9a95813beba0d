package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.Quad;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

class CarPopupClickListener implements View.OnClickListener {
  final CarListActivity activity;
  final Quad car;

  CarPopupClickListener(CarListActivity activity, Quad car) {
    this.activity = activity;
    this.car = car;
  }

  @Override
  public void onClick(View paramView) {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
    localLayoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(localLayoutParams);
    Intent localIntent = new Intent(activity.context, ContactsActivity.class);
    localIntent.putExtra("address", car.getFirst());
    activity.startActivity(localIntent);
  }
}
