/*
 * A tapped row of CarSettingActivity's power list sets powerValue from its VehicleStatus, then
 * runs CarSettingExtraClickListener at once, the same step a confirm tap takes.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.model.VehicleStatus;

import android.view.View;
import android.widget.AdapterView;

class CarPowerItemClickListener implements AdapterView.OnItemClickListener {
    final CarSettingActivity owner;

    CarPowerItemClickListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the list's adapter holds VehicleStatus items; any other item type
        // throws ClassCastException.
        owner.powerValue = ((VehicleStatus) parent.getItemAtPosition(position)).getPower();
        new CarSettingExtraClickListener(owner).onClick(view);
    }
}
