/*
 * When a CarSettingDialog layout is initialised, gives the field with id frameText a hint asking
 * for the car's colour. The frame-number dialog uses the same id.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.view.View;
import android.widget.EditText;

class ColorHintInitializer implements ViewInitCallback {
    final CarSettingDialog owner;

    ColorHintInitializer(CarSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(View view) {
        EditText editText = view.findViewById(R.id.frameText);
        editText.setHint("您车的颜色");
    }
}
