package com.alnolor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap loading with reduced memory, and pictures compressed for upload.
 */
public class CompressImg {
	/** Uploaded pictures are scaled so that their longer side is at most this many pixels. */
	private static final int MAX_SIDE = 1024;

	/** A drawable resource decoded as RGB_565. */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** A picture file decoded as RGB_565; null when it cannot be read. */
	public static Bitmap readStrBit(Context context, String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, opt);
	}

	/** A drawable resource scaled to the given width, keeping its aspect ratio. */
	public static Bitmap getWHBitMap(Context context, int resId, int width) {
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
		if (src == null || width <= 0 || src.getWidth() == 0) {
			return src;
		}
		int height = Math.max(1, Math.round(src.getHeight() * (float) width / src.getWidth()));
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	/**
	 * The picture file at path, scaled down to MAX_SIDE, as JPEG (quality 80) in Base64 without
	 * line breaks; "" when the file cannot be decoded.
	 */
	public static String bitmapToBase64(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		int sample = 1;
		while (Math.max(opt.outWidth, opt.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
