/*
 * Binder handed to bound clients so they can reach the LeProxy instance directly.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.Binder;

public class LeBinder extends Binder {
    
    final LeProxy proxy;

    public LeBinder(LeProxy leProxy) {
	proxy = leProxy;
    }

    public LeProxy getService() {
	return proxy;

    }
}
