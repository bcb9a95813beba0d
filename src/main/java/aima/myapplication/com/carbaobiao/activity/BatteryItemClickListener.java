/*
 * A tapped battery row puts its VehicleStatus battery into the activity, then runs the confirm
 * step at once, so a single tap both chooses and applies the value.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.view.View;
import android.widget.AdapterView;

class BatteryItemClickListener implements AdapterView.OnItemClickListener {
    final CarSettingModifyActivity activity;

    BatteryItemClickListener(CarSettingModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds VehicleStatus items, and any other type throws
        // ClassCastException.
        activity.batterySelection = ((VehicleStatus) parent.getItemAtPosition(position)).getBattery();
        // Reusing the confirm listener makes a row tap apply the value exactly as the confirm
        // button does.
        new BatteryConfirmListener(activity).onClick(view);
    }
}
