/*
 * Settings screen whose toggles and seek bar are backed by SharedPrefs. onCreateView binds ten
 * views and fills the five toggles and the 0–10 distance bar through loadSettings. Only after that
 * does it attach SettingToggleListener and SettingSeekBarListener and register
 * SettingStateReceiver for three broadcast actions, which stays registered until onDestroy.
 * onResume fetches the sensor and vibrator services and, when shake is on, registers
 * ShakeSensorListener on the accelerometer. The unbind view asks for confirmation and then posts
 * MEMBER_ID and VEHICLE_ID to the cancel endpoint, and UnbindCallback handles the reply. Most
 * fields are package-visible, and each helper built in the constructor receives this fragment.
 */
package aima.myapplication.com.carbaobiao.fragment;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.activity.MainActivity;
import aima.myapplication.com.carbaobiao.api.ApiUrls;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Timer;

public class SettingFragment extends BaseFragment {
    @Bind(R.id.reactionToggleButton_setting)
    ToggleButton reactionToggleButton_setting;
    @Bind(R.id.shake_ToggleButton_setting)
    ToggleButton shake_ToggleButton_setting;
    @Bind(R.id.power_ToggleButton_setting)
    ToggleButton power_ToggleButton_setting;
    @Bind(R.id.power_ToggleButton_setting_lock)
    ToggleButton power_ToggleButton_setting_lock;
    @Bind(R.id.speakTipsToggleButton_setting)
    ToggleButton speakTipsToggleButton_setting;
    @Bind(R.id.title_left)
    ImageView mTitleLeft;
    @Bind(R.id.seekBar)
    SeekBar mSeekBar;
    @Bind(R.id.distanceTextView_setting)
    TextView mDistanceTextView;
    @Bind(R.id.unbind)
    TextView mUnbind;
    @Bind(R.id.title)
    TextView mTitle;


    private SensorManager sensorManager;
    Vibrator vibrator;
    public float distance = 26;
    boolean shakeEnabled = false;
    int counter = 0;

    public static int shakeDelay = 3000;
    Timer timer;
    String state;
    CompoundButton.OnCheckedChangeListener checkedListener;
    SeekBar.OnSeekBarChangeListener seekBarListener;
    Handler timeoutHandler;
    Handler refreshHandler;

    /**
     * Listeners and handlers are built once per instance, so the same objects are attached in
     * onCreateView and the same sensor listener can be removed by identity in unregisterSensor.
     */
    public SettingFragment() {
        checkedListener = new SettingToggleListener(this);
        seekBarListener = new SettingSeekBarListener(this);
        timeoutHandler = new SettingHandler(this);
        refreshHandler = new FragmentNoopHandler(this);
        sensorListener = new ShakeSensorListener(this);
    }
    // =====================================
    // sensor
    // =====================================
    private SensorEventListener sensorListener;

    /**
     * A single receiver instance lets onDestroy unregister exactly what onCreateView registered.
     */
    private final BroadcastReceiver receiver = new SettingStateReceiver(this);


