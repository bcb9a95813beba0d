/*
 * When the edit dialog's layout is initialised, sets the frame-number hint on the frameText box so
 * the empty box shows what to enter.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.view.View;
import android.widget.EditText;

class FrameNumberHintInitializer implements ViewInitCallback {
    final EditDialogClickListener owner;

    FrameNumberHintInitializer(EditDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(View view) {
        EditText editText = view.findViewById(R.id.frameText);
        editText.setHint("您的车架号");
    }
}
