/*
 * Cancel button of CarListActivity's popup menu; the view that was clicked plays no part.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.View;
import android.view.WindowManager;

/**
 * Only closes the popup and resets window alpha to 1. Nothing else changes.
 */
class CarPopupCancelClickListener implements View.OnClickListener {

	final CarListActivity activity;

	CarPopupCancelClickListener(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		//恢复亮度
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
	     lp.alpha = 1f;  
	     activity.getWindow().setAttributes(lp);
	}
}
