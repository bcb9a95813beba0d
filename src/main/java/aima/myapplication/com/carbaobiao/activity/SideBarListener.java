package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.ResultListener;

class SideBarListener implements ResultListener {
  final SortListActivity activity;

  SideBarListener(SortListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(String paramString) {
    int i = activity.brandAdapter.getPositionForSection(paramString.charAt(0));
    if (i != -1) {
      activity.listView.setSelection(i);
    }
  }

}