    //注册BroadcastAcitons
    private IntentFilter buildFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.judgeAction);
        intentFilter.addAction(BroadcastActions.productionAction);
        intentFilter.addAction(BroadcastActions.refreshSettingAction);
        return intentFilter;
    }


    final void cancelTimer() {
        // The null check makes repeated calls do nothing, and clearing the field shows later
        // callers that no timer is active.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    final void cancel() {
        // The request is sent asynchronously; its outcome is handled only in UnbindCallback.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(ApiUrls.cancelUrl,
                buildParams(), new UnbindCallback(this));

    }

    final void sendCommand(byte[] cmd) {
        // sending is set before the pause, and the calling thread then blocks for 200 ms before
        // the write.
        AppState.sending = true;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // An interrupt only shortens the pause; the command is still sent.
            e.printStackTrace();
        }
        // Requires MainActivity.leProxy to be non-null at this point.
        MainActivity.leProxy.sendMessage(cmd, false);
    }

    private RequestParams buildParams() {
        // Builds the same two parameters as MineFragment.buildParams, read from MyApp when called.
        RequestParams params = new RequestParams();
        params.put("MEMBER_ID", MyApp.memberId);
        params.put("VEHICLE_ID", MyApp.bluetoothAddress);
        return params;
    }

    @OnClick(R.id.unbind)
    void unbind() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, only the unbind or cancel button closes it.
        dialog.setCancelable(false);
        dialog.setTitle(getResources().getString(R.string.tips));
        dialog.setMessage(getResources().getString(R.string.tips_content));
        dialog.setPositiveButton(getResources().getString(R.string.unbind), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming only starts the request; nothing on this screen changes until the
                // callback runs.
                cancel();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                //用户选择点击取消按钮，利用dialog.cancel()即可关闭对话框
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * An empty string means the key was never stored. When absent, reaction and speak count as on,
     * while shake, power and powerLock count as off.
     */
    public void loadSettings() {
        String reaction = SharedPrefs.getInstance().getString("reaction", "");
        String shake = SharedPrefs.getInstance().getString("shake", "");
        String power = SharedPrefs.getInstance().getString("power", "");
        String powerLock = SharedPrefs.getInstance().getString("power_lock", "");
        String speakState = SharedPrefs.getInstance().getString("speak", "");
        // A stored 0 and an absent key both read as 0, which stands for no saved distance.
        int currentDistance = SharedPrefs.getInstance().getInt("seekBar", 0);
        // Progress is limited to 0..10, and SeekBar clamps any stored value above 10.
        mSeekBar.setMax(10);
        if ("true".equals(reaction) || "".equals(reaction)) {
            reactionToggleButton_setting.setChecked(true);
            // Example: with reaction and seekBar both unset, text and bar show 10. With reaction
            // "true" and seekBar 4, they show 4. With reaction "false", they show 0 whatever is
            // stored.
            if (currentDistance == 0) {
                mDistanceTextView.setText(10 + "");
                mSeekBar.setProgress(10);
            } else {
                mDistanceTextView.setText("" + currentDistance);
                mSeekBar.setProgress(currentDistance);
            }
        } else {
            reactionToggleButton_setting.setChecked(false);
            mDistanceTextView.setText(0 + "");
            mSeekBar.setProgress(0);
        }
        // Only the exact string "true" turns shake, power and powerLock on.
        if ("true".equals(shake)) {
            shake_ToggleButton_setting.setChecked(true);
            // sensorManager is assigned in onResume, which runs after onCreateView and registers
            // the listener then.
            registerSensor();
            // onResume checks this flag to register the sensor again on every resume.
            shakeEnabled = true;
        } else {
            shake_ToggleButton_setting.setChecked(false);
            shakeEnabled = false;
        }
        if ("true".equals(power)) {
            power_ToggleButton_setting.setChecked(true);
        } else {
            power_ToggleButton_setting.setChecked(false);
        }
        if ("true".equals(powerLock)) {
            power_ToggleButton_setting_lock.setChecked(true);
        } else {
            power_ToggleButton_setting_lock.setChecked(false);
        }
        if ("true".equals(speakState) || "".equals(speakState)) {
            speakTipsToggleButton_setting.setChecked(true);
        } else {
            speakTipsToggleButton_setting.setChecked(false);
        }
    }

    /**
     * Registers the shake listener on the accelerometer, if the sensor service is available.
     */
    public void registerSensor() {
        // SENSOR_DELAY_UI requests the sampling rate the platform suits to UI updates.
        if (sensorManager != null) {
            //(2)给加速度传感器注册监听器
            sensorManager.registerListener(sensorListener,
                    //获取默认加速度传感器
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Removes sensorListener from every sensor it is registered on and does nothing before
     * onResume has set sensorManager.
     */
    public void unregisterSensor() {
        //(3)注销加速度传感器
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root layout params from the XML are not resolved against
        // container.
        View v = inflater.inflate(R.layout.fragment_test, null);
        ButterKnife.bind(this, v);

        // Runs before any listener is attached, so the setChecked and setProgress calls inside it
        // never reach SettingToggleListener or SettingSeekBarListener.
        loadSettings();
        // Speak and reaction that were never stored (a fresh install) are stored as on, as
        // loadSettings shows them; a stored choice is kept.
        if ("".equals(SharedPrefs.getInstance().getString("speak", ""))) {
            SharedPrefs.getInstance().putString("speak", "true");
        }
        if ("".equals(SharedPrefs.getInstance().getString("reaction", ""))) {
            SharedPrefs.getInstance().putString("reaction", "true");
        }
        mTitle.setText("功能设置");

        // Only the exact stored value "Connect" gives the reaction toggle its change listener.
        // Otherwise its clicks go to ReactionClickListener.
        state = SharedPrefs.getInstance().getString("state", "");
        if (state.equals("Connect")) {
            reactionToggleButton_setting.setOnCheckedChangeListener(checkedListener);
        } else {
            reactionToggleButton_setting.setOnClickListener(new ReactionClickListener(this));
        }
        // These four toggles always use the checked-change listener, whatever the stored state.
        shake_ToggleButton_setting.setOnCheckedChangeListener(checkedListener);
        power_ToggleButton_setting.setOnCheckedChangeListener(checkedListener);
        power_ToggleButton_setting_lock.setOnCheckedChangeListener(checkedListener);
        speakTipsToggleButton_setting.setOnCheckedChangeListener(checkedListener);

        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The left title-bar image is hidden on this screen.
        mTitleLeft.setVisibility(View.GONE);

        // Paired with the unregisterReceiver call in onDestroy.
        context.registerReceiver(receiver, buildFilter());
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The accelerometer listener is removed first, then the broadcast receiver.
        unregisterSensor();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        // 获取硬件，传感器等服务
        super.onResume();
        // Fetched on every resume, so sensorManager stays null only until the first onResume.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // shakeEnabled comes from the stored shake value in loadSettings, so a saved "true"
        // registers the listener on each resume.
        if (shakeEnabled) {
            registerSensor();
        }
    }
}
