package aima.myapplication.com.carbaobiao.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class SaveResultHandler extends Handler {

	/**
	 * Runs on this handler's looper; it shows whatever resultMessage the save task last set.
	 */
	public void handleMessage(Message msg) {
		ClipboardUtils.progressDialog.dismiss();
		Log.d("ContactUsActivity", ClipboardUtils.resultMessage);
		Toast.makeText(ClipboardUtils.context, ClipboardUtils.resultMessage, Toast.LENGTH_SHORT).show();
	}
}
