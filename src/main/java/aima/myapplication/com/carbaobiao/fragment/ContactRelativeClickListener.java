package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife binding for the contact-relative view. The debouncing base ignores further clicks
 * until the main thread has handled this one.
 */
class ContactRelativeClickListener extends DebouncingOnClickListener {
    final MineFragment$$ViewBinder binder;
    final MineFragment fragment;

    ContactRelativeClickListener(MineFragment$$ViewBinder paramMineFragment$$ViewBinder, MineFragment paramMineFragment) {
        this.binder = paramMineFragment$$ViewBinder;
        this.fragment = paramMineFragment;
    }

    @Override
    public void doClick(View paramView) {
        this.fragment.contactrelative();
    }
}
