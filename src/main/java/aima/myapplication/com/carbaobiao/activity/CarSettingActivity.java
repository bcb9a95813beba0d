/*
 * Collects the details of one electric vehicle and posts them to the server as the step after
 * connecting the vehicle. Each tappable row either opens a bottom popup, starts another screen for
 * a result, or shows a toast. The popup rows share a single pattern: createPopup builds the
 * window, an add*Options method refills the shared options list, and a show* method binds that
 * list to the popup and attaches listeners. Every choice is written into the carInfo record, which
 * onCreate seeds with preset values after initViews has created it. The "下一步" title button runs
 * validateCarInfo and then posts buildCarInfoParams, including the coordinates from a one-shot
 * AMap location request started in onCreate.
 */
package aima.myapplication.com.carbaobiao.activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.CarSettingAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.VehicleStatus;
import aima.myapplication.com.carbaobiao.utils.DialogBuilder;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ToastUtil;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车辆信息设置
 */
public class CarSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Anchor view passed to showAtLocation by every popup on this screen.
     */
    private LinearLayout selectSizeLayout;
    private RelativeLayout carbrandLayout;
    private RelativeLayout carmodelLayout;
    private RelativeLayout carframeLayout;
    private RelativeLayout carVoltageLayout;
    private RelativeLayout carTyreLayout;
    private RelativeLayout carColorLayout;
    private RelativeLayout carBatteryLayout;
    private RelativeLayout carPowerLayout;
    private RelativeLayout carSpeedLayout;
    private RelativeLayout buyDateLayout;
    private RelativeLayout addressLayout;

    private RelativeLayout rootLayout;
    private ImageView titleLeftImage;
    /**
     * The next three fields are replaced on each createPopup call. showOptionPopup reassigns
     * listView, cancelText and completeText from the current popupView, so anything that reads
     * them must run after it.
     */
    ListView listView;
    PopupWindow popupWindow;
    View popupView;

    TextView cancelText;
    TextView completeText;

    private TextView titleText;
    private TextView titleRightText;

    InputFilter addressFilter = new CarSettingInputFilter(this);

    TextView brandText;
    TextView modelText;
    TextView frameText;
    private TextView voltageText;
    private TextView tyreText;
    TextView colorText;
    private TextView buyDateText;
    TextView batteryText;
    TextView powerText;
    TextView speedText;
    private EditText telText;
    private EditText sellerText;
    EditText addressText;
    private TextView carAddressText;

    /**
     * The working record for the form, used through these VehicleStatus accessors: label holds the
     * brand id, id the brand name, mileage the model id, vin the model name, location the frame
     * number, plate the voltage, owner the tyre size, model the purchase date, temperature the
     * dealer name and fuel the dealer phone.
     */
    VehicleStatus carInfo;
    /**
     * Each of these scratch values is reset to "" whenever its picker opens, so a value from an
     * earlier opening never carries over.
     */
    String modelId;
    String modelName;
    String colorValue;
    String powerValue;
    String speedValue;
    String batteryValue;
    private final String logTag = "CarSettingActivity";

    private BluetoothDevice bluetoothDevice = null;
    /**
     * Text of the last voltage or tyre button clicked. onClick compares it against fixed labels to
     * decide which carInfo field to write.
     */
    private String selectedVoltageText = "";
    /**
     * One list shared by every option popup. Each add*Options method and parseModelList clears it
     * before refilling it, so only the most recently opened picker's entries are ever present.
     */
    private List<VehicleStatus> options = new ArrayList<>();
    private CarSettingAdapter optionAdapter;
    private String memberId;
    private String pendingResult = null;
    /**
     * Set by parseModelList to the server's message on result "0", or to a fixed success text on
     * result "1".
     */
    private String resultMessage;
    private String vehicleId;

    public AMapLocationClient locationClient = null;

    public AMapLocationClientOption locationOption = null;

    /**
     * The value "1" means the screen was opened from the vehicle list, and onKeyDown then only
     * finishes on back. Any other value, including null, routes to QuitActivity.
     */
    String carListFlag;//有没有车辆列表标记
    //声明定位回调监听器
    public AMapLocationListener locationListener = new CarLocationListener(CarSettingActivity.this);
    /**
     * Sent as LAT and LON by buildCarInfoParams. As double fields they read 0.0 until something
     * assigns them.
     */
    double latitude;
    double longitude;

    /**
     * Call this before showPowerPopup, which returns without showing anything when options is
     * empty. It yields ten entries tagged "power", from 180W up to 3000W.
     */
    private void addPowerOptions() {
        options.clear();
        VehicleStatus carinfo = new VehicleStatus("power", "180W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "240W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "350W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "500W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "800W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "1000W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "1200W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "1500W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "2000W");
        options.add(carinfo);
        carinfo = new VehicleStatus("power", "3000W");
        options.add(carinfo);
    }
    /**
     * Clears options and adds eleven "speed" entries, from 30km/h to 80km/h in steps of 5, for
     * showSpeedPopup.
     */
    private void addSpeedOptions() {
        options.clear();
        VehicleStatus carinfo = new VehicleStatus("speed", "30km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "35km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "40km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "45km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "50km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "55km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "60km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "65km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "70km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "75km/h");
        options.add(carinfo);
        carinfo = new VehicleStatus("speed", "80km/h");
        options.add(carinfo);
    }
    /**
     * 初始化控件
     */
    private void initViews() {
        // Looks up every row and value view and routes all row clicks to onClick. It must run
        // after setContentView in onCreate, because findViewById would return null before the
        // layout is set.
        rootLayout = (RelativeLayout) findViewById(R.id.activity_main);
        titleText = (TextView) findViewById(R.id.title);
        titleRightText = (TextView) findViewById(R.id.title_right);
        titleLeftImage = (ImageView) findViewById(R.id.title_left);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("车辆设置");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText("下一步");
        carbrandLayout = (RelativeLayout) findViewById(R.id.carbrand);
        carmodelLayout = (RelativeLayout) findViewById(R.id.carmodel);
        carframeLayout = (RelativeLayout) findViewById(R.id.carframe);
        carVoltageLayout = (RelativeLayout) findViewById(R.id.carVoltage);
        carTyreLayout = (RelativeLayout) findViewById(R.id.carTyre);
        carColorLayout = (RelativeLayout) findViewById(R.id.carColor);
        carBatteryLayout = (RelativeLayout) findViewById(R.id.carBattery);
        carPowerLayout= (RelativeLayout) findViewById(R.id.carPower);
        carSpeedLayout = (RelativeLayout) findViewById(R.id.carSpeed);

        buyDateLayout= (RelativeLayout) findViewById(R.id.relativebuydate);
        addressLayout = (RelativeLayout) findViewById(R.id.relativeaddress);
        addressLayout.setOnClickListener(this);


        buyDateLayout.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        titleLeftImage.setOnClickListener(this);
        carbrandLayout.setOnClickListener(this);
        carmodelLayout.setOnClickListener(this);
        carframeLayout.setOnClickListener(this);
        carVoltageLayout.setOnClickListener(this);
        carTyreLayout.setOnClickListener(this);
        carColorLayout.setOnClickListener(this);
        carBatteryLayout.setOnClickListener(this);
        carPowerLayout.setOnClickListener(this);
        carSpeedLayout.setOnClickListener(this);
        brandText = (TextView) findViewById(R.id.myBrandText);
        frameText = (TextView) findViewById(R.id.myFrameText);
        modelText = (TextView) findViewById(R.id.myModelText);
        voltageText = (TextView) findViewById(R.id.myVoltageText);
        tyreText = (TextView) findViewById(R.id.myTyreText);
        colorText = (TextView)findViewById(R.id.myColorText);
        buyDateText = (TextView) findViewById(R.id.myBuyDateText);
        batteryText = (TextView) findViewById(R.id.myBatteryText);
        powerText = (TextView)findViewById(R.id.myPowerText);
        speedText = (TextView)findViewById(R.id.mySpeedText);
        telText = (EditText) findViewById(R.id.myTelText);
        sellerText = (EditText)findViewById(R.id.mySellerText);
        addressText = (EditText) findViewById(R.id.myAddressText);
        // addressText and carAddressText also route to onClick, but onClick has no case for either
        // id, so tapping them does nothing there.
        addressText.setOnClickListener(this);
        carAddressText = (TextView)findViewById(R.id.carAddressText);
        carAddressText.setOnClickListener(this);

        selectSizeLayout = (LinearLayout) findViewById(R.id.select_size_layout);

        // The Bluetooth device, if any, that the launching intent passed under EXTRA_DEVICE. It is
        // null when the extra is absent.
        bluetoothDevice = (BluetoothDevice) getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // carInfo must exist before setBuyDateToday, which writes into it. Because this line
        // replaces any earlier record, onCreate applies its preset values only after initViews
        // returns.
        carInfo = new VehicleStatus();

        // 默认设置购买时间为当前
        setBuyDateToday();
    }

    /**
     * Formats the current time as a yyyy-MM-dd string in the device's default time zone. It shows
     * the string and stores it through setModel, which buildCarInfoParams later sends as BUY_TIME.
     */
    private void setBuyDateToday() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = sDateFormat.format(new Date(System
                .currentTimeMillis()));
        buyDateText.setText(today);
        carInfo.setModel(today);
    }

    /**
     * Asks the input method manager to close the keyboard attached to the given window. A null
     * token is ignored.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Returns true only when v is an EditText and the touch falls outside its on-window bounds; a
     * null or non-EditText view gives false. For a field at (100,200) sized 300x50, a touch at
     * (150,220) is inside and gives false, while (50,220) gives true. Points exactly on an edge
     * count as outside, because the comparisons are strict.
     */
    private boolean isTouchOutsideEditText (View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }
    // 点击空白位置 隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, so the keyboard closes once per gesture rather than on
        // every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();      //得到当前获得焦点的View
            if (isTouchOutsideEditText(v, event)) {
                hideSoftInput(v.getWindowToken());  //请求隐藏当前获得焦点的View的输入键盘
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取APP的名称
     */
    public static synchronized String getAppName(Context context) {
        // Reads the application label through its resource id. If the label has no resource id,
        // labelRes is 0 and getString throws; that and any other failure are caught, and the
        // method returns null.
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int id = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Parses the model-list JSON reply. Result "0" only records the message. Result "1" rebuilds
     * options from varList, storing MODEL_ID through setMileage and MODEL_NAME through setVin. Any
     * other result leaves options unchanged.
     */
    void parseModelList(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String result = jsonObject.getString("result");
            if (result.equals("0")) {
                resultMessage = jsonObject.getString("message");
            } else if (result.equals("1")) {
                // Options is cleared before the loop, so if a JSON error is thrown partway
                // through, the list keeps only the items added so far and has no trailing "其他"
                // entry.
                options.clear();
                resultMessage = "获取型号列表数据成功";
                JSONArray jsonArray = jsonObject.getJSONArray("varList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    VehicleStatus carinfo = new VehicleStatus();
                    carinfo.setMileage(jsonItem.getString("MODEL_ID"));
                    carinfo.setVin(jsonItem.getString("MODEL_NAME"));
                    System.out.println("i="+i+" MODEL_ID=" + jsonItem.getString("MODEL_ID") + " MODEL_NAME=" + jsonItem.getString("MODEL_NAME"));
                    options.add(carinfo);
                }
                // Appends a "其他" choice after the server's models, so a successful reply always
                // gives at least one entry, even when varList is empty.
                VehicleStatus otherModel= new VehicleStatus("其他");
                options.add(otherModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the vehicle-settings request from fixed values. Only MEMBER_ID and VEHICLE_ID vary,
     * and both are read from MyApp's static fields rather than from this activity's memberId and
     * vehicleId.
     */
    private RequestParams buildSaveParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        System.out.println("MEMBER_ID："+MyApp.memberId);
        params.put("SYSTEM", "Android");
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        System.out.println("VEHICLE_ID："+vehicleId);
        System.out.println("感应功能："+"1");
        params.put("INDUCTION", "1");
        System.out.println("感应距离："+"4");
        params.put("INDUCTION_DISTANCE", "4");
        System.out.println("摇一摇："+"0");
        params.put("SHAKE", "0");
        System.out.println("按键解锁："+"0");
        params.put("AKEY", "0");
        System.out.println("仪表校准："+"-1");
        params.put("METER_CHECK", "-1");
        System.out.println("手机报警："+"1");
        params.put("ALARM", "0");
        System.out.println("语音提示："+"1");
        params.put("VOICE", "1");
        System.out.println("自动设防："+"0");
        params.put("PROTECT", "0");
        System.out.println("骑车模式："+"1");
        params.put("RIDE_TYPE", "1");
        System.out.println("无电助推："+"1");
        params.put("BOOST", "0");
        System.out.println("无电续航："+"0");
        params.put("LIFE", "0");
        System.out.println("最大车速："+"60");
        params.put("MAX_SPEED", "60");
        System.out.println("最大启动电流："+"100");
        params.put("MAX_CURRENT", "100");
        params.put("BLUE_VERSION", "2");
        params.put("GUARD", "0");
        return params;
    }

    /**
     * Posts the settings from buildSaveParams asynchronously. The reply is handled by
     * SaveVehicleCallback, which receives this activity.
     */
    final void saveVehicleSettings(){
            AsyncHttpClient http = new AsyncHttpClient();
            http.post(ApiUrls.saveSettingUrl, buildSaveParams(), new SaveVehicleCallback(CarSettingActivity.this));
    }

    /**
     * Tags the vehicle, identified by MyApp.bluetoothAddress, with the fixed Bluetooth type
     * "广播蓝牙".
     */
    private RequestParams buildBluetoothParams() {
        RequestParams params = new RequestParams();
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("BLUE_TYPE","广播蓝牙");
        return params;
    }

    final void uploadBluetoothType() {
            AsyncHttpClient http = new AsyncHttpClient();
            http.post(ApiUrls.setBlueTypeUrl, buildBluetoothParams(), new BluetoothTypeCallback(CarSettingActivity.this));
    }

    /**
     * Six color choices; the last is "其他". Fill this before showColorPicker, which returns early
     * on an empty list.
     */
    private void addColorOptions() {
        options.clear();
        VehicleStatus carinfo = new VehicleStatus("color", "黑色");
        options.add(carinfo);
        carinfo = new VehicleStatus("color", "白色");
        options.add(carinfo);
        carinfo = new VehicleStatus("color", "红色");
        options.add(carinfo);
        carinfo = new VehicleStatus("color", "银色");
        options.add(carinfo);
        carinfo = new VehicleStatus("color", "橙色");
        options.add(carinfo);
        carinfo = new VehicleStatus("color", "其他");
        options.add(carinfo);
    }

    /**
     * Twelve battery capacity choices, from 12AH to 45AH, tagged "battery".
     */
    private void addBatteryOptions() {
        options.clear();
        VehicleStatus carinfo = new VehicleStatus();
        carinfo = new VehicleStatus("battery", "12AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "14AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "15AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "20AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "22AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "24AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "28AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "30AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "32AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "35AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "42AH");
        options.add(carinfo);
        carinfo = new VehicleStatus("battery", "45AH");
        options.add(carinfo);
    }

    /**
     * 弹出拍照布局
     */
    void showFrameInputPopup() {
        // Needs the popupView and popupWindow created by createPopup(1). The transparent
        // background replaces the BitmapDrawable set in createPopup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% alpha while the popup is shown.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        TextView cannelText = (TextView) popupView.findViewById(R.id.cannel);
        cannelText.setOnClickListener(new CarSettingDismissListener(this));
        TextView tokePhotoTV = (TextView) popupView.findViewById(R.id.takephoto);
        // Reuses the photo popup layout and relabels its two buttons as manual entry and scan
        // entry for the frame number.
        tokePhotoTV.setText("手动输入");
        tokePhotoTV.setOnClickListener(new ManualInputListener(this));
        TextView choosePhotoTV = (TextView) popupView.findViewById(R.id.choosephoto);
        choosePhotoTV.setText("扫码输入");
        choosePhotoTV.setOnClickListener(new ScanInputListener(this));
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Below Android N the popup is pinned to the bottom-left of the anchor's window. From N
        // onward it is placed at left gravity with a y offset equal to the anchor's height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }

    /**
     * 显示Option弹窗
     *
     * @param title 标题
     */
    void showOptionPopup(String title, int type) {

        // Binds options to the list inside the current popupView and shows the popup, but attaches
        // no complete or item listener. Callers add those to the completeText and listView fields
        // right after this returns.
        listView = (ListView) popupView.findViewById(R.id.listview);
        cancelText = (TextView) popupView.findViewById(R.id.cancel);
        completeText = (TextView) popupView.findViewById(R.id.complete);
        TextView popName = (TextView) popupView.findViewById(R.id.popname);
        popName.setText(title);
        cancelText.setOnClickListener(new CarSettingDismissListener(this));
        // The type tells CarSettingAdapter which kind of entry it is showing: 1 for models, 2 for
        // colors, 3 for battery, 4 for power and 5 for speed.
        optionAdapter = new CarSettingAdapter(context, options, type);
        listView.setSelector(R.mipmap.a1);
        listView.setAdapter(optionAdapter);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }
    /**
     * Removes spaces and keeps only the characters '0' through '9'. For example, "15AH" becomes
     * "15", "30km/h" becomes "30", and an input with no digits gives "". src must not be null.
     */
    public String extractDigits(String src) {
        src = src.replace(" ", "");
        System.out.println(src);
        String str = "";
        for (int i = 0; i < src.length(); i++) {
            // 48 and 57 are the character codes of '0' and '9'.
            if (src.charAt(i) >= 48 && src.charAt(i) <= 57) {
                str += src.charAt(i);
            }
        }

        return str;
    }

    /**
     * 创建 popup 布局
     */
    void createPopup(int type) {
        // Type 0 inflates the list layout, 1 the two-button input layout and 2 the voltage/tyre
        // button layout. Any other type keeps the previous popupView.
        if (type == 0) {
            popupView = getLayoutInflater().inflate(R.layout.list_carbrand, null);

        }
        if (type == 1) {
            popupView = getLayoutInflater().inflate(R.layout.takephoto, null);
        }
        if(type==2){
            popupView = getLayoutInflater().inflate(R.layout.voltagetyre,null);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A focusable, outside-touchable popup with a background drawable is dismissed by a tap
        // outside it or by the back key.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Returns without showing anything when options is empty. It uses local views rather than the
     * listView, cancelText and completeText fields, and adapter type 1 for the model rows.
     */
    void showModelPicker() {
        if (options.size() == 0) return;
        modelId = "";
        modelName = "";
        final ListView listView = (ListView) popupView.findViewById(R.id.listview);
        TextView cancelText = (TextView) popupView.findViewById(R.id.cancel);
        TextView completeText = (TextView) popupView.findViewById(R.id.complete);
        TextView popName = (TextView) popupView.findViewById(R.id.popname);
        popName.setText("车辆型号");
        cancelText.setOnClickListener(new CarSettingDismissListener(this));
        completeText.setOnClickListener(new CarModelClickListener(this));
        optionAdapter = new CarSettingAdapter(context, options, 1);
        listView.setAdapter(optionAdapter);
        listView.setSelector(R.mipmap.a1);
        listView.setOnItemClickListener(new CarModelItemClickListener(this));
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int[] location = new int[2];
            popupView.getLocationOnScreen(location);
            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }

    /**
     * Must be called after addColorOptions. The listeners are attached after showOptionPopup
     * because that call is what assigns completeText and listView.
     */
    void showColorPicker() {
        if (options.size() == 0) return;
        colorValue = "";
        showOptionPopup("车的颜色", 2);
        completeText.setOnClickListener(new CarColorClickListener(this));
        listView.setOnItemClickListener(new CarColorItemClickListener(this));
    }

    /**
     * Type 0 labels the six buttons as voltages. Type 1 relabels the same buttons as tyre sizes
     * and hides the fifth one. Every button routes back to onClick, which tells the two modes
     * apart by the button's text.
     */
    void showVoltagePopup(int type) {
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        TextView cannelText = (TextView) popupView.findViewById(R.id.cannel);//取消
        cannelText.setOnClickListener(new CarSettingDismissListener(this));
        if (type == 0) {
            TextView voltage36 = (TextView) popupView.findViewById(R.id.voltage36);
            TextView voltage48 = (TextView) popupView.findViewById(R.id.voltage48);
            TextView voltage60 = (TextView) popupView.findViewById(R.id.voltage60);
            TextView voltage72 = (TextView) popupView.findViewById(R.id.voltage72);
            TextView voltage80 = (TextView) popupView.findViewById(R.id.voltage80);
            TextView voltage84 = (TextView) popupView.findViewById(R.id.voltage84);
            voltage36.setText("36V");
            voltage48.setText("48V");
            voltage60.setText("60V");
            voltage72.setText("72V");
            voltage80.setText("80V");
            voltage84.setText("84V");
            voltage36.setOnClickListener(this);
            voltage48.setOnClickListener(this);
            voltage60.setOnClickListener(this);
            voltage72.setOnClickListener(this);
            voltage80.setOnClickListener(this);
            voltage84.setOnClickListener(this);
        }
        // In tyre mode only five sizes are offered, so voltage80 is hidden; onClick's voltage80
        // case only handles "80V".
        if (type == 1) {
            TextView voltage36 = (TextView) popupView.findViewById(R.id.voltage36);
            TextView voltage48 = (TextView) popupView.findViewById(R.id.voltage48);
            TextView voltage60 = (TextView) popupView.findViewById(R.id.voltage60);
            TextView voltage72 = (TextView) popupView.findViewById(R.id.voltage72);
            TextView voltage80 = (TextView) popupView.findViewById(R.id.voltage80);
            TextView voltage84 = (TextView) popupView.findViewById(R.id.voltage84);

            voltage80.setVisibility(View.GONE);
            voltage36.setText("8寸");
            voltage48.setText("10寸");
            voltage60.setText("12寸");
            voltage72.setText("14寸");
            voltage84.setText("16寸");
            voltage36.setOnClickListener(this);
            voltage48.setOnClickListener(this);
            voltage60.setOnClickListener(this);
            voltage72.setOnClickListener(this);
            voltage84.setOnClickListener(this);
        }
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            int[] location = new int[2];
            popupView.getLocationOnScreen(location);

            popupWindow.showAtLocation(selectSizeLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            popupWindow.update();
        } else {
            popupWindow.showAtLocation(selectSizeLayout, Gravity.LEFT, 0, selectSizeLayout.getHeight());
        }
    }

    /**
     * The same pattern as showColorPicker, for battery capacity with adapter type 3.
     */
    void showBatteryPopup() {
        if (options.size() == 0) return;//电瓶容量列表为空
        batteryValue = "";
        showOptionPopup("电池容量", 3);
        completeText.setOnClickListener(new CarBatteryClickListener(this));
        listView.setOnItemClickListener(new CarBatteryItemClickListener(this));
    }

    /**
     * Power picker with adapter type 4. The complete button goes to CarSettingExtraClickListener.
     */
    void showPowerPopup() {
        if (options.size() == 0) return;//功率列表为空
        powerValue = "";
        showOptionPopup("电机功率",4);
        completeText.setOnClickListener(new CarSettingExtraClickListener(this));
        listView.setOnItemClickListener(new CarPowerItemClickListener(this));
    }

    /**
     * Speed picker with adapter type 5.
     */
    void showSpeedPopup(){
        if (options.size() == 0) return;//极速列表为空
        speedValue = "";
        showOptionPopup("极速",5);
        cancelText.setOnClickListener(new CarSettingDismissListener(this));
        completeText.setOnClickListener(new SpeedConfirmListener(this));
        listView.setOnItemClickListener(new SpeedItemClickListener(this));
    }

    /**
     * Two requests are handled: code 1 returns a frame number in the "result" extra, and code 223
     * is the brand picker started from the brand row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle bundle;
        String msg;
        String brankname;

        switch (requestCode) {
            // On RESULT_OK the result is toasted and the popup dismissed. The frame number and its
            // text are updated only when the result is non-empty.
            case 1:

                if (resultCode == RESULT_OK) {
                    bundle = data.getExtras();
                    Toast.makeText(getApplicationContext(), bundle.getString("result"), Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    msg = bundle.getString("result");
                    if (!msg.equals("")){
                        carInfo.setLocation(msg);
                        frameText.setText(msg);
                    }
                }
                break;
            // The brand screen reports success with resultCode 1 and passes the brand name in
            // "name" and its id in "ID".
            case 223:
                if (requestCode == 223) {
                    switch (resultCode) {
                        case 1:
                            if (data.getStringExtra("name") != null) {
                                msg = data.getStringExtra("name");//第一个界面传递过来的名称
                                brankname = data.getStringExtra("ID");//第一个界面传递过来的ID
                                carInfo.setId(msg);
                                carInfo.setLabel(brankname);

                                brandText.setText(msg);
                                // Choosing a brand clears the displayed model and the stored model
                                // name, so a model from the previous brand cannot be submitted and
                                // validateCarInfo will ask for a new one.
                                if (!msg.equals("")) {
                                    modelText.setText("");
                                    carInfo.setVin("");
                                }
                            }
                    }

                }
                break;
            default:
                break;
        }

    }
    /**
     * Handles both the form rows and the buttons inside the voltage/tyre popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /*
             * 品牌，型号，车架号，电压，轮胎，颜色，电瓶，电机功率，极速，购买时间，地址
             */
            case R.id.carbrand://品牌
                // Request code 223 must match the case in onActivityResult.
                Intent brandIntent = new Intent(this, SortListActivity.class);
                startActivityForResult(brandIntent, 223);
                break;
            case R.id.carframe:
                //车架号支持手动输入和扫码输入
                createPopup(1);
                showFrameInputPopup();
                break;
            case R.id.carmodel: {
                createPopup(0);

                // The model list is requested only once a brand id is known. Without one, a dialog
                // asks the user to enter the brand.
                if (carInfo.getLabel() != null && !carInfo.getLabel().equals("")) {
                    requestModelList();
                } else {
                    //输入车品牌
                    new DialogBuilder(this)
                            .setLayout(R.layout.content_dialog)
                            .setViewInitCallback(new DialogViewListener(this))
                            .setTitle("请输入")
                            .setPositiveListener(new DialogConfirmListener(this))
                            .setNegativeListener(new DialogCancelListener(this))
                            .setWidth(600)
                            .create()
                            .show();
                }
            }
            break;
            case R.id.carVoltage://电压
                // Voltage and tyre share one layout; the argument to showVoltagePopup picks how
                // its buttons are labelled.
                createPopup(2);
                showVoltagePopup(0);
                break;
            case R.id.carTyre://轮胎
                createPopup(2);
                showVoltagePopup(1);
                break;
            case R.id.carColor://颜色
                // Each list row follows the same order: build the popup, fill options, then show
                // the picker.
                createPopup(0);
                addColorOptions();
                showColorPicker();
                break;
            case R.id.carBattery://电池容量
                createPopup(0);
                addBatteryOptions();
                showBatteryPopup();
                break;
            case R.id.carPower://电机功率
                createPopup(0);
                addPowerOptions();
                showPowerPopup();
                break;
            case R.id.relativebuydate://时间设置直接获取当前
                ToastUtil.showToast(context,"时间为自动获取");
                break;
            case R.id.relativeaddress://地址自动获取
                ToastUtil.showToast(context,"地址为自动获取");
                break;
            case R.id.carSpeed://极速
                createPopup(0);
                addSpeedOptions();
                showSpeedPopup();
                break;
            // The same view id serves both modes. For example, this button shows "36V" in voltage
            // mode, which stores plate "36", and "8寸" in tyre mode, which stores owner "8". The
            // popup is dismissed either way.
            case R.id.voltage36:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("36V")) {
                    carInfo.setPlate("36");
                    voltageText.setText("36V");
                }
                if(selectedVoltageText.equals("8寸")){
                    carInfo.setOwner("8");
                    tyreText.setText("8寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage48:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("48V")) {
                    carInfo.setPlate("48");
                    voltageText.setText("48V");
                }
                if(selectedVoltageText.equals("10寸")){
                    carInfo.setOwner("10");
                    tyreText.setText("10寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage60:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("60V")) {
                    carInfo.setPlate("60");
                    voltageText.setText("60V");
                }
                if(selectedVoltageText.equals("12寸")){
                    carInfo.setOwner("12");
                    tyreText.setText("12寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage72:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("72V")) {
                    carInfo.setPlate("72");
                    voltageText.setText("72V");
                }
                if(selectedVoltageText.equals("14寸")){
                    carInfo.setOwner("14");
                    tyreText.setText("14寸");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage80:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("80V")) {
                    carInfo.setPlate("80");
                    voltageText.setText("80V");
                }
                popupWindow.dismiss();
                break;
            case R.id.voltage84:
                selectedVoltageText = ((TextView) v).getText().toString();
                if (selectedVoltageText.equals("84V")) {
                    carInfo.setPlate("84");
                    voltageText.setText("84V");
                }
                if(selectedVoltageText.equals("16寸")){
                    carInfo.setOwner("16");
                    tyreText.setText("16寸");
                }
                popupWindow.dismiss();
                break;
            // Clears the saved "macaddress" and "address" entries before leaving for QuitActivity,
            // which matches the non-list branch of the back key.
            case R.id.title_left:
                Intent intent_quit = new Intent();
                intent_quit.setClass(CarSettingActivity.this, QuitActivity.class);
                SharedPrefs.getInstance().putString("macaddress","");
                SharedPrefs.getInstance().putString("address","");
                startActivity(intent_quit);
                finish();
                break;
            case R.id.title_right:
                // The loading popup is shown before submitCarInfo, which closes it itself when
                // validation fails.
                LoadingPopup.show("正在加载", this);
                submitCarInfo();

                break;
        }
    }
    /**
     * 创建单品信息
     */
    protected void submitCarInfo() {
        // On a failed check it dismisses the loading popup that onClick opened and returns without
        // a request. Otherwise it posts the form asynchronously, and SubmitCallback handles the
        // reply.
        if (!validateCarInfo()) {
            LoadingPopup.dismiss();
            return;
        }
            AsyncHttpClient http = new AsyncHttpClient();
            http.post(ApiUrls.saveBreakupUrl, buildCarInfoParams(), new SubmitCallback(CarSettingActivity.this));
    }

    /**
     * Pairs the vehicle's Bluetooth address with the label returned by getAppName, which may be
     * null.
     */
    public RequestParams buildAppNameParams() {
        RequestParams params = new RequestParams();
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("APP_NAME", getAppName(this));
        System.out.println("SetModeActivity1:  " + vehicleId + getAppName(this));
        return params;
    }

    void uploadAppName() {
        AsyncHttpClient http = new AsyncHttpClient();
        http.post(ApiUrls.setAppNameUrl, buildAppNameParams(), new AppNameCallback(this));
    }
    /**
     * 检验用户输入信息
     */
    protected boolean validateCarInfo() {
        //打印输入信息
        System.out.println("品牌id:" + carInfo.getLabel());
        // Only the model name is required; every other field is printed but not checked. A model
        // name of "" blocks submission with a toast.
        System.out.println("品牌名:" + carInfo.getId());
        System.out.println("型号id:" + carInfo.getMileage());
        System.out.println("型号名:" + carInfo.getVin());
        System.out.println("车架号:" + carInfo.getLocation());
        System.out.println("颜色:" + carInfo.getColor());
        System.out.println("电压:" + carInfo.getPlate());
        System.out.println("轮胎大小:" + carInfo.getOwner());
        System.out.println("用户id:" + memberId);
        System.out.println("购买时间:" + carInfo.getModel());
        System.out.println("详细地址:" + addressText.getText().toString());
        System.out.println("经销商名称:" + carInfo.getTemperature());
        System.out.println("经销商电话:" + carInfo.getFuel());
        System.out.println("电池容量:" + carInfo.getBattery());
        System.out.println("电机功率:" + carInfo.getPower());
        System.out.println("极速:" + carInfo.getSpeed());
        //车型号是必须选择的
        if (carInfo.getVin().equals("")) {
            Toast.makeText(getApplicationContext(), "请选择车的型号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 用户设置信息
     */
    public RequestParams buildCarInfoParams() {
        // BRAND_ID is sent only when a brand id is present; every other field is sent as currently
        // stored.
        RequestParams params = new RequestParams();
        if (carInfo.getLabel() != null) {

            params.put("BRAND_ID", carInfo.getLabel());
        }
        params.put("MODEL_NAME", carInfo.getVin());
        params.put("BRAND_NAME",carInfo.getId());
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("MEMBER_ID",MyApp.memberId);
        params.put("COLOR",carInfo.getColor());
        params.put("VOLTAGE",carInfo.getPlate());
        params.put("TIRE_SIZE",carInfo.getOwner());
        if(String.valueOf(latitude)==null&&String.valueOf(latitude).equals("")&&String.valueOf(longitude)==null&&String.valueOf(longitude).equals("")){
            params.put("LAT", "0.0");
            params.put("LON", "0.0");
        }else {
            // The coordinates go as String.valueOf of the doubles, so they read "0.0" when the
            // fields still hold their defaults.
            params.put("LAT", String.valueOf(latitude));
            params.put("LON", String.valueOf(longitude));
        }
        Log.e(logTag,"latitude" + latitude+longitude);
        // Capacity and power are reduced to their digits by extractDigits, so the preset "15"
        // stays "15" and a value like "240W" would become "240".
        params.put("CAPACITY",extractDigits(carInfo.getBattery()));
        params.put("MOTOR_POWER",extractDigits(carInfo.getPower()));
        // MAX_SPEED is the constant 20 here; the speed stored in carInfo is not sent.
        params.put("MAX_SPEED","20");
        params.put("LOCATION",addressText.getText().toString());
        // FRAMENUM comes from carInfo's location field, and BUY_TIME from its model field,
        // following the accessor mapping on carInfo.
        params.put("FRAMENUM",carInfo.getLocation());
        params.put("BUY_TIME",carInfo.getModel());
        params.put("DEALER",carInfo.getTemperature());
        params.put("DEALER_PHONE",carInfo.getFuel());
        params.put("MODEL_ID",carInfo.getMileage());
        Log.i(logTag,"MODEL_ID" + carInfo.getMileage());
        return params;
    }
    /**
     * 用于按品牌查询车型号
     */
    public RequestParams buildModelParams() {
        // Sends the current brand id; requestModelList runs only after onClick has confirmed that
        // the id is non-empty.
        RequestParams params = new RequestParams();
        params.put("BRAND_ID", carInfo.getLabel());
        System.out.println("url_getCarModel:" + carInfo.getLabel());
        return params;
    }
    /**
     * Posts the brand id; ModelListCallback, which receives this activity, handles the model-list
     * reply.
     */
    void requestModelList() {
            AsyncHttpClient http = new AsyncHttpClient();
            http.post(ApiUrls.getVehicleUrl, buildModelParams(), new ModelListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the window and layout, reads the login data, builds the views, starts location
        // and seeds carInfo, in that order.
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_carsetting);
        //被谁调用
        carListFlag = getIntent().getStringExtra("carlist");
        // memberId and vehicleId default to "" when the "loginInfo" preferences do not hold them.
        SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
        memberId = sp.getString("memberId", "");
        vehicleId = sp.getString("VEHICLE_ID","");
        // Must come before the carInfo preset values below, because initViews replaces carInfo
        // with a new record.
        initViews();
        // The client reports through locationListener and is released in onDestroy.
        locationClient = new AMapLocationClient(context);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式，AMapLocationMode.Battery_Saving，低功耗模式；AMapLocationMode.Device_Sensors，仅设备模式；
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
        // 设置为单次定位
        locationOption.setOnceLocation(true);
        // Presets the brand, color, voltage, tyre size, battery, power, speed, frame number and
        // dealer fields. The model name is not preset, so validateCarInfo still requires the user
        // to pick a model.
        carInfo.setLabel("5e58ffe0df394b55ac6c10fdf0010d68");
        carInfo.setId("示例品牌");
        carInfo.setColor("黑色");
        carInfo.setPlate("48");
        carInfo.setOwner("14");
        carInfo.setBattery("15");
        carInfo.setPower("240");
        carInfo.setSpeed("100");
        carInfo.setLocation("示例品牌");
        carInfo.setTemperature("示例经销商");
        carInfo.setFuel("400-000-0000");
    }

    @Override
    protected void onDestroy() {
        // Releases the AMap location client that onCreate created.
        super.onDestroy();
        locationClient.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a screen opened from the vehicle list just closes. Otherwise the saved
        // "macaddress" and "address" entries are cleared and QuitActivity is started, as with the
        // title's left button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //判断有没有车辆列表跳转
                if (carListFlag != null&&carListFlag.equals("1")) {
                    finish();
                } else {
                    SharedPrefs.getInstance().putString("macaddress","");
                    SharedPrefs.getInstance().putString("address","");
                    Intent intent_quit = new Intent();
                    intent_quit.setClass(CarSettingActivity.this, QuitActivity.class);
                    startActivity(intent_quit);
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
