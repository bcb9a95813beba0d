/*
 * Sets up the model dialog opened by CarModelClickListener. frameText gets a model hint and the
 * activity's addressFilter as its sole input filter, which replaces any filters from the layout.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

class CarModelInputHintListener implements ViewInitCallback {

    final CarModelClickListener parent;

    CarModelInputHintListener(CarModelClickListener carModelClick) {
        parent = carModelClick;
    }

    @Override
    public void onInit(View rootView) {
        EditText frameText = (EditText) rootView
                .findViewById(R.id.frameText);
        frameText.setHint("您的型号");
        frameText.setFilters(new InputFilter[] { parent.owner.addressFilter });
    }
}
