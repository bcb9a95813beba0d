/*
 * Positive-button handler for the rename dialog. It reads the name typed into the activity's
 * rightText field and rejects a blank one with a toast; otherwise it shows the loading popup and
 * asks the activity to update the nickname for this car.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.DialogActionListener;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.text.TextUtils;
import android.view.View;

class ConfirmDialogListener implements DialogActionListener {

    final RenameClickListener renameListener;

    ConfirmDialogListener(RenameClickListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public void onAction(View v, View dialog) {
        // The check trims, so whitespace-only input counts as empty, but the update below sends
        // the untrimmed text.
        if (TextUtils.isEmpty(renameListener.activity.rightText.getText().toString()
                .trim())) {
            ToastUtil.showToast(renameListener.activity, "名字不能为空");
        } else {
            LoadingPopup.show("", renameListener.activity);
            // The car's fourth Quad value, filled from MASTER_ID by VehicleListCallback, goes in
            // as the second argument.
            renameListener.activity.updateNickname(renameListener.activity.rightText.getText()
                    .toString(), renameListener.carInfo.getFourth());
        }
    }
}
