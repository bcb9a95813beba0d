/*
 * Negative-button callback of the colour dialog opened from the list. Its body is empty, so
 * cancelling leaves carInfo and colorText with their previous values.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class CarColorDialogCancel implements DialogActionListener {

    final CarColorItemClickListener parent;

    CarColorDialogCancel(CarColorItemClickListener carColorItemClick) {
        parent = carColorItemClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {

    }
}
