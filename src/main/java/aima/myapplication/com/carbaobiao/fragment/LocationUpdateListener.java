/*
 * Adapter from Android location callbacks to the home page fragment: each new fix goes to
 * updateLocation, and a disabled provider sends null to the same method; provider-enabled and
 * status events do nothing.
 */
package aima.myapplication.com.carbaobiao.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {
    final HomePageFragment fragment;

    LocationUpdateListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.fragment.updateLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        // updateLocation must therefore accept a null location as well as a real fix.
        this.fragment.updateLocation(null);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
