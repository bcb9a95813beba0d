/*
 * Receives AMap location fixes for CarSettingActivity and copies each good fix into the activity's
 * latitude, longitude and address text.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Fills the position and the address of the vehicle setup from the first fix.
 */
class CarLocationListener implements AMapLocationListener {
    final CarSettingActivity owner;

    CarLocationListener(CarSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a good fix. A null or failed fix is ignored, and locating keeps
        // running until a good one arrives.
        if (location != null && location.getErrorCode() == 0) {
            owner.latitude = location.getLatitude();
            owner.longitude = location.getLongitude();
            owner.addressText.setText(location.getAddress());
            // Stopping here means later fixes can't overwrite an address the member may already be
            // editing.
            owner.locationClient.stopLocation();
        }
    }
}
