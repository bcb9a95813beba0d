/*
 * Background job that can download an image from ImageSaver's URL, saves ImageSaver's bitmap, and
 * then posts one message to ImageSaver's handler so the result can be shown.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class ImageSaveTask implements Runnable {

	@Override
	public void run() {
		try {
			// With no URL set, whatever bitmap ImageSaver already holds is saved.
			if (!TextUtils.isEmpty(ImageSaver.imageUrl)) {
				URL myFileUrl = new URL(ImageSaver.imageUrl); // 获得URL地址

				InputStream is = myFileUrl.openStream();
				// This replaces the shared bitmap. decodeStream returns null for data it cannot
				// decode, and that null is then passed on to saveImage.
				ImageSaver.bitmap = BitmapFactory.decodeStream(is); // 从流中读出Bitmap图片
				is.close();

			}

			ImageSaver.saveImage(ImageSaver.bitmap); // 保存图片
			ImageSaver.resultMessage = "图片保存成功！";
		} catch (IOException e) {
			ImageSaver.resultMessage = "图片保存失败！";
			e.printStackTrace();
		} catch (Exception e) {
			// Other exceptions leave resultMessage as it was, yet the handler is still notified
			// below.
			e.printStackTrace();
		}

		// The message is sent on every path through the try, so the handler's dismiss step runs
		// whether the save succeeded or failed.
		ImageSaver.handler.sendMessage(ImageSaver.handler.obtainMessage());
	}
}
