package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.widget.AdapterView;

class CarItemClickListener implements AdapterView.OnItemClickListener {
  final CarListActivity activity;

  CarItemClickListener(CarListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    activity.showCarMenu(paramInt);
  }
}
