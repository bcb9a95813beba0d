/*
 * Runs when the shared content_dialog layout is built and turns its generic frameText box into the
 * brand box by setting a hint. The same layout also serves the frame-number and colour dialogs.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.ViewInitCallback;

import android.view.View;
import android.widget.EditText;

/**
 * The brand dialog asks for the brand's name.
 */
class DialogViewListener implements ViewInitCallback {
    final CarSettingActivity owner;

    DialogViewListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(View contentView) {
        ((EditText) contentView.findViewById(R.id.frameText)).setHint("请输入车的品牌");
    }
}
