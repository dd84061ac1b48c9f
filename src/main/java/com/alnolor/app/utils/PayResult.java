package com.alnolor.app.utils;

import android.text.TextUtils;

/**
 * Alipay's pay result, a string of the form resultStatus={9000};result={...};memo={...}.
 * "9000" means paid.
 */
public class PayResult {
	private static final String[] KEYS = {"resultStatus", "result", "memo"};

	private String resultStatus = "";
	private String result = "";
	private String memo = "";

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		resultStatus = getValue(rawResult, "resultStatus");
		result = getValue(rawResult, "result");
		memo = getValue(rawResult, "memo");
	}

	/**
	 * The text between "key={" and the "}" that closes it: the one before the next ";otherKey={",
	 * or the last "}" of the string. The result itself may hold braces and semicolons.
	 */
	private static String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
		if (start < 0) {
			return "";
		}
		start = content.indexOf(prefix, start) + prefix.length();
		int end = -1;
		for (String k : KEYS) {
			int i = content.indexOf("};" + k + "={", start);
			if (i >= 0 && (end < 0 || i < end)) {
				end = i;
			}
		}
		if (end < 0) {
			end = content.lastIndexOf("}");
		}
		return end >= start ? content.substring(start, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
