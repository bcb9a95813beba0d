/*
 * Negative-button callback of the model dialog opened by CarModelClickListener. The empty body
 * leaves the stored vin, mileage and modelText unchanged on cancel.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;

class CarModelCancelListener implements DialogActionListener {

    final CarModelClickListener parent;

    CarModelCancelListener(CarModelClickListener carModelClick) {
        parent = carModelClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {

    }
}
