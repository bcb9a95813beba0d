/*
 * Positive-button callback of the model dialog opened from the list. The typed text becomes
 * carInfo's vin and the modelText label, and mileage, which a list pick fills with the model name,
 * is reset to an empty string.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

class CarModelCustomConfirmListener implements DialogActionListener {

    final CarModelItemClickListener parent;

    CarModelCustomConfirmListener(CarModelItemClickListener carModelItemClick) {
        parent = carModelItemClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {
        EditText frameText = (EditText) rootView
                .findViewById(R.id.frameText);
        parent.owner.carInfo.setVin(frameText.getText().toString());
        // Clearing mileage drops any name left from an earlier list pick, since a typed model has
        // no name.
        parent.owner.carInfo.setMileage("");
        parent.owner.modelText.setText(frameText.getText().toString());
    }
}
