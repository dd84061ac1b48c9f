/*
 * Shares a text-and-image message to Weibo, running authorization first when no usable token is
 * stored. share() calls shareToWeibo, which reads the saved access token; if it is valid,
 * sendWeiboMsg builds a multi-message from the inherited shareTitle, shareContent and shareBitmap
 * and sends it through the API created in init. Otherwise an SsoHandler starts authorization with
 * AuthListener, which saves a valid token and then sends. mContext is cast to Activity on both
 * paths, so the context must be an Activity.
 */
package com.alnolor.app.platforms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnolor.app.share.AccessTokenKeeper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 新浪围脖分享对象
 * @ClassName: WeiboShare
 * @Description: 该类提供围脖分享， 返回结果为相应的分享对象实例
 *               分享目前有图文和图片性质
 */
public class WeiboShare extends AlnoLorShare {


	/** 微博分享的各种属性集合 */
	private AuthInfo mAuthInfo;
	/**
	 * Created in init and replaceable through the setter; sendWeiboMsg registers it and sends
	 * every request through it.
	 */
	private IWeiboShareAPI mWeiboShareAPI;
	/**
	 * Overwritten on each shareToWeibo call and again by AuthListener when authorization
	 * completes.
	 */
	private Oauth2AccessToken mAccessToken;
	/**
	 * Stays null until the authorization branch of shareToWeibo runs.
	 */
	private SsoHandler mSsoHandler;

	/** 构造方法 */
	private WeiboShare(Context context) {
		this.mContext = context;
		// init must come after mContext is set, because createWeiboAPI takes the context.
		init();
	}

	/**
	 * 获取WeiboShare 实例
	 * @Title: getInstance
	 * @param context 上下文对象
	 * @return WeiboShare
	 */
	public static WeiboShare getInstance(Context context) {
		// Every call returns a new object bound to the given context, so no Activity is kept
		// after its ShareController is gone.
		return new WeiboShare(context);
	}

	/**
	 * Only creates the API object; registration happens in sendWeiboMsg right before each send.
	 */
	public void init() {
		// 实例化微博分享实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(
				mContext, "YOUR_WEIBO_APP_KEY");
	}
	
	public SsoHandler getmSsoHandler() {
		return mSsoHandler;
	}

	public void setmSsoHandler(SsoHandler mSsoHandler) {
		this.mSsoHandler = mSsoHandler;
	}

	public IWeiboShareAPI getmWeiboShareAPI() {
		return mWeiboShareAPI;
	}

	public void setmWeiboShareAPI(IWeiboShareAPI mWeiboShareAPI) {
		this.mWeiboShareAPI = mWeiboShareAPI;
	}

	/**
	 * 进行微博分享
	 */
	@Override
	public void share() {
		shareToWeibo();
	}

	/**
	 * 先从本地获取标记，判断有无进行过授权。有则直接发送微博信息；无则使用微博分享实例进行授权，发送微博信息
	 * @Title: shareToWeibo
	 * @return void
	 */
	private void shareToWeibo() {

		// Read from storage on every share, so a token saved by an earlier instance is reused
		// here.
		mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
		if (mAccessToken != null && mAccessToken.isSessionValid()) {
			sendWeiboMsg();
		} else {
			// 关于授权输入App Key，授权重定向地址和 Scope。
			mAuthInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
					"http://www.sina.com", "");

			// SsoHandler takes an Activity; a non-Activity context throws ClassCastException at
			// this cast.
			mSsoHandler = new SsoHandler((Activity) mContext, mAuthInfo);
			// Sending is deferred: AuthListener.onComplete calls sendWeiboMsg only after a valid
			// token arrives.
			mSsoHandler.authorize(new AuthListener());
		}
	}
    /**
     * 微博应用分享
     * @Title: sendWeiboMsg
     * @return void
     */
	private void sendWeiboMsg() {
		// 若果没有注册，则进行初次注册
		mWeiboShareAPI.registerApp();

		WeiboMultiMessage multmess = new WeiboMultiMessage();

		ImageObject imageObject = new ImageObject();
		// With no bitmap the ImageObject is still attached to the message, just left empty.
		if (shareBitmap != null) {
			imageObject.setImageObject(shareBitmap);
		}
		TextObject textObject = new TextObject();
		// Null title or text leaves the TextObject defaults in place instead of assigning null.
		if (shareTitle != null) {
			textObject.title = shareTitle;
		}
		if (shareContent != null) {
			textObject.text = shareContent;
		}
		multmess.textObject = textObject;
		multmess.imageObject = imageObject;

		SendMultiMessageToWeiboRequest multRequest = new SendMultiMessageToWeiboRequest();
		multRequest.multiMessage = multmess;
		// The millisecond timestamp serves as the transaction id, so two sends within the same
		// millisecond would share one.
		multRequest.transaction = String.valueOf(System.currentTimeMillis());

		AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
				"http://www.sina.com", "");
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(mContext);
		// With no stored token an empty string is passed, and sendRequest still receives authInfo.
		String token = "";
		if (accessToken != null) {
			token = accessToken.getToken();
		}

		mWeiboShareAPI.sendRequest((Activity) mContext, multRequest, authInfo,
				token, new WeiboAuthListener() {

					@Override
					public void onWeiboException(WeiboException exception) {
					}

					@Override
					public void onComplete(Bundle bundle) 
					{

						// The bundle returned after sending is parsed and, if valid, written back,
						// replacing the stored token.
						Oauth2AccessToken newToken = Oauth2AccessToken
								.parseAccessToken(bundle);

						// An invalid or unparsable bundle leaves the stored token unchanged.
						if (newToken != null && newToken.isSessionValid()) {
							AccessTokenKeeper.writeAccessToken(mContext, newToken);
						}
					}

					@Override
					public void onCancel() {
					}

				});
	}

	/**
	 * 授权过程中的监听事件
	 */
	class AuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			// 从 Bundle 中解析 Token
			mAccessToken = Oauth2AccessToken.parseAccessToken(values);
			// Saving comes before sending, so later shares in shareToWeibo find this token stored.
			if (mAccessToken.isSessionValid()) {
				// 保存 Token 到 SharedPreferences
				AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
				// 认证成功后，进行分享
				sendWeiboMsg();
			} else {
				// 授权失败时提示返回的 code
				String code = values.getString("code");
				String message = "授权失败";
				if (!TextUtils.isEmpty(code)) {
					// When code is missing or empty, only the base failure text is shown.
					message = message + "\nObtained the code: " + code;
				}
				Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onCancel() {

		}

		@Override
		public void onWeiboException(WeiboException e) {

		}
	}
}
