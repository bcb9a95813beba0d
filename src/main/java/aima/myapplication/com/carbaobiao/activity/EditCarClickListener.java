/*
 * Click handler for the edit entry of a car's popup menu. It closes the popup, sets the window
 * alpha back to 1, and opens CarSettingModifyActivity for this car.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.Quad;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

class EditCarClickListener implements View.OnClickListener {

	final Quad carInfo;
	final CarListActivity activity;

	EditCarClickListener(CarListActivity activity, Quad carInfo) {
		this.activity = activity;
		this.carInfo = carInfo;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		//恢复亮度
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
	    lp.alpha = 1f;  
	    activity.getWindow().setAttributes(lp);
		Intent intent = new Intent(activity, CarSettingModifyActivity.class);
		// The first Quad value, filled from VEHICLE_ID by VehicleListCallback, identifies the car
		// to the settings screen.
		intent.putExtra("VEHICLE_ID", carInfo.getFirst());
		activity.startActivity(intent);

	}
}
