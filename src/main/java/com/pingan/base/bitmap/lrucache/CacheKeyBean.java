/*
 * Holds the inputs of one bitmap decode (file path, resource id and decode options) and renders
 * them as a JSON string, which BitmapCache.getKey uses as the cache key, so equal inputs map to
 * the same cached bitmap.
 */
package com.pingan.base.bitmap.lrucache;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存bitmap的key值对象
 * 
 */
@SuppressLint("NewApi")
public class CacheKeyBean {
	private int id;
	private String filePath;
	private BitmapFactory.Options opt;// 解码参数

	public BitmapFactory.Options getOpt() {
		return opt;
	}

	public void setOpt(BitmapFactory.Options opt) {
		this.opt = opt;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			// With org.json, putting a null value removes the entry, so keys for resources carry
			// only the id.
			json.put("filePath", filePath);
			json.put("id", id);
			// With no options, only path and id are written, so a null-options key differs from a
			// key with default options.
			if (opt != null) {
				json.put("inDensity", opt.inDensity);
				json.put("inDither", opt.inDither);
				json.put("inInputShareable", opt.inInputShareable);
				json.put("inJustDecodeBounds", opt.inJustDecodeBounds);
				json.put("inPurgeable", opt.inPurgeable);
				json.put("inSampleSize", opt.inSampleSize);
				json.put("inScaled", opt.inScaled);
				json.put("inScreenDensity", opt.inScreenDensity);
				json.put("inTargetDensity", opt.inTargetDensity);
				// Only whether a temp buffer is set goes into the key, not its contents.
				json.put("inTempStorage", opt.inTempStorage != null);
				json.put("mCancel", opt.mCancel);
				json.put("outHeight", opt.outHeight);
				json.put("outMimeType", opt.outMimeType);
				json.put("outWidth", opt.outWidth);
			}
		} catch (JSONException e) {
			// A failed put is only printed, and the key then holds the fields written so far.
			e.printStackTrace();
		}
		return json.toString();
	}
}
