/*
 * save stores the context and address in static fields, shows an indeterminate ProgressDialog,
 * creates a SaveResultHandler and starts an ImageSaveTask thread. saveImage writes a bitmap to the
 * public Pictures folder. All state is static, so a second save before the first finishes replaces
 * the context, address, dialog and handler.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves an image from an address into the phone's gallery, behind a waiting dialog.
 */
public class ImageSaver {
    static Context context;
    static String imageUrl;
    static Bitmap bitmap;
    static String resultMessage;
    static ProgressDialog progressDialog;
    static Handler handler;

    public static void save(Context context, String url) {
        ImageSaver.context = context;
        ImageSaver.imageUrl = url;
        progressDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        handler = new SaveResultHandler();
        new Thread(new ImageSaveTask()).start();
    }

    static void saveImage(Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is named by the current time in milliseconds plus .jpg.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // finally closes the stream even when compress throws.
            out.close();
        }
        // This uses the static context set by save. It asks the media scanner to index the new
        // file so the gallery lists it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
