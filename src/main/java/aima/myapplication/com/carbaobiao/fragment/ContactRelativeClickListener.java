/*
 * Debounced click handler that passes each tap it accepts to the fragment's contactrelative
 * method; quick repeat taps are dropped by ButterKnife's DebouncingOnClickListener.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactRelativeClickListener extends DebouncingOnClickListener {
    final MineFragment$$ViewBinder binder;
    final MineFragment fragment;

    ContactRelativeClickListener(MineFragment$$ViewBinder binder, MineFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.contactrelative();
    }
}
