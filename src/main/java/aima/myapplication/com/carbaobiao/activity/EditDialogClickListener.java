/*
 * On click, builds and shows a 600-wide input dialog from content_dialog for entering the frame
 * number. FrameNumberHintInitializer sets the hint, EditDialogConfirmListener copies the input
 * into the activity's frameText, and EditDialogCancelListener closes it. Each helper reaches the
 * activity through this listener's activity field.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;

class EditDialogClickListener implements View.OnClickListener {
    final CarSettingModifyActivity activity;

    EditDialogClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(activity).setLayout(R.layout.content_dialog).setViewInitCallback(new FrameNumberHintInitializer(this)).setTitle("请输入").setPositiveListener(new EditDialogConfirmListener(this)).setNegativeListener(new EditDialogCancelListener(this)).setWidth(600).create().show();
    }
}
