/*
 * Positive-button callback of the custom colour dialog opened from the list. It reads the typed
 * text from frameText and stores it as the car colour in both carInfo and colorText, so an empty
 * entry sets an empty colour.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

class CarColorCustomConfirmListener implements DialogActionListener {

    final CarColorItemClickListener parent;

    CarColorCustomConfirmListener(CarColorItemClickListener carColorItemClick) {
        parent = carColorItemClick;
    }

    @Override
    public void onAction(View dialogUI, View rootView) {
        EditText frameText = (EditText) rootView
                .findViewById(R.id.frameText);
        parent.owner.carInfo.setColor(frameText.getText().toString());
        parent.owner.colorText.setText(frameText.getText().toString());
    }
}
