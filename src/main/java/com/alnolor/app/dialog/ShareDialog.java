/*
 * Builds a share panel for WeChat, WeChat Moments, Sina Weibo, QQ and QZone using the Umeng social
 * SDK. shareWindow inflates the panel, wires every icon and its label to this listener, and
 * returns a BottomDialog for the caller to show. On each click, onClick shares the title, content
 * text, app icon and target url to the platform matching the tapped id. The share callbacks are
 * empty, so outcomes are not reported.
 */
package com.alnolor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.app.R;
import com.alnolor.app.utils.Log;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog implements View.OnClickListener {
	private View LocalView;
	private Activity context;
	private String url,content,title;

	public ShareDialog(Activity context, View LocalView, String title, String content, String url) {
		this.context = context;
		this.LocalView = LocalView;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	/**
	 * Filled by shareWindow; each call to it replaces them with views from a newly inflated
	 * layout.
	 */
	ImageView imgWeixin, imgWxfriend, imgXlwb, imgQQ, imgQQkj;
	TextView txtWeixin, txtWxfriend, txtXlwb, txtQQ, txtQQkj, titleView;

	/**
	 * Each call inflates a fresh layout and returns a new dialog, so listeners attach to the
	 * newest panel only.
	 */
	public Dialog shareWindow() {
		View popWindowMenu = LayoutInflater.from(context).inflate(
				R.layout.dialog_share_view, null);
		
		imgWeixin = ((ImageView) popWindowMenu.findViewById(R.id.img_weixin));
		imgWxfriend = ((ImageView) popWindowMenu.findViewById(R.id.img_wxfriend));
		imgXlwb = ((ImageView) popWindowMenu.findViewById((R.id.img_xlwb)));
		imgQQ = ((ImageView) popWindowMenu.findViewById(R.id.img_QQ));
		imgQQkj = ((ImageView) popWindowMenu.findViewById(R.id.img_QQkj));
		
		txtWeixin = ((TextView) popWindowMenu.findViewById(R.id.txt_weixin));
		txtWxfriend = ((TextView) popWindowMenu.findViewById(R.id.txt_wxfriend));
		txtXlwb = ((TextView) popWindowMenu.findViewById(R.id.txt_xlwb));
		txtQQ = ((TextView) popWindowMenu.findViewById(R.id.txt_QQ));
		txtQQkj = ((TextView) popWindowMenu.findViewById(R.id.txt_QQkj));
		
		// Icon and label of each platform share this listener, so tapping either starts the same
		// share.
		imgWeixin.setOnClickListener(this);
		imgWxfriend.setOnClickListener(this);
		imgXlwb.setOnClickListener(this);
		imgQQ.setOnClickListener(this);
		imgQQkj.setOnClickListener(this);
		txtWeixin.setOnClickListener(this);
		txtWxfriend.setOnClickListener(this);
		txtXlwb.setOnClickListener(this);
		txtQQ.setOnClickListener(this);
		txtQQkj.setOnClickListener(this);
		
		return new BottomDialog(context,popWindowMenu,true);
	}

	@Override
	public void onClick(View view) {
		// The app icon is decoded on every click, even when the id matches no case.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_alnolor);
		UMImage image = new UMImage(context,bitmap);
		Log.i("url", url);
		Log.i("title", title);
		Log.i("content", content);
		// Ids map in pairs to one platform: img_weixin and txt_weixin both share to WEIXIN, and so
		// on for the other four.
		switch (view.getId()) {
		case R.id.img_weixin:
			// Sets the platform and callback, adds the title, text, image and target url, then
			// share() starts the platform's share flow.
			new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.img_wxfriend:
			new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.img_xlwb:
			new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.img_QQ:
			new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.img_QQkj:
			new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.txt_weixin:
			new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.txt_wxfriend:
			new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.txt_xlwb:
			new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;	
		case R.id.txt_QQ:
			new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		case R.id.txt_QQkj:
			new ShareAction(context).setPlatform(SHARE_MEDIA.QZONE)
					.setCallback(umShareListener).withTitle(title).withText(content).withMedia(image).withTargetUrl(url).share();
			break;
		default:
			break;
		}

	}
	
	/**
	 * Every callback is empty, so success, failure and cancel all end silently.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


}
