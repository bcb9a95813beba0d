/*
 * Negative button for MapActivity's location-settings dialog. Clicking it does nothing beyond the
 * dialog's own dismissal.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class LocationSettingsNegativeListener implements DialogInterface.OnClickListener {
    LocationSettingsNegativeListener(MapActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
