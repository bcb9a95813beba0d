/*
 * ButterKnife click listener that forwards a debounced click to HomePageFragment.unlock, ignoring
 * which view was clicked.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeUnlockClickListener extends DebouncingOnClickListener {
  final HomePageFragment$$ViewBinder binder;
  final HomePageFragment fragment;

  HomeUnlockClickListener(HomePageFragment$$ViewBinder binder, HomePageFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View view) {
    fragment.unlock();
  }
}
