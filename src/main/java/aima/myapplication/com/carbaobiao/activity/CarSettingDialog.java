/*
 * Serves two roles for CarSettingModifyActivity: item listener of the colour list, and positive
 * action of the free-text colour dialog. A tapped row stores its colour in colorSelection. The
 * "其他" row also opens content_dialog, and ColorHintInitializer prepares that dialog's text box. On
 * every tap ColorConfirmListener then runs; it closes the picker popup and never writes "其他" as a
 * colour.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.DialogActionListener;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * A tapped colour is applied at once; "其他" asks for the colour in a dialog.
 */
class CarSettingDialog implements AdapterView.OnItemClickListener, DialogActionListener {
    final CarSettingModifyActivity activity;

    CarSettingDialog(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.colorSelection = ((VehicleStatus) parent.getItemAtPosition(position)).getColor();
        if ("其他".equals(activity.colorSelection)) {
            new DialogBuilder(activity).setLayout(R.layout.content_dialog).setViewInitCallback(new ColorHintInitializer(this))
                    .setTitle("请输入").setPositiveListener(this).setWidth(600).create().show();
        }
        // This runs even when the dialog was just shown, so the popup closes behind the dialog and
        // the typed colour arrives later through onAction.
        new ColorConfirmListener(activity).onClick(view);
    }

    @Override
    public void onAction(View button, View contentView) {
        // The text is trimmed, so whitespace-only input counts as empty and leaves colorText
        // unchanged. Only the label is set here; carSettings is not touched.
        String color = ((EditText) contentView.findViewById(R.id.frameText)).getText().toString().trim();
        if (!color.equals("")) {
            activity.colorText.setText(color);
        }
    }
}
