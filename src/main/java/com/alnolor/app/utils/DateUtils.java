package com.alnolor.app.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text from the server, reformatted for display. Accepted inputs: "yyyyMMddHHmmss",
 * "yyyyMMddHHmm", "yyyyMMdd", the same with '-' or '/' and ':' separators, or epoch
 * milliseconds. Text that is none of these is shown unchanged.
 */
public class DateUtils {
	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
			"yyyy/MM/dd HH:mm", "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};

	/** For example "20160501123045" gives "2016-05-01 12:30:45". */
	public static String getTimeYMDHMS(String time) {
		return format(time, "yyyy-MM-dd HH:mm:ss");
	}

	static String format(String time, String pattern) {
		Date date = parse(time);
		return date == null ? (time == null ? "" : time) : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	static Date parse(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		String t = time.trim();
		if (t.matches("\\d{13}")) {
			return new Date(Long.parseLong(t));
		}
		for (String p : PATTERNS) {
			SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
			f.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(t, pos);
			if (d != null && pos.getIndex() == t.length()) {
				return d;
			}
		}
		return null;
	}
}
