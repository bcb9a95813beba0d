/*
 * Runs the home screen: a map showing the car's stored position, a web map, live weather, the
 * connection status and buttons that send vehicle commands. Every command button posts an
 * instruction code to the server through postInstruction. It then either sends a Bluetooth packet
 * when connectState is "Connect", or calls listener, schedules a key task one second later and
 * broadcasts serviceAction. onCreateView starts the AMap location client and, if a provider is
 * enabled, the platform LocationManager. The first fix reaches updateLocation, which geocodes it,
 * stores the coordinates, loads the web map, starts a weather thread and stops further updates.
 * The map lifecycle is forwarded from the fragment's own callbacks.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.activity.MapActivity;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.List;

public class HomePageFragment extends BaseFragment implements AMap.OnMapClickListener, WeatherSearch.OnWeatherSearchListener {
    static boolean sMapReady = false;

    @Bind(R.id.city)
    TextView mCity;
    @Bind(R.id.weather)
    TextView mWeather;
    @Bind(R.id.start)
    TextView mStart;
    @Bind(R.id.connect)
    ImageView mConnect;
    @Bind(R.id.text_connect)
    TextView mTextConnect;
    @Bind(R.id.relative_connect)
    RelativeLayout mRelativeConnect;
    @Bind(R.id.dayTemp_image)
    ImageView mdayTempImage;
    @Bind(R.id.dayTemp)
    TextView mDayTemp;
    private MapView mapView;
    /**
     * Read from the "state" preference in onCreateView with a default of "". Each command handler
     * calls equals on it, so it must be set before any button can be pressed.
     */
    String connectState;
    AMap aMap;
    private UiSettings uiSettings;

    Marker carMarker;
    @Bind(R.id.webview)
    WebView webView;
    String address;
    String fullAddress;
    String locality;
    String city;
    /**
     * Kept as strings exactly as stored in preferences. showCarMarker parses them with
     * Double.parseDouble.
     */
    String latitude;
    String longitude;
    private WeatherSearchQuery weatherQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive liveWeather;

    int clickCount = 0;
    String weatherUrl;
    //定位
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;

    LocationManager locationManager;
    /**
     * One final instance is given to both requestLocationUpdates and removeUpdates, so the removal
     * matches the listener that was registered.
     */
    private final LocationListener locationListener = new LocationUpdateListener(this);

    /**
     * Handles one location fix. It geocodes the fix, saves the coordinates, points the web map at
     * them, starts the weather fetch and unregisters the platform listener. The weather thread is
     * started and updates are stopped even when location is null.
     */
    void updateLocation(Location location) {
        String tip = "";
        if (location != null) {
            double lat = location.getLatitude();
            double lon = location.getLongitude();
            Geocoder gc = new Geocoder(getActivity());

            List<Address> addresses = null;
            try {
                // Asks for up to five address matches, but only the first is used below. A
                // geocoder failure is caught, leaving addresses null.
                addresses = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 5); // 解析经纬度得到地址
                System.out.println(addresses.size() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset on every fix, so a fix that fails to geocode logs an empty address instead of
            // the previous one.
            fullAddress = "";
            if (addresses != null && addresses.size() > 0) {
                fullAddress = addresses.get(0).getAddressLine(0)
                        + ", "
                        + System.getProperty("line.separator")
                        + addresses.get(0).getAddressLine(1)
                        + ", "
                        + addresses.get(0).getAddressLine(2);
                locality = addresses.get(0).getLocality();  // 获得所在城市
            }
            // Stored as "" + double. For example, 30.25 becomes "30.25", which onCreateView reads
            // back on the next creation to place the car marker.
            SharedPrefs.getInstance().putString("latitude", "" + lat);
            SharedPrefs.getInstance().putString("longitude", "" + lon);
            // The page gets lon before lat in its query string.
            webView.loadUrl(ApiUrls.baseUrl + "/static/news/Tmap/TmapBluePoint.html?&lon="
                    + lon + "&lat=" + lat);
            tip = "纬度:" + lat + "/n" + "经度:" + lon;
        } else {
            tip = "无法获取地理信息";
        }
        Log.i("您当前的位置是:/n", tip + "  " + fullAddress + " " + locality);
        WeatherFetchThread weatherThread = new WeatherFetchThread(this);
        weatherThread.start();
        // Makes the platform location request one-shot: updates stop after the first fix delivered
        // to updateLocation.
        stopLocationUpdates();
    }

    /**
     * Removes the listener only while a fine or coarse permission is granted. locationManager is
     * then set to null, so the later call from onDestroy does nothing.
     */
    private void stopLocationUpdates() {
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(locationListener);
                locationManager = null;
            }
        }
    }

    /**
     * Registered on locationClient in onCreateView and released when locationClient.onDestroy
     * runs.
     */
    public AMapLocationListener amapLocationListener = new AmapLocationCallback(this);

    /**
     * Same pattern as the other command buttons, using instruction "3" with the start packet or
     * the start key.
     */
    private void sendStartCommand() {
        postInstruction("3");
        if (connectState.equals("Connect")) {
            sendPacket(BluetoothAddressUtil.startCommand);
            // The flag reset is scheduled one second after the packet send returns.
            handler.postDelayed(new ResetFlagTask(this), 1000L);
        } else {
            // With no "Connect" state, the start key goes to listener at once and SendStartKeyTask
            // runs one second later. The broadcast carries isChecked "true" to serviceAction.
            listener.onResult(true, BluetoothAddressUtil.startKey, true);
            handler.postDelayed(new SendStartKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }

    }

    /**
     * Any exception from the map is caught and ignored, so a camera move never aborts
     * showCarMarker.
     */
    void moveCamera(CameraUpdate update) {
        try {
            aMap.moveCamera(update);
        } catch (Exception e) {
        }
    }

    /**
     * Every delayed command task (ResetFlagTask and the Send...KeyTask classes) is posted through
     * this handler.
     */
    Handler handler = new WeatherHandler(this);
    /**
     * Registered in onCreateView with the filter from createReceiverFilter and unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver connectReceiver = new CarLocationReceiver(this);

    /**
     * AppState.sending is set before the 200 ms pause, so it is already true while the packet is
     * pending.
     */
    void sendPacket(byte[] data) {
        // When called from a button handler, the 200 ms pause runs on the thread that delivered
        // the click, and that thread is blocked until the sleep ends.
        AppState.sending = true;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Goes through the static leProxy held by MainActivity, so that proxy must already exist
        // when a connected command is sent.
        MainActivity.leProxy.sendMessage(data, false);
    }

    private void showCarMarker() {
        // The previous marker is destroyed first so that at most one car marker is on the map.
        if (carMarker != null) {
            carMarker.destroy();
        }
        // Both strings must parse as doubles. onCreateView calls this only when both are
        // non-empty.
        LatLng carLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        carMarker = aMap.addMarker(new MarkerOptions().position(carLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.carposition)));
        // Centers on the car at zoom 16, tilt 30 and bearing 0.
        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(carLatLng, 16, 30, 0)));

    }

    /**
     * Gets the map and its UI settings only the first time. All gestures and zoom controls are
     * turned off, so a tap on the map reaches onMapClick instead of panning it.
     */
    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);//设置地图的滑动手势
        // 地图缩放手势是否启用
        uiSettings.setZoomGesturesEnabled(false);
        // 地图的倾斜手势是否启用
        uiSettings.setTiltGesturesEnabled(false);
        // 地图的旋转手势是否启用
        uiSettings.setRotateGesturesEnabled(false);
        // 地图的所有手势是否启用
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        aMap.setOnMapClickListener(this);
    }

    private IntentFilter createReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        // The receiver listens for the location data action and the LeProxy sport state action.
        filter.addAction(BroadcastActions.dataLocationAction);
        filter.addAction(LeProxy.sportStateAction);
        return filter;
    }

    static boolean sLocationPrompted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, null);
        // Must run before any bound view such as mConnect or webView is touched below.
        ButterKnife.bind(this, view);
        mapView = (MapView) view.findViewById(R.id.my_navi_route_map);
        // The map view needs onCreate with the saved state before setupMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        setupMap();
        address = SharedPrefs.getInstance().getString("address", "");
        // The stored address only chooses which status string is printed; nothing else here
        // depends on it.
        if (address == null || address.equals("")) {

            System.out.println(getResources().getString(R.string.home_page_state_not));
        } else {
            System.out.println(getResources().getString(R.string.home_page_state_yes));
        }
        connectState = SharedPrefs.getInstance().getString("state", "");
        context.registerReceiver(connectReceiver, createReceiverFilter());

        //初始化定位
        locationClient = new AMapLocationClient(context);
        //设置定位回调监听
        locationClient.setLocationListener(amapLocationListener);
        locationOption = new AMapLocationClientOption();
        // Battery_Saving mode is used for the AMap client. Its results go to amapLocationListener.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        // Only the connected look is set here; otherwise the layout's default status is kept.
        if (AppState.connected) {
            mConnect.setImageResource(R.mipmap.connect);
            mTextConnect.setText("已连接");
            mTextConnect.setTextColor(getResources().getColor(R.color.material_green));
        }

        latitude = SharedPrefs.getInstance().getString("latitude", "");
        longitude = SharedPrefs.getInstance().getString("longitude", "");
        // The marker is drawn only when both coordinates were saved earlier by updateLocation. On
        // a first run nothing is shown.
        if (!(latitude == null || latitude.equals("")) && !(longitude == null || longitude.equals(""))) {
            showCarMarker();
        }
        // JavaScript and DOM storage are enabled and caching is off for the page that
        // updateLocation loads, so each load fetches it again.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        // startLocation runs only if the GPS or the network provider is enabled. Otherwise the
        // dialog lets the user open the settings or cancel.
        if (isGpsEnabled(getActivity())) {         // 调用函数isGpsEnabled()来判断定位是否已经打开
            startLocation();
        } else {                                    // 弹出对话框提示用户是否打开
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("请打开定位服务");
            builder.setPositiveButton("确定", new HomePageDialogClickListener(this));
            builder.setNegativeButton("取消", new CancelDialogListener(this));
            builder.show();
        }

        return view;
    }

    /**
     * Requests updates at most every 2000 ms or 10 m, from the network provider when it is enabled
     * and from GPS otherwise. Nothing is requested without a fine or coarse location permission.
     */
    void startLocation() {
        // Kept in the field so that stopLocationUpdates can later remove locationListener from the
        // same manager.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);        // 允许有花费
        criteria.setPowerRequirement(Criteria.POWER_LOW);    // 低功耗
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // "network" is the network provider's name, so network is preferred and GPS is the
            // fallback. With 2000 ms and 10 m, an update needs both the time and the distance to
            // have passed.
            String provider = locationManager.isProviderEnabled("network") ? "network" : LocationManager.GPS_PROVIDER;
            locationManager.getLastKnownLocation(provider);
            locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);
        }
    }

    /**
     * Returns true if either the GPS or the network provider is enabled, which is the same pair
     * startLocation chooses from.
     */
    public boolean isGpsEnabled(final Context context) {
        LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void openLocationSettings(final Context context) {
        // Request code 233 is the case that onActivityResult checks to retry startLocation when
        // the user returns from the settings screen.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 233);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 233 is handled. If the user came back without enabling a provider, a toast
        // repeats the prompt.
        switch (requestCode) {
            case 233: // 进入开启GPS界面后，用户返回
                if (isGpsEnabled(getActivity())) {
                    startLocation();
                } else {
                    ToastUtil.showToast(context, "请打开定位服务");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.start)
    void start() {
        sendStartCommand();
    }

    @OnClick(R.id.view)
    void webview() {
        startActivity(new Intent(context, MapActivity.class));
    }

    @OnClick(R.id.lock)
    void lock() {
        // Instruction "1". The connected branch runs InitThread instead of calling sendPacket
        // directly, then schedules the same flag reset.
        postInstruction("1");
        if (connectState.equals("Connect")) {
            new InitThread(this).start();
            handler.postDelayed(new ResetFlagTask(this), 1000L);

        } else {
            listener.onResult(true, BluetoothAddressUtil.lockKey, true);
            handler.postDelayed(new SendLockKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }
    }

    @OnClick(R.id.unlock)
    void unlock() {
        // Instruction "2", using the unlock packet or the unlock key.
        postInstruction("2");
        if (connectState.equals("Connect")) {
            sendPacket(BluetoothAddressUtil.unlockCommand);
            handler.postDelayed(new ResetFlagTask(this), 1000L);
        } else {
            listener.onResult(true, BluetoothAddressUtil.unlockKey, true);
            handler.postDelayed(new SendUnlockKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }
    }


    @OnClick(R.id.car_search)
    void car_search() {
        // Instruction "4", using the find packet or the find key.
        postInstruction("4");
        if (connectState.equals("Connect")) {
            sendPacket(BluetoothAddressUtil.findCommand);
            handler.postDelayed(new ResetFlagTask(this), 1000L);
        } else {
            listener.onResult(true, BluetoothAddressUtil.findKey, true);
            handler.postDelayed(new SendFindKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }

    }

    @OnClick(R.id.open_seat_lock)
    void open_seat_lock() {
        // Instruction "5", using the seat lock packet or the seat lock key.
        postInstruction("5");
        if (connectState.equals("Connect")) {
            sendPacket(BluetoothAddressUtil.seatLockCommand);
            handler.postDelayed(new ResetFlagTask(this), 1000L);
        } else {
            listener.onResult(true, BluetoothAddressUtil.seatLockKey, true);
            handler.postDelayed(new SendSeatLockKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }
    }

    @OnClick(R.id.mute)
    void mute() {
        // Instruction "6", using the mute packet or the mute key.
        postInstruction("6");
        if (connectState.equals("Connect")) {
            sendPacket(BluetoothAddressUtil.muteCommand);
            handler.postDelayed(new ResetFlagTask(this), 1000L);
        } else {
            listener.onResult(true, BluetoothAddressUtil.muteKey, true);
            handler.postDelayed(new SendMuteKeyTask(this), 1000L);
            Intent intent = new Intent();
            intent.setAction(BroadcastActions.serviceAction);
            intent.putExtra("isChecked", "true");
            context.sendBroadcast(intent);
        }
    }

    @OnClick(R.id.relative_connect)
    void relative_connect() {
        // Asks for confirmation first. Cancel is handled by CancelDialogListener and confirm by
        // QuitConfirmListener.
        new AlertDialog.Builder(context).setTitle(getResources().getString(R.string.tips)).setMessage("您确定要进入匹配界面？").setNegativeButton(getResources().getString(R.string.cancel), new CancelDialogListener(this)).setPositiveButton(getResources().getString(R.string.Sure), new QuitConfirmListener(this)).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view, the broadcast receiver, the AMap location client and any platform
        // location updates still registered.
        mapView.onDestroy();
        getActivity().unregisterReceiver(connectReceiver);
        locationClient.onDestroy();
        stopLocationUpdates();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        System.out.println("地图点击");
        Intent intent = new Intent(context, MapActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
        // Only result code 1000 with a non-null live result updates the views. Every other case
        // shows an error built from rCode.
        if (rCode == 1000) {
            if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                liveWeather = weatherLiveResult.getLiveResult();
                mWeather.setText(liveWeather.getWeather());
                mDayTemp.setText(liveWeather.getTemperature() + "℃");
                // mCity shows the city field, the same value searchWeather used for the query.
                mCity.setText(city);
                // Exact matches are checked first, then substrings in a fixed order. For example,
                // "雨夹雪" contains 雪, so it gets snow before the 雨 test is reached. "雷阵雨" matches 阵雨
                // before 雨, so it gets shower instead of rain. Any text that matches nothing falls
                // back to cloudy.
                if (liveWeather.getWeather().equals("晴")) {
                    mdayTempImage.setImageResource(R.mipmap.sunny);
                } else if (liveWeather.getWeather().equals("多云")) {
                    mdayTempImage.setImageResource(R.mipmap.cloudy);
                } else if (liveWeather.getWeather().equals("雾")) {
                    mdayTempImage.setImageResource(R.mipmap.cloudy);
                } else if (liveWeather.getWeather().indexOf("雪") > -1) {
                    mdayTempImage.setImageResource(R.mipmap.snow);
                } else if (liveWeather.getWeather().indexOf("阴") > -1) {
                    mdayTempImage.setImageResource(R.mipmap.overcast);
                } else if (liveWeather.getWeather().indexOf("阵雨") > -1) {
                    mdayTempImage.setImageResource(R.mipmap.shower);
                } else if (liveWeather.getWeather().indexOf("雨") > -1) {
                    mdayTempImage.setImageResource(R.mipmap.rain);
                } else {
                    mdayTempImage.setImageResource(R.mipmap.cloudy);
                }
            } else {
                ToastUtil.showError(context, rCode);

            }
        } else {
            ToastUtil.showError(context, rCode);

        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult forecastResult, int i) {

    }

    /**
     * The vehicle id is the stored Bluetooth address. The three voltage fields are always sent as
     * the fixed strings "60", "60" and "100", whatever the vehicle reports.
     */
    public RequestParams buildParams(String action) {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("INSTRUCTIONN", action);
        params.put("INTERFACE", "HomePage");
        params.put("VOLTAGE", "60");
        params.put("VOLTAGE_NOW", "60");
        params.put("VOLTAGE_PERCENT", "100");
        return params;
    }

    void postInstruction(String instruction) {
        // The post is asynchronous and its reply goes to CommandResultListener. Each command calls
        // this before choosing its branch, so the instruction is posted whether or not the vehicle
        // is connected.
        new AsyncHttpClient().post(ApiUrls.saveInstructUrl, buildParams(instruction), new CommandResultListener(this));
    }

    /**
     * 天气查询
     */
    final void searchWeather() {

        // The query uses the city field as it stands when this runs. Each call builds a new
        // WeatherSearch, and its live result comes back through onWeatherLiveSearched on this
        // fragment.
        weatherQuery = new WeatherSearchQuery(city,
                WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实况天气为WEATHER_TYPE_LIVE、预报天气为WEATHER_TYPE_FORECAST
        weatherSearch = new WeatherSearch(getActivity());
        weatherSearch.setOnWeatherSearchListener(this);
        weatherSearch.setQuery(weatherQuery);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }
}
