/*
 * Negative-button callback of the model dialog opened from the list. Cancelling does nothing, so
 * carInfo and modelText keep their earlier values.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class CarModelDialogCancelListener implements DialogActionListener {

    final CarModelItemClickListener parent;

    CarModelDialogCancelListener(CarModelItemClickListener carModelItemClick) {
        parent = carModelItemClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {

    }
}
