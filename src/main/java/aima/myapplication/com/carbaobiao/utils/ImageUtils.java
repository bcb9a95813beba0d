/*
 * Saves bitmaps as JPEG files, by default under a folder on external storage with timestamp names,
 * and shrinks local image files. compressImageFile decodes a file at a reduced sample size. It
 * then lowers JPEG quality until the encoded data is about 100 KB or less and saves the result.
 * The static quality field carries the chosen value from compressToLimit to saveBitmapToPath.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	// The JPEG quality compressToLimit settled on, which saveBitmapToPath saves at; compressImageFile
	// holds the class lock across both.
	private static int quality = 100;

	/**
	 * 根据时间戳生成文件名
	 * 
	 * @return
	 */
	public static String createTimestampName() {
		Date d = new Date();
		// The name has millisecond precision: 17 digits plus .jpg. Two saves within the same
		// millisecond get the same name, and the second overwrites the first.
		String fname = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(d)
				+ ".jpg";
		return fname;
	}
	/**
	 * 保存Bitmap到默认位置 sdcard/sunday/目录下
	 * 
	 * @param bm
	 * @return 
	 */
	public static String saveBitmap(Bitmap bm) {
		return ImageUtils.saveBitmapNamed(bm, createTimestampName());
	}
	/**
	 * 保存Bitmap到默认位置 sdcard/sunday/filename目录下
	 * 
	 * @param bm
	 * @return 
	 */
	public static String saveBitmapNamed(Bitmap bm, String fileName) {
		File tmpDir = new File(Environment.getExternalStorageDirectory(), "sunday");
		// The mkdirs result is not checked; if the folder is missing, opening the file below
		// throws FileNotFoundException, which is caught there.
		if (!tmpDir.exists()) {
			tmpDir.mkdirs();
		}
		return saveBitmapToPath(bm, tmpDir.getPath(), fileName);
	}

	/**
	 * 保存Bitmap到指定的目录,文件名为filename
	 * 
	 * @param bm
	 * @param path
	 * @param filename
	 * @return 
	 */
	public static String saveBitmapToPath(Bitmap bm, String path,
			String filename) {
		FileOutputStream out = null;
		StringBuilder sb = new StringBuilder();
		sb.append(path);
		sb.append("/");
		sb.append(filename);
		// The path is built before writing and is returned even when the file could not be opened.
		String path_filename = sb.toString();
		try {
			File file = new File(path_filename);
			out = new FileOutputStream(file);
			// Uses the last quality set by compressToLimit, which is 100 until the first
			// compression, so plain saveBitmap calls inherit it too.
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path_filename;
	}

	/**
	 * 压缩本地图片文件并保存，返回保存路径
	 * 
	 * @param filePath
	 * @return
	 */
	public static synchronized String compressImageFile(String filePath) {
		Bitmap bitmap = decodeSampledBitmap(filePath);
		// saveBitmap re-encodes the already reduced bitmap at the quality compressToLimit just
		// stored.
		String path_file = saveBitmap(bitmap);
		// The bitmap is recycled only after the JPEG has been written.
		bitmap.recycle();
		return path_file;
	}

	/**
	 * 逐步降低JPEG质量，直到压缩后的数据不超过100KB
	 */
	private static Bitmap compressToLimit(Bitmap bitmap) {
		int options = 100;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first pass is at full quality. The loop keeps going while length/1024 > 100, that is
		// from 103,424 bytes up, lowering quality by 10 each time and stopping at 0 even if the
		// data is still larger.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// 循环判断如果压缩后图片是否大于100kb,大于继续压缩
		while (baos.toByteArray().length / 1024 > 100 && options > 0) {
			// 重置baos即清空baos
			baos.reset();
			// 每次都减少10
			options -= 10;
			// 这里压缩options%，把压缩后的数据存放到baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

		}
		// Stores the final quality, from 0 to 100, for the next saveBitmapToPath.
		quality = options;
		// 把压缩后的数据baos存放到ByteArrayInputStream中
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// 把ByteArrayInputStream数据生成图片
		Bitmap newBitmap = BitmapFactory.decodeStream(isBm, null, null);
		return newBitmap;
	}

	/*
	 * 应用decodeFile()生成Bitmap
	 */
	private static Bitmap decodeSampledBitmap(String filePath) {

        
        
		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the next decode only fills outWidth and outHeight and loads
		// no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// 指定一个样例大小
		options.inJustDecodeBounds = false;

		// Calculate inSampleSize(计算压缩比例)
		// inSampleSize表示缩略图大小为原始图片大小的几分之一，若该值为3，则取出的缩略图的宽和高都是原始图片的1/3
		// 图片的大小约为原始的1/9

        float widthScale = options.outWidth / 480f ;
        
        float heightScale = options.outHeight / 800f ;
        int scale = 1;
        // Only the longer side is checked against its limit, and the scale is truncated. A
        // 1920x1080 image gives 1920/480 = 4.0, so scale 4. A 1080x1920 image gives 1920/800 =
        // 2.4, so scale 2. Square images keep scale 1.
        if (options.outWidth > options.outHeight && options.outWidth > 480f) {
        	
        	scale = (int) widthScale;
		}else if(options.outWidth < options.outHeight && options.outHeight > 800f){
			scale = (int) heightScale;
		}
		
		// Guards against a truncated scale of 0, for example a 600x400 image that would otherwise
		// compute 1.25 and then 1, stays 1.
		options.inSampleSize = scale>0?scale:1;

        
        
		// 再次解析
		Bitmap bitmap =	BitmapFactory.decodeFile(filePath, options);
		return compressToLimit(bitmap);
	}

}
