/*
 * Bridges the share dialog to the platform share helpers. openShare shows a ShareDialog with this
 * object as listener, and the dialog's choice comes back through shareSelected. That method copies
 * title, content, URL or image from the stored ShareMediaObject into the matching helper and calls
 * share. setShareMedia must be called before the user picks a target, because a null media object
 * makes the choice do nothing. The three helpers are fetched once, in the constructor, from their
 * getInstance methods.
 */
package com.alnolor.app.share;

import android.content.Context;

import com.alnolor.app.R;
import com.alnolor.app.platforms.TencentShare;
import com.alnolor.app.platforms.WeiboShare;
import com.alnolor.app.platforms.WeixinShare;

/**
 * 分享封装类
 *
 */
public class ShareController implements ShareDialog.OnShareListener {

	private WeixinShare weixinShare;
	private WeiboShare weiboShare;
	private TencentShare tencentShare;
	Context mContext;
	/**
	 * When false, openShare shows nothing.
	 */
	private boolean enable = true;//是否启用
	
	ShareMediaObject shareMedia = null;
	public ShareController(Context context){
		this.mContext = context;
		configPlatforms();
	}
	
	// 配置需要分享的相关平台
	public void configPlatforms() {
		weixinShare = WeixinShare.getInstance(mContext);
		weiboShare = WeiboShare.getInstance(mContext);
		tencentShare = TencentShare.getInstance(mContext);
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public WeiboShare getWeiboShare() {
		return weiboShare;
	}

	public TencentShare getTencentShare() {
		return tencentShare;
	}

	/**
	 *  打开分享对话框
	 */
	ShareDialog shareDialog;
	public void openShare(){
		if(isEnable()){
			// A new dialog is built on every call; the field keeps only the latest one.
			shareDialog = new ShareDialog(mContext,this,R.style.dialog_share);
			shareDialog.show();
		}
	}

	public Object getShareMedia() {
		return shareMedia;
	}

	public void setShareMedia(ShareMediaObject shareMedia) {
		this.shareMedia = shareMedia;
	}

	@Override
	public void shareSelected(Component component) {

		if(shareMedia != null){
			// WEIXIN_SHARE and WEIXIN_FRIENDS_SHARE fill the same WeixinShare helper and differ
			// only in the share type passed, 0 and 1 respectively.
			switch (component) {
			case WEIXIN_SHARE:
				weixinShare.setShareTitle(shareMedia.getShareTitle());
				weixinShare.setShareContent(shareMedia.getShareContent());
				weixinShare.setShareUrl(shareMedia.getShareUrl());
				weixinShare.setShareType(0);
				weixinShare.share();
				break;
				case WEIXIN_FRIENDS_SHARE:
					weixinShare.setShareTitle(shareMedia.getShareTitle());
					weixinShare.setShareContent(shareMedia.getShareContent());
					weixinShare.setShareUrl(shareMedia.getShareUrl());
					weixinShare.setShareType(1);
					weixinShare.share();
					break;

				case WEIBO_SINA_SHARE:
					weiboShare.setShareTitle(shareMedia.getShareTitle());
					weiboShare.setShareContent(shareMedia.getShareContent());
					// Weibo takes the bitmap from the media object instead of a URL or image URL.
					weiboShare.setShareBitmap(shareMedia.getShareBitmap());
					weiboShare.share();
					break;
				case QQ_SHARE:
					tencentShare.setShareTitle(shareMedia.getShareTitle());
					tencentShare.setShareContent(shareMedia.getShareContent());
					tencentShare.setShareUrl(shareMedia.getShareUrl());
					tencentShare.setShareImageurl(shareMedia.getShareImageurl());
					tencentShare.setShareType(0);
					tencentShare.share();
					break;
				case QQZONE_SHARE:
					tencentShare.setShareTitle(shareMedia.getShareTitle());
					tencentShare.setShareContent(shareMedia.getShareContent());
					tencentShare.setShareUrl(shareMedia.getShareUrl());
					tencentShare.setShareImageurl(shareMedia.getShareImageurl());
					tencentShare.setShareType(0);
					tencentShare.setShareType(1);
					tencentShare.share();
					break;
				default:
					break;

			}
		}

	}
}
