/*
 * Pairing screen. onCreate binds the LeProxy service, registers one receiver for connection
 * broadcasts, and starts a ten-second BLE scan when Bluetooth is on, or asks to turn it on first.
 * Found devices fill the devices list behind the ListView. A tapped device goes through
 * DeviceClickListener to the server requests below, whose handlers decide where to go next.
 * onDestroy stops the scan, cancels the timer, unregisters the receiver and unbinds the service,
 * so those steps mirror onCreate.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.adapter.BleDeviceAdapter;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.model.DeviceState;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.refresh.MaterialRefreshLayout;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Pairing: lists the alarm boxes found by a Bluetooth LE scan; a tapped box is checked with the
 * server, which sends the member on to the main screen, to vehicle setup, or to its owner.
 */
public class QuitActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.progressbar)
    ProgressBar mProgressBar;

    /**
     * Always this activity; it is kept so other classes holding the activity can use it as a
     * Context.
     */
    Context context2;
    /**
     * The raw "carlist" extra, kept as passed in.
     */
    String carList;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Backs deviceAdapter; any change to it needs notifyDataSetChanged to show up.
     */
    List<DeviceState> devices = new ArrayList<>();
    BleDeviceAdapter deviceAdapter;
    Handler handler = new MessageHandler(this);
    LeProxy leProxy;
    /**
     * Two callbacks cover both scanning APIs: leScanCallback for startLeScan before Lollipop, and
     * scanCallback for the newer scanner.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new LeScanListener(this);
    ScanCallback scanCallback = new LollipopScanCallback(this);
    PopupWindow popupWindow;
    /**
     * Cancelled and set to null by cancelScanTimer, which is safe to call more than once.
     */
    Timer scanTimer;
    Timer timer;
    /**
     * Set in rescan; searchImageView_quit won't start a second scan while it is true.
     */
    boolean scanning;
    boolean bound;
    boolean active = true;
    String state;
    String sessionKey;
    String statusText;
    /**
     * Final fields, so onDestroy unbinds and unregisters the very objects that onCreate used.
     */
    private final BluetoothServiceConnection serviceConnection = new BluetoothServiceConnection(this);
    private final BroadcastReceiver connectionReceiver = new ConnectionReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit);
        ButterKnife.bind(this);
        context2 = this;
        mTitle.setText("车辆配对");
        carList = getIntent().getStringExtra("carlist");
        // Null on a phone without Bluetooth, in which case no scan is started and the list stays
        // empty.
        bluetoothAdapter = MyApp.getBluetoothAdapter();
        deviceAdapter = new BleDeviceAdapter(this, devices);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(new DeviceClickListener(this));
        materialRefreshLayout.setMaterialRefreshListener(new QuitRefreshListener(this));
        // BIND_AUTO_CREATE starts LeProxy if it isn't running yet.
        bindService(new Intent(this, LeProxy.class), serviceConnection, BIND_AUTO_CREATE);
        // The same receiver is registered twice, system-wide for sportStateAction and locally for
        // the DATA action; onDestroy removes it from both.
        registerReceiver(connectionReceiver, new IntentFilter(LeProxy.sportStateAction));
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver,
                new IntentFilter("baobiao.myapplication.com.carbaobiao.DATA"));
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                rescan();
            } else {
                // Request code 0 is the code onActivityResult matches to start the scan.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a granted enable starts the scan; a refusal leaves the list empty until the search
        // button is used.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            rescan();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping is posted to the handler rather than done here, so it goes through the same
        // queue as the scan tasks.
        handler.post(new StopScanTask(this));
        cancelScanTimer();
        unregisterReceiver(connectionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
        unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Scans again from an empty list for ten seconds.
     */
    void rescan() {
        // The list is cleared before scanning so that devices from an earlier scan disappear.
        devices.clear();
        deviceAdapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.VISIBLE);
        scanning = true;
        // API 21 and later scan through StartScanTask in low-latency mode; older versions call
        // startLeScan with leScanCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handler.post(new StartScanTask(this, new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()));
        } else {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
        // 10000 ms after the start, StopScanTask ends the scan whichever API started it.
        handler.postDelayed(new StopScanTask(this), 10000);
    }

    void handleScanData(byte[] data) {
        // Each packet is handled on its own new thread, away from the scan callback.
        new ReceiveDataThread(this, data).start();
    }

    void cancelScanTimer() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
    }

    private RequestParams buildVehicleParams(String address) {
        RequestParams params = new RequestParams();
        // Every vehicle request sends the member id together with the box address as VEHICLE_ID.
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", address);
        return params;
    }

    /**
     * Asks the server whether another member owns the tapped box.
     */
    void sendDeviceBind(String mac, String address, BluetoothDevice device) {
        // ConnectCheckHandler receives both mac and address so its reply can continue the pairing;
        // the device argument is not passed on.
        new AsyncHttpClient().post(ApiUrls.connectJudgeUrl, buildVehicleParams(address),
                new ConnectCheckHandler(this, mac, address));
    }

    void sendVehicleQuery(String mac, String address) {
        // The same parameters go to checkVehicleUrl, with VehicleCheckHandler handling the reply.
        new AsyncHttpClient().post(ApiUrls.checkVehicleUrl, buildVehicleParams(address),
                new VehicleCheckHandler(this, mac, address));
    }

    void sendConfigRequest() {
        // The address is taken from MyApp.bluetoothAddress, so it has to be set before this is
        // called.
        new AsyncHttpClient().post(ApiUrls.saveSettingUrl, buildVehicleParams(MyApp.bluetoothAddress),
                new SaveSettingCallback(this));
    }

    /**
     * Back to the member's first vehicle, if there is one.
     */
    void reconnect() {
        // Only reached from the menu built in right(), so popupWindow is already set.
        popupWindow.dismiss();
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        // Only the member id is sent; GetConnectCallback handles the reply.
        new AsyncHttpClient().post(ApiUrls.getConnectUrl, params, new GetConnectCallback(this));
    }

    @OnClick(R.id.opengps)
    void opengps() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @OnClick(R.id.search)
    void searchImageView_quit() {
        // A tap during a scan, or on a phone without Bluetooth, does nothing.
        if (!scanning && bluetoothAdapter != null) {
            rescan();
        }
    }

    @OnClick(R.id.title_left)
    void title_left() {
        finish();
    }

    /**
     * The menu: back to my vehicle, or log out.
     */
    @OnClick(R.id.title_right)
    void right() {
        // The takephoto layout is reused with its two buttons relabelled for this menu.
        View menu = getLayoutInflater().inflate(R.layout.takephoto, null);
        ((TextView) menu.findViewById(R.id.takephoto)).setText("我的车辆");
        menu.findViewById(R.id.takephoto).setOnClickListener(new ReconnectClickListener(this));
        ((TextView) menu.findViewById(R.id.choosephoto)).setText("退出登录");
        menu.findViewById(R.id.choosephoto).setOnClickListener(new LogoutClickListener(this));
        menu.findViewById(R.id.cannel).setOnClickListener(new PopupCloseListener(this));
        // Full width, and only as tall as its content.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new QuitPopupDismissListener(this));
        // Being focusable lets the popup take key events, such as back, while it is open.
        popupWindow.setFocusable(true);
        // A background drawable, here fully transparent, lets the popup close on outside touches
        // and back on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.4 dims the list behind the menu while the menu is open.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // listView only supplies the window token; Gravity.BOTTOM with no offset puts the menu at
        // the bottom of the screen.
        popupWindow.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
    }
}
