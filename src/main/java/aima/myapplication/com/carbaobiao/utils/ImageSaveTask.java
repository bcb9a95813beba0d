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
			// With no URL set, whatever bitmap ClipboardUtils already holds is saved.
			if (!TextUtils.isEmpty(ClipboardUtils.imageUrl)) {
				URL myFileUrl = new URL(ClipboardUtils.imageUrl); // 获得URL地址

				InputStream is = myFileUrl.openStream();
				ClipboardUtils.bitmap = BitmapFactory.decodeStream(is); // 从流中读出Bitmap图片
				is.close();

			}

			ClipboardUtils.saveImage(ClipboardUtils.bitmap); // 保存图片
			ClipboardUtils.resultMessage = "图片保存成功！";
		} catch (IOException e) {
			ClipboardUtils.resultMessage = "图片保存失败！";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Always posted, so the waiting dialog is closed on success and failure alike.
		ClipboardUtils.handler.sendMessage(ClipboardUtils.handler.obtainMessage());
	}
}
