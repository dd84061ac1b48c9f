package com.alnolor.app.platforms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 腾讯系分享对象
 * @ClassName: TencentShare
 * @Description: 该类提供腾讯系分享（QQ 和 QQ空间）
 *               分享目前有图文链接性质
 */
public class TencentShare extends AlnoLorShare {


	/** 调用QQ分享的回调类 */
	public BaseUiListener listener;

	/** QQ分享的各种属性集合 */
	private Tencent mTencent;
	private String APP_NAME = "\ufffd\u00f3\ufffdapp";
	/** 分享类型(0普通，1qq空间)  */
	private int shareType = 0;

	/** 构造方法 */
	private TencentShare(Context context) {
		this.mContext = context;
		init();
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	/**
	 * 每次调用都创建新的分享对象
	 * 
	 * @param context
	 *            : 调用该方法的上下文
	 * @return 新的分享对象
	 */
	public static TencentShare getInstance(Context context) {
		// Every call returns a new object bound to the given context, so
		// shareType and the share fields do not carry over from an earlier call.
		return new TencentShare(context);
	}


	/**
	 * 根据类型调用相应分享
	 * @Title: share
	 * @return void
	 */
	@Override
	public void share() {
		// The bundle is built for the current shareType. Any value other than 0 or 1 yields an
		// empty bundle and no SDK call.
		Bundle params = getShareParams();
		switch (shareType) {
		case 0:
			shareToQQ(params);
			break;
		case 1:
			shareToQzone(params);
			break;
		}
	}

	/**
	 * 初始化腾讯qq相关信息
	 */
	private void init() {
		// QQ互联提供的appid
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
		// QQ分享的回调对象
		listener = new BaseUiListener();

	}

	public Tencent getmTencent() {
		return mTencent;
	}

	public void setmTencent(Tencent mTencent) {
		this.mTencent = mTencent;
	}

	/**
	 * QQ应用分享
	 * @Title: shareToQQ
	 * @param params 腾讯分享params
	 * @return void
	 */
	private void shareToQQ(Bundle params) {
		// The context must be an Activity, or the cast throws ClassCastException. Sharing is
		// skipped once that Activity is finishing.
		if (!((Activity) mContext).isFinishing()) {
			mTencent.shareToQQ((Activity) mContext, params, listener);
		}
	}

	/**
	 * 返回相应的params
	 *
	 * @return params
	 */
	private Bundle getShareParams() {
		Bundle params = new Bundle();
		switch (shareType) {
		case 0:
			// qq应用分享属性
			params.putInt("req_type", 1);
			params.putString("title", shareTitle);
			params.putString("summary", shareContent);
			params.putString("targetUrl", shareUrl);
			params.putString("imageUrl", shareImageurl);
			params.putString("appName", APP_NAME);
			// The QQ branch also passes the app name and this fixed flag. The Qzone branch sends
			// neither.
			params.putInt("cflag", 250);
			break;
		// qq空间分享属性
		case 1:
			// Qzone takes a list of image URLs, so the single shareImageurl is wrapped. A null URL
			// still becomes one null entry.
			ArrayList<String> imageUrlList = new ArrayList<String>();
			imageUrlList.add(shareImageurl);
			params.putInt("req_type", 0);
			params.putString("title", shareTitle);
			params.putString("summary", shareContent);
			params.putString("targetUrl", shareUrl);
			params.putStringArrayList("imageUrl", imageUrlList);
			break;
		}
		
		return params;
	} 
	/**
	 * qq空间分享
	 * @Title: shareToQzone
	 * @param params qzone空间分享属性
	 * @return void
	 */
	private void shareToQzone(Bundle params) {
		mTencent.shareToQzone((Activity) mContext, params, listener);
	}

	/**
	 * 分享相应的事件监听
	 *
	 */
	class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			// The response is cast to JSONObject. Any other type throws ClassCastException.
			doComplete((JSONObject) response);

		}

		protected void doComplete(JSONObject values) {
			Toast.makeText(mContext, values.toString(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}
	}
}
