/*
 * Scrolls SortListActivity's brand list to the first entry for the letter chosen on the side bar;
 * a result of -1 means no section, and the list stays put.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ResultListener;

class SideBarListener implements ResultListener {
  final SortListActivity activity;

  SideBarListener(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(String letter) {
    int i = activity.brandAdapter.getPositionForSection(letter.charAt(0));
    if (i != -1) {
      activity.listView.setSelection(i);
    }
  }

}
