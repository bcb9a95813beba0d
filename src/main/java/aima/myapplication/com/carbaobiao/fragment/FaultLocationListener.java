/*
 * AMap location callback that fills in FaultDeclareFragmnet's coordinates and address.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Fills the declaration's position and address from the first fix.
 */
class FaultLocationListener implements AMapLocationListener {
    final FaultDeclareFragmnet fragment;

    FaultLocationListener(FaultDeclareFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            fragment.longitude = location.getLongitude();
            fragment.latitude = location.getLatitude();
            fragment.mAddress.setText(location.getAddress());
            // Stopping after the first successful fix keeps later fixes from overwriting the
            // coordinates and address. A null or failed fix leaves the fields unchanged and
            // location running.
            fragment.locationClient.stopLocation();
        }
    }
}
