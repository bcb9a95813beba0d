package aima.myapplication.com.carbaobiao.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    @SuppressLint("SimpleDateFormat")
	public static String format2(long timestamp, String pattern) {
		
		Date date = new Date(timestamp);
		java.text.DateFormat df = new SimpleDateFormat(pattern);
		
		String dt = df.format(date);
		
		return dt;
	}
}
