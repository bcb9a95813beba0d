/*
 * Returns the metrics of the default display, using its real full size where the platform supports
 * that.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
	public static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();

		// getRealMetrics exists from API 17 on; older devices fall back to getMetrics, which can
		// leave out areas such as the navigation bar.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			wm.getDefaultDisplay().getRealMetrics(dm);
		} else {
			wm.getDefaultDisplay().getMetrics(dm);
		}

		return dm;
	}
}
