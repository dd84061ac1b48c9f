package com.alnolor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.alnolor.app.constant.Constants;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Image loading over Universal Image Loader: set up once by the application, then used with the
 * default options (memory and disk cache, RGB_565).
 */
public class ImageUtil {

	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(defaultOptions().build())
				.build();
		ImageLoader.getInstance().init(config);
	}

	private static DisplayImageOptions.Builder defaultOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}

	/** Loads uri (http(s):// or file:///) into imageView. */
	public static void displayImageByDefautWay(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView, defaultOptions().build());
	}

	/** Loads uri into imageView cut to a circle (avatars). */
	public static void displayCirlceImageByDefautWay(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView,
				defaultOptions().displayer(new CircleBitmapDisplayer()).build());
	}

	/**
	 * Downloads the splash ad picture at uri and saves it as a PNG at Constants.AdDirStr +
	 * Constants.AdName, where the splash screen looks for it on the next start.
	 */
	public static void SaveBitmapByDefautWay(String uri) {
		ImageLoader.getInstance().loadImage(uri, defaultOptions().build(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null) {
					return;
				}
				File dir = new File(Constants.AdDirStr);
				if (!dir.exists() && !dir.mkdirs()) {
					Log.i("ImageUtil", "cannot create " + dir);
					return;
				}
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(new File(dir, Constants.AdName));
					loadedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}
}
