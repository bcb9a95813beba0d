/*
 * Positive action of the frame-number dialog opened by ManualInputListener. It reaches
 * CarSettingActivity through owner.owner.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

/**
 * Keeps the typed frame number; an empty one changes nothing.
 */
class FrameInputConfirmListener implements DialogActionListener {
    final ManualInputListener owner;

    FrameInputConfirmListener(ManualInputListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(View button, View contentView) {
        // The text is trimmed, and a blank entry keeps the earlier frame number. A kept value goes
        // into carInfo through setLocation and onto frameText. No popup is dismissed here because
        // ManualInputListener already closed it.
        String frame = ((EditText) contentView.findViewById(R.id.frameText)).getText().toString().trim();
        if (!frame.equals("")) {
            owner.owner.carInfo.setLocation(frame);
            owner.owner.frameText.setText(frame);
        }
    }
}
