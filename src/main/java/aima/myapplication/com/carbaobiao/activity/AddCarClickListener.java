/*
 * Routes a debounced click from the add-car view of CarListActivity to its addCar method; the
 * binder reference is stored but never read here.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCarClickListener extends DebouncingOnClickListener {
  final CarListActivity$$ViewBinder binder;
  final CarListActivity activity;

  AddCarClickListener(CarListActivity$$ViewBinder binder, CarListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.addCar();
  }
}
