/*
 * Closes CarListActivity's popup and opens ContactsActivity for the chosen car, passing the Quad's
 * first value as the "address" extra.
 */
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
  public void onClick(View view) {
    activity.popupWindow.dismiss();
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    // Alpha 1.0 restores full window opacity and undoes any dimming applied while the popup was
    // shown.
    layoutParams.alpha = 1.0F;
    activity.getWindow().setAttributes(layoutParams);
    Intent intent = new Intent(activity.context, ContactsActivity.class);
    intent.putExtra("address", car.getFirst());
    activity.startActivity(intent);
  }
}
