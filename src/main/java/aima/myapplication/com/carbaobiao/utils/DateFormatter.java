/*
 * Formats a millisecond epoch timestamp with the given SimpleDateFormat pattern, using the default
 * locale and time zone.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    @SuppressLint("SimpleDateFormat")
	public static String format(long timestamp, String pattern) {
		
		// A new formatter is built on each call, so callers on different threads never share one.
		java.text.DateFormat df = new SimpleDateFormat(pattern);
		
		return df.format(new Date(timestamp));
	}
}
