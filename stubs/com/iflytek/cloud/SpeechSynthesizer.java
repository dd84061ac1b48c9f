// Stand-in for the iFlytek text-to-speech engine (com.iflytek.cloud.SpeechSynthesizer). It keeps its
// parameters and reports success, but synthesises and plays nothing.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	private final Map<String, String> params = new HashMap<String, String>();

	private SpeechSynthesizer() {
	}

	/** The listener gets onInit(0) on the main thread, after this returns. */
	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		SpeechSynthesizer synthesizer = new SpeechSynthesizer();
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return synthesizer;
	}

	/** A null value removes the key; key PARAMS with a null value clears all. */
	public boolean setParameter(String key, String value) {
		if (SpeechConstant.PARAMS.equals(key) && value == null) {
			params.clear();
		} else if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return true;
	}

	public String getParameter(String key) {
		return params.get(key);
	}

	/** Returns 0 (success); the text is not spoken. The listener argument is not used. */
	public int startSpeaking(String text, Object listener) {
		return 0;
	}

	public void stopSpeaking() {
		// nothing is playing
	}

	public boolean destroy() {
		stopSpeaking();
		params.clear();
		return true;
	}
}
