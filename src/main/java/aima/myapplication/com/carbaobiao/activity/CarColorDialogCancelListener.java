/*
 * Negative-button callback of the colour dialog opened by CarColorClickListener. Its empty body
 * leaves the current colour untouched when the user cancels.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class CarColorDialogCancelListener implements DialogActionListener {

    final CarColorClickListener parent;

    CarColorDialogCancelListener(CarColorClickListener carColorClick) {
        parent = carColorClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {
    }
}
