package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.Triple;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {
  final SortListActivity activity;

  SortItemClickListener(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?>
                              paramAdapterView, View paramView, int paramInt, long paramLong) {
    String str1 = ((Triple) activity.brandAdapter.getItem(paramInt)).getFirst();
    String str2 = ((Triple) activity.brandAdapter.getItem(paramInt)).getSecond();
    activity.keyword=str1;
    activity.filterEdit.setText(str2);
  }
}
