/*
 * Opens the per-car menu in CarListActivity by passing the tapped list position to showCarMenu;
 * the row view and id are ignored.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.widget.AdapterView;

class CarItemClickListener implements AdapterView.OnItemClickListener {
  final CarListActivity activity;

  CarItemClickListener(CarListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.showCarMenu(position);
  }
}
