/*
 * Callback through which a single result string is handed back to the caller.
 */
package aima.myapplication.com.carbaobiao.utils;

public interface ResultListener {
	void onResult(String content);
}
