/*
 * Dismiss callback for the activity's popup window: it calls dismiss on the popup and sets the
 * window alpha back to 1, undoing any dimming applied while it was shown.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissListener implements PopupWindow.OnDismissListener {

	final CarListActivity activity;

	DismissListener(CarListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.popupWindow.dismiss();
		//恢复亮度
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();  
	     lp.alpha = 1f;  
	     activity.getWindow().setAttributes(lp);
	}
}
