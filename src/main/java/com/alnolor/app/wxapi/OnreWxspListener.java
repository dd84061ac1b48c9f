/*
 * Lazily created shared holder that passes each WeChat response to the single callback set last;
 * responses arriving while no callback is set are dropped.
 */
package com.alnolor.app.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class OnreWxspListener{
	static OnreWxspListener onreWxspListener;

	// 监听接口
	private OnMethodCallback mCallback;

	// 设置监听接口
	public void setOnMethodCallback(OnMethodCallback mCallback) {
		this.mCallback = mCallback;
	}

	public void invokeMethod(BaseResp baseResp) {
		if (mCallback != null)
			mCallback.onGetWxsp(baseResp);
	}

	public static OnreWxspListener getInstance() {
		if (onreWxspListener == null) {
			onreWxspListener = new OnreWxspListener();
		}
		return onreWxspListener;
	}

	public interface OnMethodCallback {
		void onGetWxsp(BaseResp baseResp);
	}

}
