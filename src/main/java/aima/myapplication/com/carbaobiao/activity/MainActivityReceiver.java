/*
 * Handles every intent by action, testing each action in its own if rather than an else-if chain.
 * When connectState is "Connect", screen events send the start or lock command over the link.
 * Otherwise they raise a key result that a helper task posted to uiHandler drops again 1 s later.
 * Device data broadcasts drive an RSSI-gated start pulse and an induction broadcast; for head 69
 * they also produce a voice prompt and an uploaded text chosen by version. Close-system-dialogs
 * and screen-off both broadcast serviceAction, while Bluetooth and sport-state changes tear down
 * or schedule the shared activity.reconnectTimer.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.LeProxy;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.SoundManager;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Timer;

class MainActivityReceiver extends BroadcastReceiver {
    /**
     * Every branch reads and changes fields of this activity, and the posted helper tasks reach it
     * through this field.
     */
    final MainActivity activity;

    MainActivityReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Read up front for the close-system-dialogs branch; for other intents it is normally
        // null.
        String reason = intent.getStringExtra("reason");
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {


        }
        if (BroadcastActions.screenOnAction.equals(intent.getAction())) {


            // Read even when connected but used only in the else branch; a missing preference
            // yields "", which does not count as "true".
            String powerOn = SharedPrefs.getInstance().getString("power", "");


            // When connected, the command goes over the link as bytes and AppState.sending is cleared
            // 1 s later. Otherwise, if the saved power preference is "true", an on result is
            // raised and then dropped again 1 s later.
            if (activity.connectState.equals("Connect")) {
                activity.sendDelayedBytes(BluetoothAddressUtil.startCommand);


                activity.uiHandler.postDelayed(new FlagResetTask(MainActivityReceiver.this), 1000);


            } else {
                if (powerOn.equals("true")) {


                    activity.onResult(true, BluetoothAddressUtil.startKey, true);

                    activity.uiHandler.postDelayed(new PowerOffTask(MainActivityReceiver.this), 1000);
                }
            }

        }



        //屏幕关闭
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Same pattern as power-on, but with the power_lock preference, lockCommand and
            // lockKey.
            String powerLock = SharedPrefs.getInstance().getString("power_lock", "");

            // connectState is compared as the receiver of equals, so it must be non-null whenever
            // a screen event arrives.
            if (activity.connectState.equals("Connect")) {
                activity.sendDelayedBytes(BluetoothAddressUtil.lockCommand);

                activity.uiHandler.postDelayed(new LockFlagResetTask(MainActivityReceiver.this), 1000);


            } else {
                if (powerLock.equals("true")) {

                    activity.onResult(true, BluetoothAddressUtil.lockKey, true);


                    activity.uiHandler.postDelayed(new LockOffTask(MainActivityReceiver.this), 1000);
                }
            }


            // Screen-off sends serviceAction with Backstage "true" whatever the connection state,
            // the same broadcast the close-system-dialogs branch sends.
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(BroadcastActions.serviceAction);
            broadcastIntent.putExtra("Backstage", "true");
            activity.context.sendBroadcast(broadcastIntent);

        }
        //接收设备数据广播
        if (BroadcastActions.messageAction.equals(intent.getAction())) {


            // Location is started for every device data broadcast, before any field is checked.
            activity.locationClient.startLocation();
            // Absent extras default to 0, so an intent with no head matches neither the 75 nor the
            // 69 branch.
            int headA = intent.getIntExtra("head", 0);
            int verA = intent.getIntExtra("version", 0);
            int a_acountA = intent.getIntExtra("count", 0);
            int hejingA = intent.getIntExtra("loduction", 0);
            int rssiA = intent.getIntExtra("rssi", 0);
            // Only head 75 together with version 83 enters the RSSI-gated start pulse.
            if (headA == 75 && verA == 83) {

                System.out.println("得到第二次");
                String reactionEd = SharedPrefs.getInstance().getString("reaction", "");

                // An unset reaction preference reads as "" and is treated like "true", so this
                // path is on unless explicitly turned off.
                if ("true".equals(reactionEd) || "".equals(reactionEd)) {
                    int acount = SharedPrefs.getInstance().getInt("count", 0);
                    String speak = SharedPrefs.getInstance().getString("speak", "");


                    //根据灵敏度档位换算信号强度阈值
                    int seekBar = SharedPrefs.getInstance().getInt("seekBar", 0);
                    // Level 0 maps to -78, and levels 1 to 10 step down by 2 from -60 to -78, so
                    // level 5 gives -68. Any other stored value keeps the default of -68.
                    int setSeekbar = -68;
                    if (seekBar == 0) {
                        setSeekbar = -78;
                    } else if (seekBar == 1) {
                        setSeekbar = -60;
                    } else if (seekBar == 2) {
                        setSeekbar = -62;
                    } else if (seekBar == 3) {
                        setSeekbar = -64;
                    } else if (seekBar == 4) {
                        setSeekbar = -66;
                    } else if (seekBar == 5) {
                        setSeekbar = -68;
                    } else if (seekBar == 6) {
                        setSeekbar = -70;
                    } else if (seekBar == 7) {
                        setSeekbar = -72;
                    } else if (seekBar == 8) {
                        setSeekbar = -74;
                    } else if (seekBar == 9) {
                        setSeekbar = -76;
                    } else if (seekBar == 10) {
                        setSeekbar = -78;
                    }
                    System.out.println("得到第四次 " + rssiA + " " + acount + " " + a_acountA);
                    // rssi must be strictly above the threshold, so with -68 a reading of -67
                    // passes and -68 fails. The count must also differ from the stored one, so a
                    // repeated packet carrying the same count fires only once.
                    if ((rssiA > setSeekbar) && (acount != a_acountA)) {

                        // The new count is stored before the pulse, so a second broadcast with
                        // this count is rejected by the test above.
                        SharedPrefs.getInstance().putInt("count", a_acountA);
                        System.out.println("得到第四次");
                        activity.onResult(true, BluetoothAddressUtil.startKey, true);

                        // This path uses a fresh Handler bound to the looper of the thread running
                        // onReceive, not activity.uiHandler; PowerOffDelayTask reports startKey
                        // false after one second.
                        new Handler().postDelayed(new PowerOffDelayTask(MainActivityReceiver.this), 1000);


                        //开机语音播放
                        if (speak.equals("true")) {
                            activity.soundManager = SoundManager.getInstance(activity.context);

                            // The unlock prompt plays only if the manager is idle; when busy it is
                            // skipped, not queued, unlike the head 69 prompts.
                            if (activity.soundManager != null && activity.soundManager.isIdle()) {
                                activity.soundManager.play(R.raw.unlock_speke);
                                activity.soundManager = null;
                            }
                        }


                    }
                }

            }
            // Sent for every data broadcast whatever its head. A loduction value of 0, including
            // an absent extra, sends "0", and any other value sends "1".
            if (hejingA == 0) {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(BroadcastActions.productionAction);
                broadcastIntent.putExtra("Induction", "0");
                activity.sendBroadcast(broadcastIntent);

            } else {
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction(BroadcastActions.productionAction);
                broadcastIntent.putExtra("Induction", "1");
                activity.sendBroadcast(broadcastIntent);

            }


            if (headA == 69) {
                activity.locationClient.startLocation();
                String speak = SharedPrefs.getInstance().getString("speak", "");
                int acount = SharedPrefs.getInstance().getInt("count", 0);


                // Both branches do the same work. The first also covers a stored count of 0 when
                // the incoming count is 0 too, which the inequality test would reject. If speak is
                // not "true", soundManager and locked keep whatever values they already had.
                if (acount == 0 && "true".equals(speak)) {
                    SharedPrefs.getInstance().putInt("count", a_acountA);
                    activity.soundManager = SoundManager.getInstance(activity.context);
                    activity.locked = true;
                } else if ((acount != a_acountA) && "true".equals(speak)) {
                    SharedPrefs.getInstance().putInt("count", a_acountA);
                    activity.soundManager = SoundManager.getInstance(activity.context);
                    activity.locked = true;
                }


                // Version picks one sound and one upload text. Each branch plays at once when idle
                // and drops the manager reference, otherwise queues the sound and keeps the
                // reference.
                if (verA == 49) {

                    System.out.println("故障1");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.start_app);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.start_app);
                        }
                    }
                    // locked is set only by the count gate above and is cleared right after the
                    // upload, so each new count uploads its text once.
                    if (activity.locked) {
                        activity.uploadContent("一键通已启动");
                        activity.locked = false;

                    }
                } else if (verA == 50) {
                    System.out.println("故障2");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.start_acs_system);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.start_acs_system);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("电量不足，请及时充电");
                        activity.locked = false;

                    }


                } else if (verA == 51) {
                    System.out.println("故障3");

                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.battery_low);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.battery_low);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("电量不足，请充电");
                        activity.locked = false;

                    }


                } else if (verA == 52) {
                    System.out.println("故障4");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.electricize);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.electricize);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("已欠压保护。请立即充电");
                        activity.locked = false;

                    }


                } else if (verA == 53) {
                    System.out.println("故障5");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.brake_broken);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.brake_broken);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("刹车线路故障，请按住修复键低速行驶");
                        activity.locked = false;

                    }


                } else if (verA == 54) {
                    System.out.println("故障6");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.speed_broken);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.speed_broken);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("调速把线路故障，请按住低速建修复行驶");
                        activity.locked = false;

                    }


                } else if (verA == 55) {
                    System.out.println("故障7");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.motor_broken);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.motor_broken);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("电机霍尔线路故障，请连按两次修复键正常行驶");
                        activity.locked = false;

                    }


                } else if (verA == 56) {
                    System.out.println("故障8");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.control_broken);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.control_broken);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("控制器故障，正在自检，请稍后-----线路故障未排除，请送专业维修");
                        activity.locked = false;

                    }


                } else if (verA == 57) {
                    System.out.println("故障9");

                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.comprehensive_broken);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.comprehensive_broken);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("综合故障，请连按三次修复键，再按住修复键，低速行驶");
                        activity.locked = false;

                    }


                } else if (verA == 65) {
                    // Versions jump from 57 to 65, so 58 through 64, like any other unlisted
                    // value, pick no sound or text.
                    System.out.println("故障10");


                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.shut_down);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.shut_down);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("电源已切断");
                        activity.locked = false;

                    }


                } else if (verA == 66) {
                    System.out.println("故障11");
                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.open_power);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.open_power);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("电源已接通");
                        activity.locked = false;

                    }


                } else if (verA == 67) {
                    System.out.println("故障12");

                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.speeding_prompt);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.speeding_prompt);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("超速提示");
                        activity.locked = false;

                    }


                } else if (verA == 68) {
                    System.out.println("故障13");

                    if (activity.soundManager != null) {
                        if (activity.soundManager.isIdle()) {
                            activity.soundManager.play(R.raw.reversing);
                            activity.soundManager = null;
                        } else {
                            activity.soundManager.enqueue(R.raw.reversing);
                        }
                    }
                    if (activity.locked) {
                        activity.uploadContent("倒车请注意");
                        activity.locked = false;

                    }


                }


            }
        }

        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            System.out.println("前后台 true");
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(BroadcastActions.serviceAction);
            broadcastIntent.putExtra("Backstage", "true");
            activity.context.sendBroadcast(broadcastIntent);
            System.out.println("Intent.ACTION_CLOSE_SYSTEM_DIALOGS : " + intent.getStringExtra("reason"));

            // An intent with myReason true is the rebroadcast sent below, so it is stopped through
            // activity.stateReceiver rather than sent again.
            if (intent.getExtras() != null && intent.getExtras().getBoolean("myReason")) {
                activity.stateReceiver.abortBroadcast();


            } else if (reason != null && reason.equalsIgnoreCase("globalactions")) {
                //长按
                Intent closeDialogsIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                // The myReason marker lets the rebroadcast be recognised when it comes back.
                // Without it, each long press would trigger an endless chain of new broadcasts.
                closeDialogsIntent.putExtra("myReason", true);
                // It is sent as an ordered broadcast because abortBroadcast works only on ordered
                // broadcasts.
                context.sendOrderedBroadcast(closeDialogsIntent, null);
                System.out.println("电源  " + "键被长按");


            }
        }

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {

            // The default of Integer.MIN_VALUE matches no case, so intents without a state and the
            // intermediate turning states are ignored.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                case BluetoothAdapter.STATE_OFF:

                    // ready is true while Bluetooth is off, and the reconnect scheduling below
                    // runs only while it is false.
                    MyApp.ready = true;
                    System.out.println("关闭了蓝牙");
                    if (MainActivity.leProxy != null) {

                        // The disconnect runs on its own thread, which prints any exception rather
                        // than throwing it here.
                        new BleDisconnectThread(MainActivityReceiver.this).start();
                    }

                    // Cancelling and nulling the timer stops ConnectCheckTask, and it also lets a
                    // later STATE_ON create a fresh timer.
                    if (activity.reconnectTimer != null) {
                        activity.reconnectTimer.cancel();
                        activity.reconnectTimer = null;
                    }


                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getResources().getString(R.string.tips));


                    builder.setMessage("蓝牙已关闭");

                    // Dismissing with this button finishes the activity through ExitClickListener.
                    builder.setNegativeButton("知道了", new ExitClickListener(MainActivityReceiver.this));
                    builder.show();
                    break;
                case BluetoothAdapter.STATE_ON:
                    System.out.println("打开了蓝牙");
                    MyApp.ready = false;
                    activity.searching = false;
                    // Reconnection is scheduled only when the saved state preference is "Connect".
                    if (SharedPrefs.getInstance().getString("state", "").equals("Connect")) {
                        // ready was just set false, so in effect this checks only that no timer
                        // exists, which prevents a second schedule.
                        if (!MyApp.ready && activity.reconnectTimer == null) {

                            activity.reconnectTimer = new Timer();
                            // ConnectCheckTask first runs after 3 seconds and then every 5 seconds
                            // until the timer is cancelled.
                            activity.reconnectTimer.schedule(new ConnectCheckTask(activity),
                                    3 * 1000, 5 * 1000);
                        }
                    }
                    break;
            }
        }

        LeProxy leProxy = MainActivity.leProxy;
        if (LeProxy.sportStateAction.equals(intent.getAction())) {
            // A missing SPORT_STATE defaults to 0, which matches no case, as does any state other
            // than 2 or 3.
            int state = intent.getIntExtra("SPORT_STATE", 0);
            switch (state) {
                case 2:

                    // Sport state 2 only posts message 5 to uiHandler.
                    activity.uiHandler.obtainMessage(5).sendToTarget();
                    break;
                case 3:
                    activity.searching = false;
                    // Same schedule as STATE_ON, but skipped while MyApp.ready is true.
                    if (SharedPrefs.getInstance().getString("state", "").equals("Connect")) {
                        if (!MyApp.ready && activity.reconnectTimer == null) {
                            activity.reconnectTimer = new Timer();
                            activity.reconnectTimer.schedule(new ConnectCheckTask(activity),
                                    3 * 1000, 5 * 1000);
                        }
                    }
                    break;
            }
        }
    }
}
