/*
 * Applies a colour picked from the popup list. The clicked VehicleStatus's colour becomes
 * colorValue, and an ordinary value is copied to carInfo and colorText. The value "其他" instead
 * opens a 600-wide text-entry dialog wired to the Custom hint and confirm callbacks and the cancel
 * callback. The list popup is dismissed afterwards in every case.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;
import android.widget.AdapterView;

class CarColorItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CarSettingActivity owner;

    CarColorItemClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long arg3) {
        VehicleStatus status = (VehicleStatus) parent
                .getItemAtPosition(position);
        // Storing the choice on the activity lets CarColorClickListener apply the same value
        // later.
        owner.colorValue = status.getColor();
        System.out.println("curCarColor:" + owner.colorValue);
        if (owner.colorValue != null && !owner.colorValue.equals("") && !owner.colorValue.equals("其他")) {
            owner.carInfo.setColor(owner.colorValue);
            owner.colorText.setText(owner.colorValue);
        }

        // Example: an item whose colour is "其他" skips the copy above and only opens the dialog;
        // the typed text is applied later by CarColorCustomConfirmListener.
        if ("其他".equals(owner.colorValue)) {
            new DialogBuilder(owner)
                    .setLayout(R.layout.content_dialog)
                    .setViewInitCallback(new CarColorCustomHintListener(this))
                    .setTitle("请输入")
                    .setPositiveListener(new CarColorCustomConfirmListener(this))
                    .setNegativeListener(new CarColorDialogCancel(this))
                    .setWidth(600).create().show();
        }
        // The list popup closes whether or not an entry dialog was opened.
        owner.popupWindow.dismiss();
    }
}
