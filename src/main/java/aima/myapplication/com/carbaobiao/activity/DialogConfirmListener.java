/*
 * Positive-button action of CarSettingActivity's brand dialog, whose hint is set by
 * DialogViewListener.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;

import android.view.View;
import android.widget.EditText;

/**
 * Keeps the typed brand name.
 */
class DialogConfirmListener implements DialogActionListener {
    final CarSettingActivity owner;

    DialogConfirmListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(View button, View contentView) {
        // The text is trimmed, so whitespace-only input is treated as empty and changes neither
        // carInfo nor brandText. A non-empty brand is stored through carInfo.setId.
        String brand = ((EditText) contentView.findViewById(R.id.frameText)).getText().toString().trim();
        if (!brand.equals("")) {
            owner.carInfo.setId(brand);
            owner.brandText.setText(brand);
        }
        // The popup closes whether or not a brand was kept.
        owner.popupWindow.dismiss();
    }
}
