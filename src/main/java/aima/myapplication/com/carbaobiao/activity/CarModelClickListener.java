/*
 * Confirms the model choice kept in modelId and modelName. An ordinary id is written into carInfo
 * as vin, with modelName as mileage, and shown in modelText. The value "其他" instead opens a
 * text-entry dialog for a custom model, and the popup closes in every case.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;

class CarModelClickListener implements View.OnClickListener{

    final CarSettingActivity owner;

    CarModelClickListener(CarSettingActivity carSetting) {
        owner = carSetting;
    }

    @Override
    public void onClick(View v) {
        if (owner.modelId != null && !owner.modelId.equals("") && !owner.modelId.equals("其他")) {
            // The id and name are applied as a pair: carInfo's vin field takes the id and its
            // mileage field takes the name.
            owner.carInfo.setVin(owner.modelId);
            owner.carInfo.setMileage(owner.modelName);
            owner.modelText.setText(owner.modelId);
        }

        if ("其他".equals(owner.modelId)) {
            new DialogBuilder(owner)
                    .setLayout(R.layout.content_dialog)
                    .setViewInitCallback(new CarModelInputHintListener(this))
                    .setTitle("请输入")
                    .setPositiveListener(new CarModelInputConfirmListener(this))
                    .setNegativeListener(new CarModelCancelListener(this))
                    .setWidth(600).create().show();
        }
        owner.popupWindow.dismiss();
    }
}
