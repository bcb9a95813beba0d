/*
 * Positive-button callback of the colour dialog opened by CarColorClickListener. The text in
 * frameText becomes the car colour in both carInfo and colorText, so an empty entry sets an empty
 * colour.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

class CarColorInputConfirmListener implements DialogActionListener {

    final CarColorClickListener parent;

    CarColorInputConfirmListener(CarColorClickListener carColorClick) {
        parent = carColorClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {
        EditText frameText = (EditText) rootView
                .findViewById(R.id.frameText);
        parent.owner.carInfo.setColor(frameText.getText().toString());
        parent.owner.colorText.setText(frameText.getText().toString());

    }
}
