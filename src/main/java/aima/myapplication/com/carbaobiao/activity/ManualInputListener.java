/*
 * Menu entry on CarSettingActivity for typing a frame number by hand.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;

/**
 * "手动输入": asks for the frame number in a dialog.
 */
class ManualInputListener implements View.OnClickListener {
    final CarSettingActivity owner;

    ManualInputListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The menu popup is closed first so the dialog stands alone; that is why
        // FrameInputConfirmListener has nothing left to dismiss.
        owner.popupWindow.dismiss();
        new DialogBuilder(owner).setLayout(R.layout.content_dialog).setTitle("请输入车架号")
                .setPositiveListener(new FrameInputConfirmListener(this)).setWidth(600).create().show();
    }
}
