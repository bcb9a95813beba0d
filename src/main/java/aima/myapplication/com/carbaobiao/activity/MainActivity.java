/*
 * Hosts the four-page main screen and drives the Bluetooth LE side of the app: it binds the tab
 * views, fills the pager with four fragments, starts or binds a BLE service, and registers one
 * receiver for screen, Bluetooth and app broadcasts. Incoming packets arrive through
 * onDataReceived and go to worker threads, while outgoing bytes pass through sendDelayedBytes to
 * the static leProxy. Scan results reach onResult, which replaces any running BLE advertisement
 * with one whose manufacturer data comes from encryptData. HTTP posts report connection checks and
 * fault records with member, vehicle and location fields. Whatever onCreate starts is torn down in
 * onDestroy using the same stored connect state.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.FragmentPagerAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.callback.ResultCallback;
import aima.myapplication.com.carbaobiao.fragment.FaulthintFragment;
import aima.myapplication.com.carbaobiao.fragment.HomePageFragment;
import aima.myapplication.com.carbaobiao.fragment.MineFragment;
import aima.myapplication.com.carbaobiao.fragment.SettingFragment;
import aima.myapplication.com.carbaobiao.service.MyService;
import aima.myapplication.com.carbaobiao.service.ServiceBinder;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.SoundManager;
import aima.myapplication.com.carbaobiao.utils.LoadingPopup;
import aima.myapplication.com.carbaobiao.utils.ViewPager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements ResultCallback {
    /**
     * Filled by ButterKnife.bind in onCreate; pages are switched by index from the tab click
     * methods.
     */
    @Bind(R.id.content)
    ViewPager viewPager;
    /**
     * Order follows the id list, so index 0 is the main tab, which onCreate marks selected.
     */
    @Bind({R.id.main, R.id.matching, R.id.test, R.id.setting})
    List<TextView> tabViews;
    /**
     * Both are cancelled and dropped in onDestroy.
     */
    Timer reconnectTimer, heartbeatTimer;
    private HomePageFragment homePageFragment;
    private FaulthintFragment faulthintFragment;
    private SettingFragment settingFragment;
    private MineFragment mineFragment;
    private ArrayList<Fragment> fragments;
    boolean ready = true;
    private BluetoothManager bluetoothManager;
    /**
     * Non-null only while an advertisement started by onResult may be live; stopAdvertising
     * cancels it and sets this back to null.
     */
    private BluetoothLeAdvertiser advertiser = null;
    /**
     * Static, so the rotating index survives activity recreation and is shared by all instances;
     * onResult keeps it in 1..9.
     */
    private static int advertiseIndex = 1;
    private static int sequenceNumber = 1;
    SoundManager soundManager = null;
    boolean locked = false;
    // 声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    int counter = 0;
    String location;
    String connectState;
    boolean connected = false;
    boolean running = false;
    boolean searching = false;
    /**
     * Static and public, so it is shared beyond this instance; sendDelayedBytes skips sending
     * while it is null.
     */
    public static LeProxy leProxy;
    ServiceBinder bleService;
    double latitude;
    double longitude;
    String macAddress;
    /**
     * Only restartConnectTimer replaces it, always cancelling the old one first, so at most one
     * timeout is pending.
     */
    private Timer connectTimer; //连接时间定时器
    // 声明定位回调监听器
    public AMapLocationListener locationListener = new MainLocationListener(this);
    /**
     * Used when no connection state was stored: bound to MyService below Android O and unbound in
     * onDestroy under the same condition.
     */
    private ServiceConnection serviceConnection = new BleServiceConnection(this);
    /**
     * Used only when the stored state is "Connect": bound to LeProxy in onCreate and unbound in
     * onDestroy.
     */
    private final ServiceConnection leServiceConnection = new LeServiceConnection(this);
    Handler handler = new Handler();
    private Dialog tipDialog;// 悬浮框

    // 构建广播参数
    public static AdvertiseSettings buildAdvertiseSettings(Context context, boolean includeFlags, int permissions) {
        final AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        // The includeFlags argument decides whether the advertisement is connectable, and
        // permissions becomes the timeout in milliseconds; 0, as onResult passes, means
        // advertising never times out on its own.
        builder.setConnectable(includeFlags);
        builder.setTimeout(permissions);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        AdvertiseSettings mAdvertiseSettings = builder.build();
        // Only a toast is shown; the null is still returned to the caller.
        if (mAdvertiseSettings == null) {
            Toast.makeText(context, "mAdvertiseSettings == null", Toast.LENGTH_LONG).show();
        }
        return mAdvertiseSettings;
    }

    // 返回手机厂商
    private static String getManufacturer() {
        // Returned exactly as the device reports it; openAutoStartSettings compares it
        // case-sensitively.
        return android.os.Build.MANUFACTURER;
    }

    /**
     * onCreate sends message 5 to it when AppState.refreshOnStart is set in the connected state,
     * and onKeyDown posts delayed runnables on it.
     */
    Handler uiHandler = new MainHandler(this);
    private AdvertiseCallback advertiseCallback = new AdvertiseStatusCallback(this);

    /**
     * The same filter feeds the single registration in onCreate, so stateReceiver sees system
     * screen, dialog and Bluetooth-state actions alongside the app's own actions.
     */
    private IntentFilter buildFilter() {
        // 构建广播过滤器
        final IntentFilter theFilter = new IntentFilter();
        // 屏幕亮屏广播
        theFilter.addAction(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(BroadcastActions.screenOnAction);
        // 屏幕灭屏广播
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);
        theFilter.addAction(BroadcastActions.messageAction);
        // 当长按电源键弹出“关机”对话或者锁屏时系统会发出这个广播
        theFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        //蓝牙开关状态变化的广播
        theFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        theFilter.addAction(LeProxy.sportStateAction);
        return theFilter;
    }

    BluetoothAdapter.LeScanCallback leScanCallback = new ScanController(this);

    private ScanCallback scanCallback = new BleScanCallback(this);

    private long lastBackPressTime = 0;

    /**
     * Each byte is masked to 0..255 and padded to two lowercase hex digits, each preceded by a
     * space; for example {0x0A, (byte) 0xFF} gives " 0a ff" with a leading space, and an empty
     * array gives "".
     */
    static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            String byteHex = Integer.toHexString(0xFF & bytes[i]);
            if (byteHex.length() == 1)
                byteHex = '0' + byteHex;
            hex = hex + " " + byteHex;
        }
        return hex;
    }

    /**
     * Sent with connectJudgeUrl by requestMemberInfo.
     */
    private RequestParams buildVehicleParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        return params;
    }

    @Override
    public void onDataReceived(byte[] data) {
        super.onDataReceived(data);
        // Every packet gets its own new thread, so handling runs off the caller and several
        // packets may be processed at once and finish out of order.
        DataReceiveThread dataReceiveThread = new DataReceiveThread(this, data);
        dataReceiveThread.start();
    }

    void sendSign(byte[] sign) {
        sendDelayedBytes(sign);
    }

    /**
     * Blocks the calling thread for 200 ms before writing; AppState.sending is set to true even
     * when nothing is sent because leProxy or data is null.
     */
    void sendDelayedBytes(byte[] data) {
        AppState.sending = true;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (leProxy != null && data != null)
            leProxy.sendMessage(data, false);
    }

    /**
     * Called from onCreate and onRestart, so the check repeats each time the activity comes back
     * from being stopped.
     */
    private void requestMemberInfo() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = buildVehicleParams();
        client.post(ApiUrls.connectJudgeUrl, params, new TestRequestCallback(this));
    }

    /**
     * Carries only MEMBER_ID, unlike buildVehicleParams.
     */
    private RequestParams buildTestParams() {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        System.out.println("测试接口参数： " + MyApp.memberId);
        return params;
    }

    //将第4到第9个字节分别与随机数异或后依次加1到6
    //在数据首部增加该随机字节
    public static byte[] encryptData(String content) {
        byte[] encrypted;
        if (content == null || content.trim().equals(""))
            encrypted = new byte[0];
        else {
            // content is read as hex pairs into length/2 bytes, so an odd trailing character is
            // ignored, and at least 20 characters are needed because bytes 4 to 9 are rewritten.
            byte[] original = new byte[content.length() / 2];
            for (int i = 0; i < original.length; i++) {
                original[i] = (byte) Integer.parseInt(
                        content.substring(2 * i, 2 * i + 2), 16);
            }
            // Each of bytes 4..9 is XORed with the same random key and then raised by its offset
            // 1..6, the (byte) cast wrapping any overflow; e.g. with rand 47 (0x2F), a byte 0x10
            // at index 4 becomes (0x10 ^ 0x2F) + 1 = 0x3F + 1 = 0x40.
            byte rand = randomDigit();
            original[4] = (byte) ((original[4] ^ rand) + 1);
            original[5] = (byte) ((original[5] ^ rand) + 2);
            original[6] = (byte) ((original[6] ^ rand) + 3);
            original[7] = (byte) ((original[7] ^ rand) + 4);
            original[8] = (byte) ((original[8] ^ rand) + 5);
            original[9] = (byte) ((original[9] ^ rand) + 6);
            byte[] keyBytes = new byte[1];
            keyBytes[0] = rand;
            byte[] end2 = {76, 0};
            // Output is one byte longer than the decoded input: the random key sits at index 0,
            // followed by all the transformed bytes, so a receiver can undo the steps by
            // subtracting each offset and XORing with byte 0.
            encrypted = new byte[keyBytes.length + original.length];
            System.arraycopy(keyBytes, 0, encrypted, 0, keyBytes.length);
            System.arraycopy(original, 0, encrypted, keyBytes.length,
                    original.length);
            System.out.println("加密后的数据  " + bytesToHex(encrypted));
        }
        return encrypted;
    }

    /**
     * 获取系统当前时间
     *
     * @return 返回时间类型 yyyy-MM-dd HH:mm:ss
     */
    private static String currentDateTime() {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe; the
        // pattern uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * The code goes only to ConnectResultCallback, not into the request, which carries just
     * MEMBER_ID.
     */
    void uploadEncryptedCode(String code) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = buildTestParams();
        client.post(ApiUrls.getConnectUrl, params, new ConnectResultCallback(this, code));
    }

    /**
     * Three outcomes: no adapter gives a toast, a disabled adapter gets the system enable prompt
     * with request code 0, and an enabled one gives a toast.
     */
    private void checkBluetooth() {
        if (MyApp.getBluetoothAdapter() == null)
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_SHORT).show();
        else if (!MyApp.getBluetoothAdapter().isEnabled()) {
            Intent enableBTIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBTIntent, 0);
        } else
            Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
    }

    private void stopAdvertising() {
        // Stops with the same advertiseCallback used to start; clearing the field makes repeated
        // calls no-ops.
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
    }

    /**
     * Two random decimal digits are concatenated and parsed, giving 0..99, which always fits a
     * byte; e.g. digits 0 and 7 give "07", parsed as 7.
     */
    private static byte randomDigit() {
        String str = "";
        for (byte i = 0; i < 2; i++)
            str += (String.valueOf((byte) (Math.random() * 10)));
        System.out.println("Rand = " + str);
        byte a = Byte.parseByte(str);
        return a;
    }

    /**
     * synchronized so concurrent callers cannot leave two timers alive; each call restarts the
     * 5000 ms countdown from zero, and TimeoutTask runs on the Timer's own thread, not the UI
     * thread.
     */
    final synchronized void restartConnectTimer() {
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        connectTimer = new Timer();
        connectTimer.schedule(new TimeoutTask(this), 5000);
    }

    private void showBackgroundTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.tips));
        builder.setMessage("为了更好的使用APP，请允许APP在后台启动");
        builder.setNegativeButton(getResources().getString(R.string.cancel), new NoOpDialogListener(this));
        builder.setPositiveButton(getResources().getString(R.string.Sure), new OpenAutoStartClickListener(this));
        // 设置成false，表示不能通过返回键或点击外部取消对话框
        builder.setCancelable(false);
        // Shown at most once per install, because onCreate stores the "dialog" flag right after
        // calling this.
        builder.show();
    }

    // 初始化一个 悬浮框
    private void showFloatDialog() {
        try {
            // Any exception while creating or showing the dialog is only logged; the caller
            // carries on either way.
            tipDialog = new Dialog(context, R.style.dialog);
            //设置为系统 级别弹出，使其在activity之外显示
            tipDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
            tipDialog.show();
            Log.e("AutoStartHelper", "显示弹窗");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AutoStartHelper", "没有显示弹窗" + e.getMessage());
        }
    }

    @Override
    public void onResult(boolean isScanEnd, String key, boolean autoScan) {
        // Any running advertisement is always stopped first, so at most one is live; with
        // isScanEnd or autoScan false the method ends after that with advertising off.
        stopAdvertising();
        if (isScanEnd && MyApp.getBluetoothAdapter() != null) {//扫描结束时进行广播
            this.advertiser = MyApp.getBluetoothAdapter().getBluetoothLeAdvertiser();
            if (advertiseCallback == null) {
                Toast.makeText(this, "暂不支持广播!", Toast.LENGTH_LONG).show();
                throw new IllegalArgumentException("callback cannot be null");
            } else if (advertiser == null)
                Toast.makeText(this, "请开启蓝牙!", Toast.LENGTH_LONG).show();
            else {
                if (!autoScan)
                    return;
                // The index cycles: values 1..8 advance by one and 9 wraps through 0 to 1, so
                // starting from 1 the keys carry 2, 3, ..., 9, 1, 2.
                if (advertiseIndex > 8)
                    advertiseIndex = 0;
                advertiseIndex++;
                // The adapter must still exist and be enabled; otherwise the advertiser is kept
                // but nothing starts, and the index has already advanced.
                if (MyApp.getBluetoothAdapter() != null && MyApp.getBluetoothAdapter().isEnabled()) {
                    // The key goes through BluetoothAddressUtil.buildLogKey and then encryptData
                    // inside buildAdvertiseData, and advertising has no timeout.
                    advertiser.startAdvertising(buildAdvertiseSettings(this, true, 0),
                            buildAdvertiseData(BluetoothAddressUtil.buildLogKey(advertiseIndex, key)), advertiseCallback);
                }
            }
        }
    }

    //打开自启动设置页面
    public void openAutoStartSettings(Context context) {

        // Exactly one branch chooses the target by manufacturer string; branches that set only an
        // action leave componetName null, so setComponent(null) keeps action-based resolution.
        Intent intent = new Intent();
        ComponentName componetName = null;
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("AutoStartHelper", "******************当前手机型号为：" + getManufacturer());
            if (getManufacturer().equals("Xiaomi")) {
                componetName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (getManufacturer().equals("Letv")) {
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (getManufacturer().equals("samsung")) {
                componetName = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
            } else if (getManufacturer().equals("HUAWEI")) {
                componetName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
            } else if (getManufacturer().equals("vivo")) {
                componetName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
            } else if (getManufacturer().equals("Meizu")) {
                componetName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
            } else if (getManufacturer().equals("OPPO")) {
                componetName = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
            } else if (getManufacturer().equals("ulong")) {
                componetName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Log.e("AutoStartHelper", "APPLICATION_DETAILS_SETTINGS");
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            intent.setComponent(componetName);
            context.startActivity(intent);
            // The floating hint is shown only on Xiaomi devices, after the settings screen has
            // been launched.
            if (getManufacturer().equals("Xiaomi")) {// 小米机型显示悬浮框
                showFloatDialog();// 弹出悬浮框
            }
            if (getManufacturer().equals("samsung")) {
            }
        } catch (Exception e) {
            // If the chosen screen cannot be started, or anything else throws, the general system
            // Settings screen opens instead.
            Log.e("AutoStartHelper", e.getLocalizedMessage());
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(settingsIntent);
        }
    }

    /**
     * LON and LAT send whatever the fields hold, 0.0 if never assigned, and LOCATION may be null;
     * RECORD_DATE is the time these params are built.
     */
    public RequestParams buildRecordParams(String code) {
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        params.put("CONTENT", code);
        params.put("BREAK_TYPE", "1");
        params.put("STYLE", "2");
        params.put("LON", String.valueOf(longitude));
        params.put("LAT", String.valueOf(latitude));

        params.put("LOCATION", location);

        params.put("RECORD_DATE", currentDateTime());
        return params;
    }

    @OnClick(R.id.main)
    void mainPage() {
        // Page indexes follow the fragment order in onCreate: 0 home, 1 fault hint, 2 setting, 3
        // mine.
        viewPager.showPage(0, false);
    }

    @OnClick(R.id.matching)
    void center() {
        viewPager.showPage(1, false);
        // Besides switching page, this tab notifies receivers of BroadcastActions.clickAction.
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.clickAction);
        sendBroadcast(intent);
    }

    @OnClick(R.id.test)
    void category() {
        viewPager.showPage(2, false);
    }

    @OnClick(R.id.setting)
    void managment() {
        viewPager.showPage(3, false);
    }

    public void uploadContent(String code) {
        AsyncHttpClient client2 = new AsyncHttpClient();
        // FaultRecordCallback receives this activity and handles the reply; the request is
        // asynchronous.
        client2.post(ApiUrls.saveBreakupUrl, buildRecordParams(code), new FaultRecordCallback(this));
    }

    public AdvertiseData buildAdvertiseData(String bluetoothName) {
        AdvertiseData.Builder builder = new AdvertiseData.Builder();
        // The device name is left out and only manufacturer data added, keeping within the small
        // advertisement payload; the payload is the encrypted key, one byte longer than its
        // hex-decoded input.
        builder.setIncludeDeviceName(false);
        //Only limited advertisement data can be added to Advertise Data, avoid putting full 16 bytes UUIDs which might push the data size over limitation.
        builder.addManufacturerData(0x6D67, encryptData(bluetoothName));
        AdvertiseData advertiseData = builder.build();
        if (advertiseData == null) {
            Toast.makeText(this, "mAdvertiseSettings == null", Toast.LENGTH_LONG).show();
        }
        return advertiseData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the Bluetooth enable request (code 0) is not acted on here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_main);
        // Must run before tabViews and viewPager are used below.
        ButterKnife.bind(this);
        LoadingPopup.show("", this);
        requestMemberInfo();
        // connectState decides both the service path here and the teardown path in onDestroy; the
        // default "" counts as not connected.
        connectState = SharedPrefs.getInstance().getString("state", "");
        fragments = new ArrayList<>(5);
        homePageFragment = new HomePageFragment();
        faulthintFragment = new FaulthintFragment();
        mineFragment = new MineFragment();
        settingFragment = new SettingFragment();
        fragments = new ArrayList<>();
        fragments.add(homePageFragment);
        fragments.add(faulthintFragment);
        fragments.add(settingFragment);
        fragments.add(mineFragment);
        // Index 0 is the main tab, matching page 0 the pager starts on.
        tabViews.get(0).setSelected(true);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 covers the three non-current pages, so all four fragments stay alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        macAddress = SharedPrefs.getInstance().getString("macaddress", "");
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        checkBluetooth();
        // Set up for a single battery-saving fix whose result goes to locationListener.
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//低功耗定位模式
        //单次定位
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        //注册广播
        registerReceiver(stateReceiver, buildFilter());
        Intent intent = new Intent(this, MyService.class);
        if (connectState.equals("Connect")) {
            //已连接的请求绑定
            Intent leIntent = new Intent(this, LeProxy.class);
            bindService(leIntent, leServiceConnection, BIND_AUTO_CREATE);
        } else {//开启服务
            // On Android O and later the service is started in the foreground and not bound, so
            // serviceConnection is never used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, MyService.class));
            } else {
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            }
        }
        String dialog = SharedPrefs.getInstance().getString("dialog", "");
        // The tip appears while the flag is missing or not "1"; it is written as "1" right after,
        // whatever the user answers.
        if (dialog == null || !dialog.equals("1")) {
            showBackgroundTip();
        }
        SharedPrefs.getInstance().putString("dialog", "1");
        String stopName = SharedPrefs.getInstance().getString("address", "");
        if (connectState.equals("Connect")) {
            if (AppState.refreshOnStart) {
                // Only in the connected state and only when AppState.refreshOnStart is set.
                uiHandler.obtainMessage(5).sendToTarget();
            }
            if (AppState.reconnectOnStart && stopName != null) {
                // 此处不做处理
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops advertising, sound, all three timers and location before touching the BLE
        // connection.
        stopAdvertising();
        running = false;
        if (soundManager != null)
            soundManager.release();
        soundManager = null;
        if (heartbeatTimer != null)
            heartbeatTimer.cancel();
        heartbeatTimer = null;
        if (reconnectTimer != null)
            reconnectTimer.cancel();
        reconnectTimer = null;
        if (connectTimer != null)
            connectTimer.cancel();
        connectTimer = null;
        locationClient.onDestroy();
        // The GATT is closed only in the connected path and only if the static proxy exists.
        if (connectState.equals("Connect") && leProxy != null)
            this.leProxy.closeGatt();
        unregisterReceiver(stateReceiver);
        // Uses the same connectState check as onCreate, so the unbind matches the binding made
        // there; on Android O and later in the unconnected path nothing was bound, so nothing is
        // unbound.
        if (connectState.equals("Connect"))
            unbindService(leServiceConnection);
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            unbindService(serviceConnection);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean success = true;
        // The "power" preference must be "true" for the volume keys to trigger advertising.
        String status = SharedPrefs.getInstance().getString("power", "");
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit: a press at 10000 ms shows the toast, one at
            // 11500 ms (1500 later) exits, one at 12500 ms (2500 later) shows the toast again;
            // lastBackPressTime starts at 0, so the first press always shows it.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(1) ends the whole process.
                System.exit(1);
            }
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (status.equals("true")) {
                        // Volume up advertises lockKey and volume down startKey right away, then a
                        // runnable follows one second later.
                        onResult(true, BluetoothAddressUtil.lockKey, true);
                        uiHandler.postDelayed(new FirstScanRunnable(this), 1000);
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (status.equals("true")) {
                        onResult(true, BluetoothAddressUtil.startKey, true);
                        uiHandler.postDelayed(new SecondScanRunnable(this), 1000);
                    }
                    break;
                default:
                    break;

            }
            // Non-back keys still reach default handling, so volume also changes; a back
            // ACTION_DOWN is consumed by returning true.
            success = super.onKeyDown(keyCode, event);
        }
        return success;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks membership and tells receivers of serviceAction that the app is in the
        // foreground through Backstage "false".
        requestMemberInfo();
        System.out.println("前后台1 false");
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.serviceAction);
        intent.putExtra("Backstage", "false");
        context.sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Created with the instance, so it exists before onCreate registers it with buildFilter.
     */
    final BroadcastReceiver stateReceiver = new MainActivityReceiver(this);
}
