/*
 * Callback reporting one scan result by key, with end-of-scan and auto-scan flags.
 */
package aima.myapplication.com.carbaobiao.callback;

public interface ResultCallback {
    void onResult(boolean isScanEnd, String key, boolean autoScan);
}
