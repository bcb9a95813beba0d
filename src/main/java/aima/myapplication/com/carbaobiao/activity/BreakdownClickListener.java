/*
 * Forwards a debounced click bound by BreakdownDetailsActivity$$ViewBinder to the activity's
 * setFish method; DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BreakdownClickListener extends DebouncingOnClickListener {
    final BreakdownDetailsActivity$$ViewBinder binder;
    final BreakdownDetailsActivity activity;

    BreakdownClickListener(BreakdownDetailsActivity$$ViewBinder binder, BreakdownDetailsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.setFish();
    }
}
