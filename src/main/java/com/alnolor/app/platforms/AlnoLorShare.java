package com.alnolor.app.platforms;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Base of the share platforms (WeChat, Weibo, QQ): the content to share, set by ShareController
 * before share() is called.
 */
public abstract class AlnoLorShare {
	protected Context mContext;
	protected String shareTitle;
	protected String shareContent;
	protected String shareUrl;
	protected String shareImageurl;
	protected Bitmap shareBitmap;

	/** Sends the content to the platform. */
	public abstract void share();

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareImageurl(String shareImageurl) {
		this.shareImageurl = shareImageurl;
	}

	public void setShareBitmap(Bitmap shareBitmap) {
		this.shareBitmap = shareBitmap;
	}
}
