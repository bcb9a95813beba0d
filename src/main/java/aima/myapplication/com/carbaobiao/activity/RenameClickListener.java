/*
 * Click handler that opens the rename dialog. It inflates the edit_text layout and stores its text
 * field on the activity as rightText. It then wires Confirm and Cancel dialog listeners, which
 * reach this listener's activity and car through it.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.model.Quad;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

class RenameClickListener implements View.OnClickListener {

	final Quad carInfo;
	final CarListActivity activity;

	RenameClickListener(CarListActivity activity, Quad carInfo) {
		this.activity = activity;
		this.carInfo = carInfo;
	}

	@Override
	public void onClick(View v) {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.edit_text, null);
		// ConfirmDialogListener reads the new name from this field, so it must be assigned before
		// the dialog is shown.
		activity.rightText = (TextView) view.findViewById(R.id.edit_text);
		new DialogBuilder(activity)
		.setTitle("请给您的爱车起个名字")
		.setView(view)
		.setViewInitCallback(new NoOpViewCallback(this))
		.setTitle("请输入名字")
		.setPositiveListener(new ConfirmDialogListener(this))
		.setNegativeListener(new CancelDialogListener(this))
		.setWidth(600) // 设置dialog宽度
		.create().show();

	}

}
