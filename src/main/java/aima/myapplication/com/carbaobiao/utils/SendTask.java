/*
 * Timer task, run every 200 ms after a connection, that sends the poll command while the device is
 * connected and not mid-send.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.app.MyApp;

import android.util.Log;

import java.util.TimerTask;

class SendTask extends TimerTask {

    final LeProxy proxy;

    SendTask(LeProxy proxy) {
	this.proxy = proxy;
    }

    /**
         * 定时向设备发送数据，连接断开后取消
         */
        @Override
        public void run() {
        	// Once the proxy's gatt is gone, the task cancels itself, which ends this connection's
        	// poll schedule.
        	if (proxy.gatt == null) {
    	    Log.e("LeProxy", "onServicesDiscovered() - cancel send timer");
            this.cancel();
    	}else{
                if (AppState.connected && !AppState.sending) {
                    String reaction = AppState.getSetting(
                            MyApp.getAppContext(), "reaction");
                    // An empty reaction setting counts as enabled; only other values, such as
                    // false, stop the poll.
                    if ("true".equals(reaction) || "".equals(reaction)) {
                        proxy.sendMessage(BluetoothAddressUtil.POLL_COMMAND, true);
                    }
                }
        	}
        }
    }
