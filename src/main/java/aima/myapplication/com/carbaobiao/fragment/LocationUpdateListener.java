package aima.myapplication.com.carbaobiao.fragment;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Forwards location updates to the fragment.
 */
class LocationUpdateListener implements LocationListener {
    final HomePageFragment fragment;

    LocationUpdateListener(HomePageFragment paramHomePageFragment) {
        this.fragment = paramHomePageFragment;
    }

    @Override
    public void onLocationChanged(Location paramLocation) {
        this.fragment.updateLocation(paramLocation);
    }

    @Override
    public void onProviderDisabled(String paramString) {
        // A disabled provider is passed on as a null location, so updateLocation must accept null.
        this.fragment.updateLocation(null);
    }

    /**
     * Enabling a provider and status changes are ignored. New fixes arrive only through
     * onLocationChanged.
     */
    @Override
    public void onProviderEnabled(String paramString) {
    }

    @Override
    public void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {
    }
}
