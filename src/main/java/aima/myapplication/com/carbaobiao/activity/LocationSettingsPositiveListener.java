/*
 * Positive button for MapActivity's location-settings dialog. It calls openLocationSettings with
 * the activity as the context to launch from.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class LocationSettingsPositiveListener implements DialogInterface.OnClickListener {
    final MapActivity activity;

    LocationSettingsPositiveListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openLocationSettings(this.activity);
    }
}
