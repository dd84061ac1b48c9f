package com.pingan.base.bitmap.callback;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pingan.base.bitmap.BitmapDisplayConfig;

/**
 * 图片显示完成后的回调
 */
public interface ImageLoadCallBack {
	/**
	 * 图片加载完成
	 * 
	 * @param imageView
	 * @param bitmap
	 * @param config
	 */
	public void loadCompleted(ImageView imageView, Drawable bitmap,
			BitmapDisplayConfig config);

	/**
	 * 图片加载失败
	 * 
	 * @param imageView
	 * @param drawable
	 */
	public void loadFailed(ImageView imageView, Drawable drawable);
}
