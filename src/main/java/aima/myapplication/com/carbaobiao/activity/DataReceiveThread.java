/*
 * Handles one payload received from the vehicle link on a worker thread. Payloads longer than two
 * bytes go to VehicleMessage, which classifies them. Depending on the class, the thread sends a
 * heartbeat or status reply through MainActivity.leProxy, stops LE scanning, sets
 * activity.running, saves the address, or drops an unverified link. The same bytes are then read
 * again as a raw header for an induction and distance broadcast. Payloads of two bytes or fewer
 * are read as text codes and forwarded to activity.uiHandler. Activity fields and the static
 * AppState and MyApp flags are written directly from this background thread.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.AppState;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;
import aima.myapplication.com.carbaobiao.utils.BroadcastActions;
import aima.myapplication.com.carbaobiao.utils.ByteReader;
import aima.myapplication.com.carbaobiao.utils.ParseCursor;
import aima.myapplication.com.carbaobiao.utils.VehicleMessage;

import android.content.Intent;
import android.util.Log;

class DataReceiveThread extends Thread {
    final MainActivity activity;
    /**
     * The payload's length alone decides between framed-message handling and the short text-code
     * path.
     */
    final byte[] data;


    DataReceiveThread(MainActivity mainActivity, byte[] inData) {
        this.activity = mainActivity;
        this.data = inData;
    }

    @Override
    public void run() {
        super.run();
        // A length of three or more counts as a framed message, and zero to two bytes falls to the
        // text branch. The timer restarts for every framed payload before any parsing, whatever
        // its type.
        if (data.length > 2) {
            activity.restartConnectTimer();

            // The saved address is passed into VehicleMessage and is saved again below once a
            // sensor or status message confirms the link.
            String address = AppState.getSetting(activity.context, "address");
            VehicleMessage message = new VehicleMessage(data, activity, address, activity);

            // The else-if means a payload gets at most one reply: a heartbeat packet for a tire
            // message, otherwise a status packet for an ack.
            if (message.parseTireMessage()) {
                //停止扫描
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.running = true;
                MainActivity.leProxy.sendMessage(BluetoothAddressUtil.buildHeartbeatPacket
                        (activity.context), true);
            } else if (message.isAck()) {
                //停止扫描
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.running = true;
                MainActivity.leProxy.sendMessage(BluetoothAddressUtil.buildStatusPacket(activity
                        .context), true);
            }

            // Because of short-circuit evaluation, handleStatusMessage runs only when
            // parseSensorMessage returns false, so its work is skipped whenever the first call
            // matches.
            if (message.parseSensorMessage() || message.handleStatusMessage(true, true)) {
                System.out.println("长度3" +
                        "operation".getBytes().length);
                //停止扫描
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                // With the link confirmed the heartbeat timer is no longer needed. The null check
                // covers a timer already cleared by an earlier payload.
                if (activity.heartbeatTimer != null) {
                    activity.heartbeatTimer.cancel();
                    activity.heartbeatTimer = null;
                }

                // A null or empty address is not saved, so a blank value never overwrites one
                // stored earlier.
                if (null != address && !"".equals(address)) {
                    Log.e("MainActivity", "recvData() - " + "保存了Mac地址");
                    AppState.saveString(activity
                            .context, "address", address);
                }

                activity.running = true; //可以正常收发指令

                Log.e("MainActivity", "可以正常操作了");
            }

            //判断验证码是否错误
            if (message.isHeartbeat()) {
                Log.e("MainActivity", "未验证");
                if (activity != null) {
                    // Toasts must be shown on the UI thread, and this code runs on a worker, so
                    // the toast is posted through runOnUiThread.
                    activity.runOnUiThread(new NoVerifyToast(this));
                }

                // For an unverified link, the connection is marked down and MyApp.ready is set.
                // The saved address is cleared so it is not reused, and the link is dropped before
                // uiHandler gets message 6.
                AppState.connected = false;
                MyApp.ready = true;
                AppState.saveString(activity.context, "address", "");
                MainActivity.leProxy.disconnect();


                activity.uiHandler.obtainMessage(6).sendToTarget();
            }




            //解析感应数据包
            ParseCursor cursor = new ParseCursor(0);





            // Each read consumes one byte and advances the cursor. The cast to byte makes values
            // 128 to 255 negative, so the header test compares against -13, which is the unsigned
            // byte 243.
            int start = (byte) ByteReader.readUInt8(data, cursor.getPosition(), cursor);

            if (start == -13) {

                int type = (byte) ByteReader.readUInt8(data, cursor.getPosition(), cursor);

                int flags = (byte) ByteReader.readUInt8(data, cursor.getPosition(), cursor);
                
                int distance = (byte) ByteReader.readUInt8(data, cursor.getPosition(), cursor);
                // Only type 9 produces a broadcast; any other type under this header is read and
                // ignored.
                if (type == 9) {
                    // For example, a raw 75 becomes 45 and level 4. A raw 25 becomes -5, and
                    // integer division truncates toward zero, giving level 0.
                    distance -= 30;
                    int level = distance / 10;
                    // Bit 3 of flags clear sends Induction "1" and set sends "0"; both carry the
                    // same level as Fourth.
                    if ((flags & 0x08) == 0) {
                        Intent productionIntent = new Intent();
                        productionIntent.setAction(BroadcastActions.productionAction);
                        productionIntent.putExtra("Induction", "1");
                        productionIntent.putExtra("Fourth", level);
                        activity.sendBroadcast(productionIntent);

                    } else {
                        Intent productionIntent = new Intent();
                        productionIntent.setAction(BroadcastActions.productionAction);
                        productionIntent.putExtra("Induction", "0");
                        productionIntent.putExtra("Fourth", level);
                        activity.sendBroadcast(productionIntent);
                    }
                }


            }
        } else {
            // The bytes are decoded with the platform default charset. Codes other than "2" to "5"
            // match nothing and are ignored.
            String cmd = new String(data);
            if ("2".equals(cmd)) {
                //停止扫描
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.uiHandler.obtainMessage(4).sendToTarget();
            }
            if ("3".equals(cmd)) {
                activity.uiHandler.obtainMessage(4).sendToTarget();
                Log.e("MainActivity", "连接超时");
            }
            if ("4".equals(cmd)) {
                //停止扫描
                MyApp.getBluetoothAdapter().stopLeScan(activity.leScanCallback);
                activity.uiHandler.obtainMessage(4).sendToTarget();
                // Code "4" additionally schedules message 100 on uiHandler ten seconds later.
                activity.uiHandler.sendEmptyMessageDelayed(100, 10000);
            }
            if ("5".equals(cmd)) {
                activity.uiHandler.obtainMessage(4).sendToTarget();
            }
        }
    }
}
