/*
 * Joins the pieces into one SpannableString and colors each piece with the color entry at the same
 * index.
 */
package com.alnolor.app.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 局部字段颜色设置
 */

public class SpannableStringUtil {

	/**
	 * 拼接各段文字，并按对应颜色设置每段的前景色
	 */
	public static SpannableString getTextViewColorString(String[] s, int[] color) {
		String everyS = "";
		for (int i = 0; i < s.length; i++) {
			everyS = everyS+s[i];
		}
		SpannableString sp = new SpannableString(everyS);
		// start walks the piece offsets: for {"ab","cde"} the spans cover 0 to 2 and 2 to 5.
		int start = 0;
		// If color is shorter than s, the index exception is caught; the remaining pieces stay
		// uncolored and the full text is still returned.
		try {

			for (int i = 0; i < s.length; i++) {
				sp.setSpan(new ForegroundColorSpan(color[i]), start, start+s[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = start+s[i].length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sp;

	}

	/**
	 * 给textview设置分段着色的文字
	 */
	public static void setTextViewColorString(TextView textview, String[] s, int[] color) {
		textview.setText(getTextViewColorString(s, color));
	}
	
}
