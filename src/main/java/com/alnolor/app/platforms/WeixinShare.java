/*
 * Shares a web link with title, description and a launcher-icon thumbnail to WeChat, either into a
 * single chat or onto the timeline, and can also start a WeChat login. The constructor stores the
 * context, then init creates and registers the API; share() dispatches on shareType, where 0 is
 * chat, 1 is timeline and any other value does nothing. Both share paths need the WeChat app
 * installed (a toast otherwise) and a non-empty shareTitle, or nothing is sent.
 */
package com.alnolor.app.platforms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.alnolor.app.R;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信系分享类
 * 
 * @ClassName: WeixinShare
 * @Description: 该类提供微信系分享（好友会话和朋友圈） 分享目前有图文链接性质
 */
public class WeixinShare extends AlnoLorShare {


	/** 各种参数集合 */
	private IWXAPI api;
	/** 分享类型(0好友会话，1朋友圈) */
	private int shareType = 0;

	/**
	 * 构造方法
	 * 
	 * @param context 上下文对象
	 */
	private WeixinShare(Context context) {
		this.mContext = context;
		// init must follow the context assignment, since createWXAPI and getResources use
		// mContext.
		init();
	}

	public int getShareType() {
		return shareType;
	}

	/**
	 * Not validated; a value other than 0 or 1 makes share() do nothing.
	 */
	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public static WeixinShare getInstance(Context context) {
		// Every call returns a new object bound to the given context, so no Activity is kept
		// after its ShareController is gone.
		return new WeixinShare(context);
	}

	/**
	 * 初始化微信有关参数
	 * 
	 */
	private void init() {
		api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);

		// Registration runs on every construction, because getInstance always builds a new object.
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * 根据类型调用相应的分享方法
	 */
	@Override
	public void share() {
		switch (shareType) {
		case 0:
			shareWx();
			break;
		case 1:
			shareWxFriend();
			break;
		}
	}

	/**
	 * 微信登陆
	 */
	public void weixinLogin(boolean isFinish) {
		if (api == null || !api.isWXAppInstalled()) {
			Toast.makeText(mContext, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
		} else {
			// sendReq only launches the authorization request; the login result is not returned to
			// this method.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}
	
	/**
	 * 微信好友会话分享
	 * @Title: shareWx
	 * @return void
	 */
	private void shareWx() {
		if (api == null || !api.isWXAppInstalled()) {
			Toast.makeText(mContext, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
		} else {
			// A null or empty title skips the share silently, with no toast.
			if (shareTitle != null && !shareTitle.equals("")) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = shareUrl;
				WXMediaMessage webMsg = new WXMediaMessage(webpage);
				webMsg.title = shareTitle;
				webMsg.description = shareContent;

				Bitmap bmp = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.ic_launcher);
				// Scaled to 150x150; the full-size bitmap is recycled at once because only the
				// scaled copy is used afterwards.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				// Passing true recycles thumbBmp after it is encoded into thumbData.
				webMsg.thumbData = bitmapToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.message = webMsg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}

		}

	}

	/**
	 * 将bitmap转换未二进制流
	 * @Title: bitmapToByteArray
	 * @param bmp 要转换的图片
	 * @param needRecycle 图片缓存是否需要回收
	 * @return byte[] 
	 */
	private byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored by compress.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle)
			bmp.recycle();

		// The bytes are copied out before close; closing a ByteArrayOutputStream has no effect,
		// and any exception is only printed.
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 朋友圈微信分享
	 * @Title: shareWxFriend
	 * @return void
	 */
	private void shareWxFriend() 
	{
		WXMediaMessage msg = null;
		if (api == null || !api.isWXAppInstalled()) {
			Toast.makeText(mContext, "请检查是否安装微信", Toast.LENGTH_SHORT).show();
		} else {
			if (shareTitle != null && !shareTitle.equals("")) {
				try {
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = shareUrl;
					msg = new WXMediaMessage(webpage);
					msg.title = shareTitle;
					msg.description = shareContent;
					Bitmap bmp = BitmapFactory.decodeResource(
							mContext.getResources(),
							R.drawable.ic_launcher);
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150,
							true);
					bmp.recycle();
					// setThumbImage encodes the bitmap inside the library, whereas shareWx encodes
					// it itself with bitmapToByteArray.
					msg.setThumbImage(thumbBmp);
				} catch (Exception e) {
					e.printStackTrace();
				}

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// A timestamp transaction id is set here, while shareWx leaves the transaction
				// unset.
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
			}

		}
	}
}
