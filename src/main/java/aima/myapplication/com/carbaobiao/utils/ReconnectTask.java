/*
 * One-shot timer task that asks the proxy to connect again to the device address it last recorded.
 */
package aima.myapplication.com.carbaobiao.utils;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
    
    final LeGattCallback gattCallback;

    ReconnectTask(LeGattCallback gattCallback) {
	this.gattCallback = gattCallback;
    }
    
    @Override
    public void run() {
	gattCallback.leProxy.connect(gattCallback.leProxy.deviceAddress);
    }
    
}
