/*
 * Tapping a speed row stores that VehicleStatus's speed as speedValue and runs the confirm action
 * at once. One tap therefore applies the speed and closes the popup.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.view.View;
import android.widget.AdapterView;

class SpeedItemClickListener implements AdapterView.OnItemClickListener {
    final CarSettingActivity owner;

    SpeedItemClickListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be VehicleStatus objects, or this cast throws.
        owner.speedValue = ((VehicleStatus) parent.getItemAtPosition(position)).getSpeed();
        new SpeedConfirmListener(owner).onClick(view);
    }
}
