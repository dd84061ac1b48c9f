/*
 * Saves the bitmap shown in an ImageView to the device gallery, then asks the media scanner to
 * index it. downImage inserts the image through MediaStore and keeps the returned content URI in
 * mPicUrl. Connecting the scanner leads to onMediaScannerConnected, which turns that URI into a
 * file path with getFilePath and scans it, and onScanCompleted disconnects.
 */
package com.alnolor.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

public class DownLoadImage {
	private MediaScannerConnection mediaScanConn = null;

	private MusicSannerClient client = null;
	// 获得图片的uri
	private String mPicUrl;// 图片的uri

	private ImageView view;

	private Context context;

	public DownLoadImage(Context context, ImageView view) {
		super();
		this.context = context;
		this.view = view;
	}

	// 保存图片到相册
	public void downImage() {
		// The ImageView must hold a BitmapDrawable, otherwise the cast throws.
		BitmapDrawable dra = (BitmapDrawable) view.getDrawable();
		Bitmap bitmap = dra.getBitmap();
		mPicUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
				"", "");
		if (mPicUrl != null) {
			if (client == null) {
				client = new MusicSannerClient();
			}
			if (mediaScanConn == null) {
				mediaScanConn = new MediaScannerConnection(context, client);
			}
			mediaScanConn.connect();
			// The toast appears as soon as the connection is requested, before the scan has run.
			Toast.makeText(context, "成功保存到相册", Toast.LENGTH_LONG).show();
		}

	}

	public static String getFilePath(Context context, Uri uri) {
		String filePath = null;
		if (uri != null) {
			String[] filePathColum = { MediaStore.Images.Media.DATA };
			Cursor c = context.getContentResolver().query(uri, null, null,
					null, null);
			// The cursor must hold exactly one row with a DATA column, otherwise the method
			// returns null. A null cursor throws.
			if (c == null) {
				throw new IllegalArgumentException("Query on " + uri
						+ " returns null result.");
			}
			try {
				if ((c.getCount() == 1) && c.moveToFirst()) {
					filePath = c.getString(c
							.getColumnIndexOrThrow(filePathColum[0]));
				}
			} finally {
				c.close();
			}
		}
		return filePath;
	}

	/**
	 * 内部类
	 * 
	 */
	class MusicSannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

		public MusicSannerClient() {
		}

		@Override
		public void onMediaScannerConnected() {
			if (mPicUrl != null) {
				Uri image = Uri.parse(mPicUrl);
				String imagePath = getFilePath(context, image);
				mediaScanConn.scanFile(imagePath, "image/jpeg");
			}
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mediaScanConn.disconnect();
		}
	}

}
