/*
 * After a half-second pause, broadcasts sport state 2 through the proxy to announce the
 * connection, marks the shared app state connected and not activated, then starts a timer that
 * polls the device every 200 ms.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Intent;

import java.util.Timer;

class ConnectSuccessThread extends Thread {
    
    final LeGattCallback gattCallback;

    ConnectSuccessThread(LeGattCallback gattCallback) {
	this.gattCallback = gattCallback;
    }

    @Override
    public void run() {
	// An interrupt only cuts the pause short; the connection steps below still run.
	try {
	    Thread.sleep(500);
	} catch (InterruptedException e) {
	    e.printStackTrace();
	}
	System.out.println("连接成功");
	Intent intent = new Intent();
	intent.putExtra("SPORT_STATE", 2);
	intent.setAction(LeProxy.sportStateAction);
	gattCallback.leProxy.sendBroadcast(intent);

	AppState.connected = true; // 连接状态
	AppState.isActivated = false; // 激活状态

	Timer timer = new Timer();
	timer.schedule(new SendTask (gattCallback.leProxy), 0, 200);
    }
    

}
