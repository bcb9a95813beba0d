/*
 * A tapped power row puts its VehicleStatus power into the activity and runs the confirm step at
 * once, so one tap both chooses and applies the value.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.view.View;
import android.widget.AdapterView;

class PowerItemClickListener implements AdapterView.OnItemClickListener {
    final CarSettingModifyActivity activity;

    PowerItemClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds VehicleStatus items; any other type throws
        // ClassCastException.
        activity.powerSelection = ((VehicleStatus) parent.getItemAtPosition(position)).getPower();
        new PowerConfirmListener(activity).onClick(view);
    }
}
