/*
 * Eager singleton. init keeps the application context rather than the one passed in, so no
 * activity is held, and it starts a LooperThread given this instance. Each call starts another
 * thread.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;

/**
 * Keeps the application context for the shared utilities and starts their background looper.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    Context context;

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        new LooperThread(this).start();
    }
}
