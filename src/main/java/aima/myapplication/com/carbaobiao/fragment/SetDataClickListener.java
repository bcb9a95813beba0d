/*
 * Debounced click handler that calls the fault-declaration fragment's setData method for each
 * accepted tap, ignoring rapid repeats through DebouncingOnClickListener.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetDataClickListener extends DebouncingOnClickListener {
    final FaultDeclareFragmnet$$ViewBinder binder;
    final FaultDeclareFragmnet fragment;

    SetDataClickListener(FaultDeclareFragmnet$$ViewBinder binder, FaultDeclareFragmnet fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.setData();
    }
}
