/*
 * AMap location callback for HomePageFragment, where an error code of 0 marks a usable fix.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * The home page's fix gives the city whose weather is shown.
 */
class AmapLocationCallback implements AMapLocationListener {
    final HomePageFragment fragment;

    AmapLocationCallback(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null or failed fixes are ignored. Location is not stopped here, so every later
        // successful fix sets city again and repeats the weather lookup.
        if (location != null && location.getErrorCode() == 0) {
            fragment.city = location.getCity();
            fragment.searchWeather();
        }
    }
}
