/*
 * Passes a debounced click from the view bound by SortListActivity$$ViewBinder to the activity's
 * leftfish method; the binder field is only stored.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SortLeftClickListener extends DebouncingOnClickListener {
  final SortListActivity$$ViewBinder binder;
  final SortListActivity activity;

  SortLeftClickListener(SortListActivity$$ViewBinder binder, SortListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.leftfish();
  }
}
