/*
 * Debounced click handler that forwards each tap it accepts to the fragment's car_information
 * method; ButterKnife's debouncing drops further taps until the current one has been handled.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CarInformationClickListener extends DebouncingOnClickListener {
    final MineFragment$$ViewBinder binder;
    final MineFragment fragment;

    CarInformationClickListener(MineFragment$$ViewBinder binder, MineFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.car_information();
    }
}
