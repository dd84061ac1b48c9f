package com.alnolor.app.share;

import android.graphics.Bitmap;

/**
 * What ShareController shares: title, text, link, image URL (QQ) and bitmap (Weibo).
 */
public class ShareMediaObject {
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private String shareImageurl;
	private Bitmap shareBitmap;

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getShareImageurl() {
		return shareImageurl;
	}

	public Bitmap getShareBitmap() {
		return shareBitmap;
	}
}
