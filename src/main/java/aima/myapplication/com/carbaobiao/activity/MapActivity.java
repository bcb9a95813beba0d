/*
 * Shows a map with the car placed at the coordinates last saved under "latitude" and "longitude".
 * It then asks for the phone's position in two ways: a one-shot AMap fix handled by
 * AmapLocationCallback, and GPS updates passed through GpsLocationCallback to updateLocation,
 * which either centres the camera or offers the location settings. Car_search sets
 * routeAfterLocate, clears addressAfterLocate and starts a fresh fix. showRoute replaces the car
 * marker and centres on it. onDestroy removes the GPS listener and stops the client before it
 * destroys the map.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * The full map: the phone's position, the car's last known position, and the way from one to the
 * other ("寻车").
 */
public class MapActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.map)
    MapView mapView;

    /**
     * Taken from mapView in onCreate; every marker and camera call goes through it.
     */
    AMap aMap;
    Marker marker;
    /**
     * Only one car marker exists at a time, because showRoute destroys the old one before adding a
     * new one.
     */
    Marker carMarker;
    /**
     * The saved coordinates are kept as the strings read from SharedPrefs.
     */
    String latitude;
    String longitude;
    String locality;
    /**
     * Starts false and addressAfterLocate starts true; only Car_search changes them.
     */
    boolean routeAfterLocate;
    boolean addressAfterLocate = true;
    AMapLocationClient locationClient;
    /**
     * A final field, so onDestroy removes the same listener object that onCreate registered.
     */
    private final LocationListener gpsListener = new GpsLocationCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        mTitle.setText("车辆位置");
        // MapView needs its lifecycle forwarded, and onCreate must run before getMap returns a
        // usable map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // The default "0" puts the marker at 0,0 when nothing has been saved yet; a saved value
        // that is not a number makes parseDouble throw.
        latitude = SharedPrefs.getInstance().getString("latitude", "0");
        longitude = SharedPrefs.getInstance().getString("longitude", "0");
        LatLng car = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        carMarker = aMap.addMarker(new MarkerOptions().position(car).icon(BitmapDescriptorFactory.fromResource(R.mipmap.carposition)));
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(new AmapLocationCallback(this));
        // The once-only option makes the client deliver a single fix and stop, which is why
        // Car_search has to call startLocation again.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.startLocation();
        // Asks for GPS updates at most every 1000 ms with no minimum distance. Without location
        // permission the call throws SecurityException, which is caught and printed so the screen
        // still opens.
        try {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
        locationClient.stopLocation();
        mapView.onDestroy();
        super.onDestroy();
    }

    void changeCamera(CameraUpdate update) {
        // moveCamera jumps to the new view without any animation.
        aMap.moveCamera(update);
    }

    /**
     * Draws the way from the phone to the car: the car's marker at the end, the camera on it.
     */
    void showRoute(String start, double carLatitude, double carLongitude, String end) {
        if (carMarker != null) {
            // The old marker is destroyed first so the car isn't drawn twice.
            carMarker.destroy();
        }
        LatLng car = new LatLng(carLatitude, carLongitude);
        carMarker = aMap.addMarker(new MarkerOptions().position(car).icon(BitmapDescriptorFactory.fromResource(R.mipmap.carposition)));
        // Zoom 16, tilt 30 degrees and bearing 0 (north up), the same view updateLocation uses for
        // the phone.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(car, 16.0f, 30.0f, 0.0f)));
    }

    /**
     * A fix from the GPS; none means it is off, so the location settings are offered.
     */
    void updateLocation(Location location) {
        if (location == null) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("GPS未打开，是否前往设置？")
                    .setPositiveButton("设置", new LocationSettingsPositiveListener(this))
                    .setNegativeButton("取消", new LocationSettingsNegativeListener(this)).show();
        } else {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), 16.0f, 30.0f, 0.0f)));
        }
    }

    /**
     * Takes any Activity, so a dialog listener can open the settings from whatever context it
     * holds.
     */
    void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    void new_address() {
        // Only offers the settings screen; it doesn't start a new fix itself.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("定位新地址需要打开GPS，是否前往设置？")
                .setPositiveButton("设置", new NewAddressPositiveListener(this))
                .setNegativeButton("取消", new NewAddressNegativeListener(this)).show();
    }

    void Car_search() {
        // The flags are set before startLocation so they are already in place when the fix
        // callback arrives.
        routeAfterLocate = true;
        addressAfterLocate = false;
        locationClient.startLocation();
    }

    void title_left() {
        finish();
    }
}
