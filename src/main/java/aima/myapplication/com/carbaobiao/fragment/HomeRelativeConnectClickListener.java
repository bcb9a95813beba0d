/*
 * ButterKnife click listener that forwards a debounced click to HomePageFragment.relative_connect,
 * ignoring which view was clicked.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeRelativeConnectClickListener extends DebouncingOnClickListener {
  final HomePageFragment$$ViewBinder binder;
  final HomePageFragment fragment;

  HomeRelativeConnectClickListener(HomePageFragment$$ViewBinder binder,
      HomePageFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View view) {
    fragment.relative_connect();
  }
}
