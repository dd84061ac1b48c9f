package com.pingan.base.bitmap.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.pingan.base.LogUtils;

import java.io.File;

public class BitmapCommonUtils {

	/**
	 * 获得硬盘缓存的路径
	 * 
	 * @param context
	 * @param uniqueName
	 *            缓存目录的名称
	 * @return
	 */
	public static String getDiskCacheDir(Context context, String uniqueName) {
		// The external cache is used only while media is mounted and its directory is available,
		// otherwise the internal cache.
		// The name is appended, e.g. ".../cache" + "/" + "images".
		String cachePath = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				&& context.getExternalCacheDir() != null) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}

		return cachePath + File.separator + uniqueName;
	}

	/**
	 * 获得bitmap在内存中占用的字节大小
	 * 
	 * @param bitmap
	 * @return bitmap size
	 */
	public static int getBitmapSize(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		} else {
			// Counts row stride times height, e.g. 400 row bytes × 50 rows = 20000 bytes. A null
			// bitmap counts as 0.
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	/**
	 * 获取磁盘的可用空间
	 * 
	 * @return 可用字节数，出错时返回-1
	 */
	public static long getAvailableSpace(File f) {
		long size = -1;
		try {
			StatFs stat = new StatFs(f.getPath());
			// Both factors are widened to long before multiplying, so large volumes do not
			// overflow int. Any failure, such as a missing path, leaves -1.
			size = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
		} catch (Exception e) {
			LogUtils.e(e.getMessage(), e);
		}

		return size;
	}
}
