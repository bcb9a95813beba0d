/*
 * Opens AddContactsActivity for one car from the CarListActivity popup. It closes the popup, sets
 * the window back to full opacity and passes the car's first Quad value as the "address" extra.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.Quad;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

class AddContactsClickListener implements View.OnClickListener{

    final Quad car;

    final CarListActivity carListActivity;

    AddContactsClickListener(CarListActivity carList, Quad car) {
        this.carListActivity = carList;
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        carListActivity.popupWindow.dismiss();
        WindowManager.LayoutParams params = carListActivity.getWindow()
                .getAttributes();
        // An alpha of 1 makes the window fully opaque again now that the popup is gone.
        params.alpha = 1f;
        carListActivity.getWindow().setAttributes(params);
        Intent intent = new Intent(carListActivity,
                AddContactsActivity.class);
        intent.putExtra("address", car.getFirst());
        carListActivity.startActivity(intent);
    }
}
