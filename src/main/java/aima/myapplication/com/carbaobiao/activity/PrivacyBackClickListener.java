/*
 * Click handler from view binding for PrivacyPolicyActivity that forwards taps to its left method.
 * ButterKnife's debouncing base drops repeat clicks that arrive before the first is handled.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyBackClickListener extends DebouncingOnClickListener {
    final PrivacyPolicyActivity target;

    PrivacyBackClickListener(PrivacyPolicyActivity$$ViewBinder privacyPolicyActivity$$ViewBinder, PrivacyPolicyActivity privacyPolicyActivity) {
        this.target = privacyPolicyActivity;
    }

    @Override
    public void doClick(View p0) {
        this.target.left();
    }
}
