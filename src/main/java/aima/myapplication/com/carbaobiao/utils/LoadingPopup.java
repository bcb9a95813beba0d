/*
 * Keeps at most one loading dialog for the whole app in a static field: show dismisses any earlier
 * dialog before making a new one, and dismiss clears the field so a second call does nothing.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;

public class LoadingPopup {
	static LoadingDialog dialog;

	public static void dismiss() {
		try {
			if (dialog != null) {
				dialog.dismissProgress();
				// Clearing the field lets show and later dismiss calls start fresh.
				dialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void show(String message, Context context) {
		dismiss();
		dialog = new LoadingDialog(context);
		dialog.showProgress(context, message, true, null);
	}
}
