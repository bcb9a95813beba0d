/*
 * Robolectric tests for the home page of MainActivity, each starting from a signed-in car with
 * location permissions granted. They cover sending commands, the connection badge, the car marker,
 * city weather, the map screen and going back to pairing. CityGeocoder is installed as a shadow,
 * and cityIs hands it the Address to report for the next lookup. Location fixes come from
 * ShadowLocationManager, either as last-known fixes set before the activity is built or as fixes
 * simulated afterwards. Broadcast-driven checks idle the main looper before asserting, because the
 * receivers run there.
 */
package aima.myapplication.com.carbaobiao.fragment;

import static org.junit.Assert.assertTrue;
import org.robolectric.shadows.ShadowAlertDialog;
import android.content.DialogInterface;
import aima.myapplication.com.carbaobiao.activity.QuitActivity;
import static aima.myapplication.com.carbaobiao.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.CityGeocoder;
import aima.myapplication.com.carbaobiao.StandIn;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.activity.MapActivity;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import standin.VendorServer;

/**
 * Registering CityGeocoder as a shadow lets the tests choose which city each fix resolves to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityGeocoder.class)
public class HomePageTest {
    private VendorServer server;
    private Application app;

    @Before
    public void signedInWithACar() throws Exception {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
        StandIn.signedInWithCar(server, "AA:BB:CC:DD:EE:01");
        // Fine and coarse location are granted up front so the home page's location paths run at
        // all.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private HomePageFragment home(MainActivity activity) {
        // Assumes the home fragment is always the first one the fragment manager lists.
        return (HomePageFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private void cityIs(String city) {
        // The locality is what mCity shows, and the address line is the same city name with "市"
        // appended.
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setAddressLine(0, city + "市");
        CityGeocoder.cityIs(address);
    }

    private static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void aCommandReachesTheServerWithItsInstruction() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping mute must send instruction "6" to the server, tagged with MyApp.bluetoothAddress
        // as VEHICLE_ID.
        activity.findViewById(R.id.mute).performClick();
        waitFor(() -> !server.instructions.isEmpty());
        assertEquals("6", server.instructions.get(0).get("INSTRUCTIONN"));
        assertEquals(MyApp.bluetoothAddress, server.instructions.get(0).get("VEHICLE_ID"));
    }

    @Test
    public void theBadgeFollowsTheConnectionState() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = (TextView) activity.findViewById(R.id.text_connect);
        assertEquals("未连接", badge.getText().toString());
        ImageView icon = (ImageView) activity.findViewById(R.id.connect);
        assertEquals(R.mipmap.notconnected, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // SPORT_STATE 2 must switch the badge to "已连接", and 3 must switch it back to "未连接". Idling
        // delivers each broadcast before the check.
        app.sendBroadcast(new Intent(LeProxy.sportStateAction).putExtra("SPORT_STATE", 2));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("已连接", badge.getText().toString());
        app.sendBroadcast(new Intent(LeProxy.sportStateAction).putExtra("SPORT_STATE", 3));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("未连接", badge.getText().toString());
    }

    @Test
    public void aPositionBroadcastMovesTheCarMarker() throws Exception {
        // The stored coordinates place the marker when the page opens. A dataLocationAction
        // broadcast must then move both the marker and the camera to 31.2, 121.5.
        SharedPrefs.getInstance().putString("latitude", "39.9");
        SharedPrefs.getInstance().putString("longitude", "116.4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = home(activity);
        assertEquals(39.9, home.carMarker.getPosition().latitude, 1e-9);
        app.sendBroadcast(new Intent(BroadcastActions.dataLocationAction)
                .putExtra("latitude", 31.2).putExtra("longitude", 121.5));
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(31.2, home.carMarker.getPosition().latitude, 1e-9);
        assertEquals(121.5, home.aMap.getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void theCitysWeatherShowsByBothPaths() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        // The first path uses the last-known GPS fix read at start-up and resolves to "北京". The
        // second path is a live network fix that resolves to "天津". The different expected texts
        // and weather prove both lookups ran.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 39.9, 116.4));
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        cityIs("北京");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomePageFragment home = home(activity);
        waitFor(() -> "18℃".equals(home.mDayTemp.getText().toString()));
        assertEquals("晴", home.mWeather.getText().toString());
        assertEquals("北京", home.mCity.getText().toString());

        cityIs("天津");
        shadowOf(manager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 39.1, 117.2));
        waitFor(() -> "高温 16℃".equals(home.mDayTemp.getText().toString()));
        assertEquals("小雨", home.mWeather.getText().toString());
        // The live fix must also be saved, so its latitude "39.1" replaces whatever was stored
        // before.
        assertEquals("39.1", SharedPrefs.getInstance().getString("latitude", ""));
    }

    @Test
    public void withOnlyGpsOnTheFixStillArrives() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        // With the network provider off and no last-known fix, the only way the latitude gets
        // saved is through a live GPS update.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        cityIs("北京");
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 39.2, 117.1));
        waitFor(() -> "39.2".equals(SharedPrefs.getInstance().getString("latitude", "")));
    }

    @Test
    public void theMapScreenOpensAndDrawsTheWayToTheCar() throws Exception {
        SharedPrefs.getInstance().putString("latitude", "39.9");
        SharedPrefs.getInstance().putString("longitude", "116.4");
        LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
        // The phone's own fix (39.8, 116.3) differs from the car's stored spot (39.9, 116.4), so
        // the camera check shows which one car_search centres on.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 39.8, 116.3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view).performClick();
        // waitForStart yields the Intent MainActivity fired, and it is reused to build MapActivity
        // with the same extras.
        Intent open = StandIn.waitForStart(MapActivity.class);

        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        shadowOf(map.getMainLooper()).idle();
        map.findViewById(R.id.car_search).performClick();
        shadowOf(map.getMainLooper()).idle();
        MapView view = (MapView) map.findViewById(R.id.map);
        assertEquals(39.9, view.getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals(116.4, view.getMap().getCameraPosition().target.longitude, 1e-9);
    }

    @Test
    public void backToPairingForgetsTheCar() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Confirming the dialog must start QuitActivity, clear the stored "address" and finish
        // MainActivity.
        activity.findViewById(R.id.relative_connect).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitForStart(QuitActivity.class);
        assertEquals("", SharedPrefs.getInstance().getString("address", ""));
        assertTrue(activity.isFinishing());
    }
}
