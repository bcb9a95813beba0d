/*
 * Hook that receives a page view and a float position so it can transform how that page is shown.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.view.View;

public interface PageTransformer {
	void transformPage(View page, float position);
}
