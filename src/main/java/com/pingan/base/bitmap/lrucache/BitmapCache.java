package com.pingan.base.bitmap.lrucache;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.lang.ref.SoftReference;

/**
 * bitmap的内存缓存类,单利模式，通过 create 获取实例
 */
@SuppressLint("NewApi")
public class BitmapCache {
	/**
	 * Values are soft references, so the GC may clear a bitmap under memory pressure while its
	 * entry remains. A cleared entry reads as a miss.
	 */
	private LruCache<String, SoftReference<Bitmap>> cache;
	private static BitmapCache instance;
	private static int cacheSize = 1024 * 1024 * 4;

	/**
	 * 单利模式创建缓存
	 * 
	 * @param res
	 * @return
	 */
	public static BitmapCache create(Resources res) {
		// Only the first create call fixes the size. Later calls return the existing instance and
		// ignore their size argument. Creation is unsynchronized.
		if (instance == null) {
			instance = new BitmapCache(res, cacheSize);
		}
		return instance;
	}

	/**
	 * 单利模式创建缓存
	 * 
	 * @param res
	 * @param cacheSize
	 * @return
	 */
	public static BitmapCache create(Resources res, int cacheSize) {
		if (instance == null) {
			instance = new BitmapCache(res, cacheSize);
		}
		return instance;
	}

	/**
	 * 返回新实例的缓存
	 * 
	 * @param res
	 * @return
	 */
	public static BitmapCache newCache(Resources res) {
		// Unlike create, each call builds an independent cache that shares nothing with the
		// singleton.
		return new BitmapCache(res, cacheSize);
	}

	/**
	 * 返回新实例的缓存
	 * 
	 * @param res
	 * @param cacheSize
	 * @return
	 */
	public static BitmapCache newCache(Resources res, int cacheSize) {
		return new BitmapCache(res, cacheSize);
	}

	/**
	 * 初始化缓存
	 * 
	 * @param res
	 * @param cacheSize
	 */
	private BitmapCache(Resources res, int cacheSize) {
		if (cache == null) {
			cache = new LruCache<String, SoftReference<Bitmap>>(cacheSize);
		}
	}

	public LruCache<String, SoftReference<Bitmap>> getLruCache() {
		return cache;
	}

	/**
	 * 清理缓存
	 */
	public void clearCache() {
		// Drops all entries but does not recycle the bitmaps.
		cache.evictAll();
	}

	/**
	 * 通过软引用获取缓存，防止产生OOM
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getBitmapByKey(String key) {
		// Null when the key is absent or the referent has been collected.
		return (cache != null && cache.get(key) != null) ? (cache.get(key))
				.get() : null;
	}

	/**
	 * 获取Bitmap
	 * 
	 * @param filePath
	 * @return
	 */
	public Bitmap getBitmap(String filePath) {
		return getBitmapByKey(getKey(filePath, 0, null));
	}

	/**
	 * 获取Bitmap 功能用于decodeFile()
	 * 
	 * @param filePath
	 * @param opt
	 * @return
	 */
	public Bitmap getBitmap(String filePath, BitmapFactory.Options opt) {
		return getBitmapByKey(getKey(filePath, 0, opt));
	}

	/**
	 * 获取Bitmap 功能用于decodeResource()
	 * 
	 * @param id
	 * @return
	 */
	public Bitmap getBitmap(int id) {
		return getBitmapByKey(getKey(null, id, null));
	}

	/**
	 * 获取Bitmap
	 * 
	 * @param id
	 * @param opt
	 * @return
	 */
	public Bitmap getBitmap(int id, BitmapFactory.Options opt) {
		return getBitmapByKey(getKey(null, id, opt));
	}

	public void putBitmap(String filePath, Bitmap bm) {
		putBitmap(filePath, 0, null, bm);
	}

	public void putBitmap(int id, Bitmap bm) {
		putBitmap(null, id, null, bm);
	}

	public void putBitmap(int id, BitmapFactory.Options opt, Bitmap bm) {
		putBitmap(null, id, opt, bm);
	}

	public void putBitmap(String filePath, BitmapFactory.Options opt, Bitmap bm) {
		putBitmap(filePath, 0, opt, bm);
	}

	public void putBitmap(String filePath, int id, BitmapFactory.Options opt,
			Bitmap bm) {
		// File entries use id 0 and resource entries a null path. Lookups must use the same path,
		// id and options to hit the same key. Putting an existing key replaces the entry.
		putToLcBitmap(getKey(filePath, id, opt), bm);
	}

	/**
	 * 存储软引用的bitmap，获取bitmap的时候避免产生OOM
	 * 
	 * @param key
	 * @param bm
	 */
	private void putToLcBitmap(String key, Bitmap bm) {
		// A null bitmap stores an empty reference, which later reads back as a miss.
		cache.put(key, new SoftReference<Bitmap>(bm));
	}

	/**
	 * 生成缓存的key值
	 * 
	 * @param filePath
	 * @param id
	 * @return
	 */
	public static String getKey(String filePath, int id,
			BitmapFactory.Options opt) {
		CacheKeyBean key = new CacheKeyBean();
		key.setFilePath(filePath);
		key.setId(id);
		key.setOpt(opt);
		return key.toString();
	}
}
