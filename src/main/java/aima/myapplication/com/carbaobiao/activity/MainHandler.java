/*
 * Main-thread message handler for MainActivity. Message 1 starts a thread running NoOpRunnable
 * when a Bluetooth adapter exists. Message 5 sends BluetoothAddressUtil.signBytesS through
 * sendSign and schedules ClearStateRunnable one second later to reset AppState.sending.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.app.MyApp;
import aima.myapplication.com.carbaobiao.utils.BluetoothAddressUtil;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (MyApp.getBluetoothAdapter() != null) {
                    new Thread(new NoOpRunnable(this)).start();
                }
                break;

            case 5:
                activity.sendSign(BluetoothAddressUtil.signBytesS);
                activity.uiHandler.postDelayed(new ClearStateRunnable(this), 1000);
                break;

        }
        // Every message, handled above or not, also reaches the base Handler.
        super.handleMessage(msg);
    }
}
