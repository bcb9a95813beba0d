/*
 * Forwards platform LocationManager updates to MapActivity.updateLocation. A disabled provider is
 * passed on as a null location, and enable and status events are ignored.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationCallback implements LocationListener {
    final MapActivity activity;

    GpsLocationCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.activity.updateLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Null tells MapActivity that this provider can no longer supply a fix.
        this.activity.updateLocation(null);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
