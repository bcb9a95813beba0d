/*
 * Turns AMap location fixes into map state for MapActivity. On a successful fix it records the
 * city, may start route drawing, replaces the position marker, may move the camera, and then stops
 * the location client, so one fix ends the request. A fix with a nonzero error code is only
 * logged, and a null fix is ignored.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

class AmapLocationCallback implements AMapLocationListener {
    final MapActivity activity;

    AmapLocationCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix falls through with no effect and leaves the client running.
        if (location != null) {
            // Error code zero marks a usable fix. Any other value goes to the error log below, and
            // the marker and client stay as they were.
            if (location.getErrorCode() == 0) {
                double number = (double) location.getLocationType();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                this.activity.locality = location.getCity();
                Log.e("Amap==经度：纬度", "locationType:" + number + ",latitude:" + this.activity.latitude + " longitude: " + this.activity.longitude + " " + location.getAddress());
                if (this.activity.routeAfterLocate) {
                    this.activity.routeAfterLocate = true;
                    this.activity.showRoute("起点", Double.parseDouble(this.activity.latitude), Double.parseDouble(this.activity.longitude), "终点");
                }
                // Destroying the previous marker first means this callback keeps only its newest
                // marker on the map.
                if (this.activity.marker != null) {
                    this.activity.marker.destroy();
                }
                this.activity.marker = this.activity.aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location1)));
                if (this.activity.addressAfterLocate) {
                    // The CameraPosition arguments are target, zoom, tilt and bearing in that
                    // order, so this gives zoom 16, tilt 30 and bearing 30 around the fix.
                    this.activity.changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 16.0f, 30.0f, 30.0f)));
                }
                // After this stop, each start of the location client yields one handled fix, and a
                // further update needs the client started again.
                this.activity.locationClient.stopLocation();
                return;
            }
            Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
        }
    }
}
