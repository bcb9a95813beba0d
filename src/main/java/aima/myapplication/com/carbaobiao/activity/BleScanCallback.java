/*
 * Handles Bluetooth LE scan results for the saved vehicle and decides when to call
 * MainActivity.onResult with the start key. A result counts only when all of these hold: the
 * device has a name, its address equals the saved "address" preference, the scan record holds two
 * fixed marker bytes at offsets 20 and 21, and "reaction" is unset or "true". The signal must then
 * beat a threshold taken from the saved slider, and the message ID at offset 22 must differ from
 * the last one handled. After a trigger, ResetStateRunnable repeats the call one second later with
 * the first flag false.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;
import aima.myapplication.com.carbaobiao.utils.SharedPrefs;
import aima.myapplication.com.carbaobiao.utils.SoundManager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.util.Log;

import java.util.List;

    /**
     * Ble(蓝牙特征值）扫描结果回调函数
     * 5.0广播包获取
     */
    class BleScanCallback  extends ScanCallback {

        /**
         * The activity whose onResult, soundManager and context this handler uses.
         */
        final MainActivity activity;

        BleScanCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            System.out.println("每隔2s执行一次2");
            Log.i("result", result.toString());
            BluetoothDevice bluetoothDevice = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            String mac = bluetoothDevice.getAddress();
            int rssi = result.getRssi();
            // The saved vehicle address is read on every result, so a change made elsewhere
            // applies to the next result without restarting the scan.
            String address = SharedPrefs.getInstance().getString("address", "");
            if (bluetoothDevice.getName() != null && address.equals(bluetoothDevice.getAddress())) {

                if (address.equals(bluetoothDevice.getAddress())) {
                    System.out.println("每隔2s执行一次2 " + bluetoothDevice.getAddress() + " " + rssi + " " + MainActivity.bytesToHex(scanRecord.getBytes()));
                    // Offsets 20, 21 and 22 are passed as absolute indexes, each with a new
                    // ParseCursor at 0, so no read depends on an earlier one.
                    short Company1 = ByteReader.readUInt8(scanRecord.getBytes(), 20, new ParseCursor(0));
                    short Company2 = ByteReader.readUInt8(scanRecord.getBytes(), 21, new ParseCursor(0));
                    short msgID = ByteReader.readUInt8(scanRecord.getBytes(), 22, new ParseCursor(0));
                    if (Company1 == 0x4b && Company2 == 0x53) {
                        System.out.println("得到第二次");


                        String reaction = SharedPrefs.getInstance().getString("reaction", "");
                        // An empty "reaction" counts as enabled. The response is on until the
                        // preference holds something other than "true".
                        if ("true".equals(reaction) || "".equals(reaction)) {
                            // "count" holds the message ID of the last broadcast acted on, with 0
                            // as the default before any trigger.
                            int bluetoothCount = SharedPrefs.getInstance().getInt("count", 0);
                            String speak = SharedPrefs.getInstance().getString("speak", "");
                            int seekBar = SharedPrefs.getInstance().getInt("seekBar", 0);
                            // slider position to minimum signal strength (negated dBm)
                            switch (seekBar) {
                                // Position 0 and any value outside 0..10 get the same threshold as
                                // position 5, which is 68.
                                case 0:
                                    seekBar = 68;
                                    break;
                                case 1:
                                    seekBar = 60;
                                    break;
                                case 2:
                                    seekBar = 62;
                                    break;
                                case 3:
                                    seekBar = 64;
                                    break;
                                case 4:
                                    seekBar = 66;
                                    break;
                                case 5:
                                    seekBar = 68;
                                    break;
                                case 6:
                                    seekBar = 70;
                                    break;
                                case 7:
                                    seekBar = 72;
                                    break;
                                case 8:
                                    seekBar = 74;
                                    break;
                                case 9:
                                    seekBar = 76;
                                    break;
                                case 10:
                                    seekBar = 78;
                                    break;
                                default:
                                    seekBar = 68;
                                    break;
                            }
                            System.out.println("得到第四次 " + rssi + " " + bluetoothCount + " " + msgID);
                            // Example: slider 3 gives 64, so a reading of -60 passes (-60 > -64)
                            // but -70 does not. The message ID must also differ from the saved
                            // count, for example 8 against a saved 7.
                            if (rssi > -seekBar && bluetoothCount != msgID) {

                                    // The ID is saved before acting. Further results carrying the
                                    // same msgID are therefore skipped until a new ID arrives.
                                    SharedPrefs.getInstance().putInt("count", msgID);
                                    System.out.println("得到第四次");
                                    // Sends the start key with the first flag true. The runnable
                                    // posted next repeats the call with false after 1000 ms.
                                    activity.onResult(true, BluetoothAddressUtil.startKey, true);
                                // new Handler() binds to the Looper of the thread running this
                                // callback, which must have one.
                                Handler h = new Handler();
                                h.postDelayed(new ResetStateRunnable(this), 1000);
                                if (speak.equals("true")) {
                                    // The shared SoundManager is fetched each time. The sound
                                    // plays only when the manager reports idle, and the field is
                                    // cleared only after playing.
                                    activity.soundManager = SoundManager.getInstance(activity.context);
                                    if (activity.soundManager != null && activity.soundManager.isIdle()) {
                                        activity.soundManager.play(R.raw.unlock_speke);
                                        activity.soundManager = null;
                                    }
                                }
                            }
                        }
                    }
                }
                Log.i("jiejv", mac + "   " + rssi);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                Log.i("ScanResult - Results", result.toString());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e("Scan Failed", "Error Code: " + errorCode);
        }

    }
