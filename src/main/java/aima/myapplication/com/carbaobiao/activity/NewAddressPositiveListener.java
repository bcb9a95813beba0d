/*
 * Confirm button for a MapActivity dialog. Like LocationSettingsPositiveListener, it opens the
 * location settings through openLocationSettings.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.content.DialogInterface;

class NewAddressPositiveListener implements DialogInterface.OnClickListener {
    final MapActivity activity;

    NewAddressPositiveListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openLocationSettings(this.activity);
    }
}
