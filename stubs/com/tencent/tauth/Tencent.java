// Stand-in for the QQ connect SDK's entry point (com.tencent.tauth.Tencent). No QQ client exists
// here, so every share ends at once in the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	/** Error code reported when no QQ client is installed. */
	private static final int ERROR_NOT_INSTALLED = -6;

	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener, "QQ");
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		notInstalled(listener, "QQ空间");
	}

	private void notInstalled(IUiListener listener, String target) {
		if (listener != null) {
			listener.onError(new UiError(ERROR_NOT_INSTALLED, "未安装QQ", target + " share, appId " + appId));
		}
	}
}
