/*
 * Click handler from view binding that forwards taps to MapActivity.title_left. The debouncing
 * base class drops repeat clicks that come before the first is handled.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TitleLeftClickListener extends DebouncingOnClickListener {
    final MapActivity target;

    TitleLeftClickListener(MapActivity$$ViewBinder mapActivity$$ViewBinder, MapActivity mapActivity) {
        this.target = mapActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.title_left();
    }
}
