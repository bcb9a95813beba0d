/*
 * Handles the message ImageSaveTask posts: closes ImageSaver's progress dialog, logs the result,
 * and shows resultMessage as a short toast on this handler's thread.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class SaveResultHandler extends Handler {

	public void handleMessage(Message msg) {
		ImageSaver.progressDialog.dismiss();
		Log.d("ContactUsActivity", ImageSaver.resultMessage);
		Toast.makeText(ImageSaver.context, ImageSaver.resultMessage, Toast.LENGTH_SHORT).show();
	}
}
