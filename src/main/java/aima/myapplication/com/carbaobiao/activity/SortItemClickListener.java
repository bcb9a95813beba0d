/*
 * Fills in the brand choice from a tapped row of SortListActivity's brand adapter. The row's first
 * value becomes keyword, later returned as "ID", and its second is shown in filterEdit, later
 * returned as "name".
 */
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
                              parent, View view, int position, long id) {
    String str1 = ((Triple) activity.brandAdapter.getItem(position)).getFirst();
    String str2 = ((Triple) activity.brandAdapter.getItem(position)).getSecond();
    activity.keyword=str1;
    activity.filterEdit.setText(str2);
  }
}
