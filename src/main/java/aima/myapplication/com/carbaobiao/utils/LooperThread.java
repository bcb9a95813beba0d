/*
 * Thread that prepares a Looper and runs its message loop, so Handlers created on it keep
 * processing messages until the loop is quit.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.Looper;

class LooperThread extends Thread{
    
    final AppInitializer appInitializer;

    LooperThread(AppInitializer appInitializer) {
	this.appInitializer = appInitializer;
    }
    
    @Override
    public void run() {
	Looper.prepare();
	Looper.loop();
    }
    
}
