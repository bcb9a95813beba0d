/*
 * Processes one payload received from the vehicle on a background thread. A payload longer than
 * two bytes is parsed as a vehicle message. A tire or acknowledgement message marks the activity
 * bound, stops legacy scanning and answers with a heartbeat or status packet. Once bound, sensor
 * or status messages finish connection setup, while a heartbeat message clears the saved
 * connection and disconnects. Payloads of two bytes or fewer are status codes that post failure
 * messages to the activity's handler.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.VehicleMessage;

import android.util.Log;

class ReceiveDataThread extends Thread {

    final QuitActivity activity;
    /**
     * The raw bytes handed over by the caller; their length decides which branch runs.
     */
    private final byte[] data;

    ReceiveDataThread(QuitActivity activity, byte[] data) {
        this.activity = activity;
        this.data = data;
    }

    public void run() {
        super.run();
        String address =null;
        // short payloads are status codes
        if (data.length > 2) {
            // The saved address is read first so it can be written back once the link is
            // confirmed.
            address = AppState.getSetting(activity.context2, "address");
            VehicleMessage message = new VehicleMessage(this.data, activity , address , activity);
            // The tire message takes priority: when it parses, the acknowledgement check is
            // skipped.
            if (message.parseTireMessage()) {
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.bound = true;
                activity.leProxy.sendMessage(BluetoothAddressUtil.buildHeartbeatPacket(activity.context2), true);
            } else if (message.isAck()) {
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.bound = true;
                activity.leProxy.sendMessage(BluetoothAddressUtil.buildStatusPacket(activity.context2), true);
            }
            // bound may already be true from an earlier payload, so later messages skip the
            // handshake above and go straight here.
            if (activity.bound) {
                // Because of ||, handleStatusMessage runs only when parseSensorMessage returns
                // false.
                if ((message.parseSensorMessage()) || (message.handleStatusMessage(true, false))) {
                    // The vehicle query (message 5) is posted only while the activity's active
                    // flag is set.
                    if (activity.active) {
                        activity.handler.obtainMessage(5).sendToTarget();
                    }
                    System.out.println("长度3" + "operation".getBytes().length);

                    // Both timers are cancelled and nulled, so later payloads skip these cancel
                    // calls.
                    if (activity.scanTimer != null) {
                        activity.scanTimer.cancel();
                        activity.scanTimer = null;
                    }
                    MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);

                    if (activity.timer != null) {
                        activity.timer.cancel();
                        activity.timer = null;
                    }
                    // Writes back the address read at the start only when it is non-empty.
                    if ((address != null) && (!"".equals(address))) {
                        Log.e("QuitActivity", "recvData() - 保存了Mac地址");
                        AppState.saveString(activity.context2, "address", address);
                    }
                    activity.bound = true;
                    Log.e("QuitActivity", "可以正常操作了");
                }

                // This check runs even when the block above did, so one payload can do both.
                if (message.isHeartbeat()) {
                    Log.e("QuitActivity", "未验证");
                    if (activity != null) {
                        activity.runOnUiThread(new NoVerifyToastTask(this));
                    }
                    // Clears the global connection flags and the stored address before
                    // disconnecting, then posts message 6.
                    AppState.connected = false;
                    AppState.verified = false;
                    AppState.saveString(activity.context2, "address", "");
                    activity.leProxy.disconnect();
                    activity.handler.obtainMessage(6).sendToTarget();
                }

                try {
                    // Only bound payloads reach this pause, which delays the end of this thread by
                    // AppState.sleepTime milliseconds. An interruption just prints the stack
                    // trace.
                    Thread.sleep(AppState.sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }   else {
            // Decodes with the platform default charset, so a payload holding one digit character
            // compares equal to one of "2" to "5". Each of the four codes posts message 4.
            String bt = new String(this.data);
            // Codes "2" and "4" stop the legacy scan first, while "3" and "5" leave scanning
            // running.
            if ("2".equals(bt)) {
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);

                activity.handler.obtainMessage(4).sendToTarget();
            }
            if ("3".equals(bt)) {
                activity.handler.obtainMessage(4).sendToTarget();
                Log.e("QuitActivity", "连接超时");
            }
            if ("4".equals(bt)) {
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.handler.obtainMessage(4).sendToTarget();
                // For code "4", message 100 is also scheduled ten seconds later.
                activity.handler.sendEmptyMessageDelayed(100, 10000L);
            }
            if ("5".equals(bt)) {

                activity.handler.obtainMessage(4).sendToTarget();
            }
        }
    }

}
