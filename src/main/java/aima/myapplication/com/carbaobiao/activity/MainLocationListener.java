/*
 * Handles AMap fixes for MainActivity. A good fix updates the activity's latitude, longitude and
 * address, saves the coordinates as strings in SharedPrefs, stops locating, and broadcasts them
 * with dataLocationAction. MapActivity later reads the same "latitude" and "longitude" keys to
 * place its car marker.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.content.Intent;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

    class MainLocationListener implements AMapLocationListener {
        final MainActivity activity;

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The location type is read only so it can be logged.
                    double d = aMapLocation.getLocationType();
                    activity.latitude = aMapLocation.getLatitude();
                    activity.longitude = aMapLocation.getLongitude();
                    activity.location = aMapLocation.getAddress();
                    Log.e("Amap==经度：纬度", "locationType:" + d + ",latitude:" + activity.latitude + " longitude: " + activity.longitude + " " + aMapLocation.getAddress());
                    // String concatenation stores the text form, so 31.2 becomes "31.2"; readers
                    // turn it back into a number with Double.parseDouble.
                    SharedPrefs.getInstance().putString("latitude", "" + activity.latitude);
                    SharedPrefs.getInstance().putString("longitude", "" + activity.longitude);
                    // Stopping after the first good fix means each started location produces only
                    // one broadcast.
                    activity.locationClient.stopLocation();
                    Intent intent = new Intent();
                    // The extras carry doubles, while SharedPrefs holds strings.
                    intent.putExtra("latitude", activity.latitude);
                    intent.putExtra("longitude", activity.longitude);
                    intent.setAction(BroadcastActions.dataLocationAction);
                    activity.context.sendBroadcast(intent);
                } else {
                    // Errors are only logged, and locating keeps running.
                    Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }

        MainLocationListener(MainActivity activity) {
            this.activity = activity;
        }
    }
