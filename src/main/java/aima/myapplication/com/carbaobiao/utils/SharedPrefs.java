/*
 * A lazily made singleton whose getters and putters each fetch the preferences again from the
 * context AppInitializer holds, so that context must be set before the first read or write.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in the private "bodyguards" preferences file, the same file AppState reads
 * and writes, through the context AppInitializer keeps.
 */
public class SharedPrefs {
    private static SharedPrefs instance;

    public static synchronized SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AppInitializer.getInstance().context.getSharedPreferences("bodyguards", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is stored by the time putString returns.
        preferences().edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }
}
