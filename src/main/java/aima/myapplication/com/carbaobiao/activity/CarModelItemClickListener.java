/*
 * Applies a model picked from the popup list. The clicked VehicleStatus supplies modelId from its
 * vin and modelName from its mileage, and an ordinary id is copied into carInfo and modelText. The
 * value "其他" opens a 600-wide entry dialog wired to the Custom callbacks, and the list popup is
 * dismissed afterwards either way.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;
import android.widget.AdapterView;

class CarModelItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CarSettingActivity owner;

    CarModelItemClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long arg3) {
        VehicleStatus status = (VehicleStatus) parent
                .getItemAtPosition(position);
        // Both values stay on the activity, so CarModelClickListener can apply the same pair
        // later.
        owner.modelId = status.getVin();
        owner.modelName = status.getMileage();
        if (owner.modelId != null && !owner.modelId.equals("") && !owner.modelId.equals("其他")) {
            owner.carInfo.setVin(owner.modelId);
            owner.carInfo.setMileage(owner.modelName);
            owner.modelText.setText(owner.modelId);
        }

        // Example: an item whose vin is "其他" updates only modelId and modelName here; carInfo
        // changes only when the dialog is confirmed.
        if ("其他".equals(owner.modelId)) {
            new DialogBuilder(owner)
                    .setLayout(R.layout.content_dialog)
                    .setViewInitCallback(new CarModelCustomHintListener(this))
                    .setTitle("请输入")
                    .setPositiveListener(new CarModelCustomConfirmListener(this))
                    .setNegativeListener(new CarModelDialogCancelListener(this))
                    .setWidth(600).create().show();
        }
        owner.popupWindow.dismiss();
    }
}
