package com.pingan.base.bitmap.lrucache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 缓存工具类，BitmapFactory的补充
 * 
 */
public class CacheBitmapFactory {
	/**
	 * 获取路径的图片
	 * 
	 * @param res
	 * @param pathName
	 */
	public static void decodeFile(Resources res, String pathName) {
		// Only fills the shared cache. The decoded bitmap is not returned.
		decodeFile(res, pathName, null);
	}

	/**
	 * 获取路径的图片
	 * 
	 * @param cache
	 * @param res
	 * @param pathName
	 * @param opts
	 * @return
	 */
	public static Bitmap decodeFile(BitmapCache cache, Resources res,
			String pathName, BitmapFactory.Options opts) {
		// Options are part of the key, so the same path decoded with different options is cached
		// separately.
		Bitmap bitmap = cache.getBitmap(pathName, opts);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(pathName, opts);
			// A failed decode stores nothing retrievable, so the next call decodes again.
			cache.putBitmap(pathName, opts, bitmap);
		}
		return bitmap;
	}

	/**
	 * 获取路径的图片
	 * 
	 * @param res
	 * @param pathName
	 * @param opts
	 * @return
	 */
	public static Bitmap decodeFile(Resources res, String pathName,
			BitmapFactory.Options opts) {
		// Uses the process-wide singleton, not a cache created with newCache.
		BitmapCache cache = BitmapCache.create(res);
		return decodeFile(cache, res, pathName, opts);
	}

	/**
	 * 获取id的图片
	 * 
	 * @param res
	 * @param id
	 * @param opts
	 */
	public static Bitmap decodeResource(Resources res, int id,
			BitmapFactory.Options opts) {
		BitmapCache cache = BitmapCache.create(res);
		Bitmap bitmap = cache.getBitmap(id, opts);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(res, id, opts);
			cache.putBitmap(id, opts, bitmap);
		}
		return bitmap;
	}

	/**
	 * 获取id的图片
	 * 
	 * @param res
	 * @param id
	 */
	public static Bitmap decodeResource(Resources res, int id) {
		BitmapCache cache = BitmapCache.create(res);
		return decodeResource(cache, res, id);
	}

	/**
	 * 获取id的图片
	 * 
	 * @param cache
	 * @param res
	 * @param id
	 * @return
	 */
	public static Bitmap decodeResource(BitmapCache cache, Resources res,
			int id) {
		// Uses null options, so it shares entries with decodeResource(res, id, null).
		Bitmap bitmap = cache.getBitmap(id, null);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(res, id);
			cache.putBitmap(id, null, bitmap);
		}
		return bitmap;
	}
}
