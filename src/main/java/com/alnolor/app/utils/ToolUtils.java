package com.alnolor.app.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.app.R;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.constant.Constants;
import com.baidu.mapapi.model.LatLng;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: login state (SharedPreferences written by the login screens), request
 * headers, formatting of dates, money and distances, screen sizes, and a few intents.
 */
public class ToolUtils {
	/** Customer service hotline dialled by makePhone. */
	public static final String SERVICE_PHONE = "400-000-0000";
	/** Two clicks closer than this count as one (isFastDoubleClick). */
	private static final long DOUBLE_CLICK_MS = 800;
	/** Province abbreviation, letter, then 5 letters/digits (8 characters with 6 for new-energy plates). */
	private static final String PLATE_REGEX =
			"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$";
	private static final SecureRandom RANDOM = new SecureRandom();
	private static long lastClickTime;

	/* ####################### login state ########################## */

	public static String getUserToken(Context context) {
		if (context == null) {
			return "";
		}
		return SharedPreferencesUtil.getString(context, Constants.ShareInfoName.LOGIN_TOKEN);
	}

	/** The phone number typed at the last login. */
	public static String getUserName(Context context) {
		return SharedPreferencesUtil.getString(context, Constants.ShareInfoName.LOGIN_NAME);
	}

	/** Logged in: a login screen stored a token and set login_flag to "true". */
	public static boolean isLogin(Context context) {
		if (context == null) {
			return false;
		}
		return "true".equals(SharedPreferencesUtil.getString(context, Constants.ShareInfoName.LOGIN_FLAG))
				&& !TextUtils.isEmpty(getUserToken(context));
	}

	/** Clears the session: token, login flag, plate, avatar and cookie. The login name is kept for the next login. */
	public static void logOut(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferencesUtil.removeString(context, Constants.ShareInfoName.LOGIN_TOKEN);
		SharedPreferencesUtil.removeString(context, Constants.ShareInfoName.LOGIN_FLAG);
		SharedPreferencesUtil.removeString(context, Constants.ShareInfoName.LOCAL_PLATE_NUM);
		SharedPreferencesUtil.removeString(context, Constants.ShareInfoName.HEAD_PIC_URL);
		SharedPreferencesUtil.removeString(context, Constants.ShareInfoName.HTTP_COOKIE);
	}

	/** Attributes sent with analytics events: the login phone and the time. */
	public static Map<String, String> getUMmap(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", getUserName(context));
		map.put("time", getNowTime());
		return map;
	}

	/* ####################### http ########################## */

	/**
	 * The request's part of the User-Agent: 40 hex characters (SHA-1 of url, time and a random
	 * number). Its first 16 characters are the AES key of an encrypted POST (HttpPost); the server
	 * reads them back from the text after the first '|' of the header.
	 */
	public static String GetUserAgent(String url) {
		return SHAUtil.encryptToSHA(url + System.currentTimeMillis() + RANDOM.nextLong());
	}

	/** The last Set-Cookie value HttpPost stored, or "". */
	public static String getCookie() {
		return SharedPreferencesUtil.getString(AlnoLorApplication.getInstance(), Constants.ShareInfoName.HTTP_COOKIE);
	}

	/** Puts the soft keyboard away after a failed request, so the toast and retry overlay are visible. */
	public static void getRootView(Activity activity) {
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		View root = activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && root != null) {
			imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
		}
	}

	/* ####################### checks ########################## */

	/** A plate such as "沪A12345" (7 characters) or the new-energy "沪AD12345" (8). */
	public static boolean carnumRegex(String carNum) {
		return carNum != null && carNum.matches(PLATE_REGEX);
	}

	public static synchronized boolean isFastDoubleClick() {
		long now = SystemClock.elapsedRealtime();
		boolean fast = now - lastClickTime < DOUBLE_CLICK_MS;
		if (!fast) {
			lastClickTime = now;
		}
		return fast;
	}

	public static boolean fileExists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/* ####################### dates and money ########################## */

	/** Today as "yyyy-MM-dd". */
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** Now as "yyyyMMddHHmmss" (the requests' reqTime). */
	public static String getNowTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** A server time as "yyyy-MM-dd HH:mm" (see DateUtils for the inputs); other text unchanged. */
	public static String getFormatDate(String time) {
		return DateUtils.format(time, "yyyy-MM-dd HH:mm");
	}

	/** A server time as "yyyy-MM-dd HH:mm"; other text unchanged. */
	public static String getFormatYMDHMDate(String time) {
		return DateUtils.format(time, "yyyy-MM-dd HH:mm");
	}

	/** Two decimals, e.g. 12.5 gives "12.50". */
	public static String getFormat2Num(double num) {
		return String.format(Locale.CHINA, "%.2f", num);
	}

	/** Price per hour from R.string.price_templet, the number in R.color.tv_price. Empty price: empty text. */
	public static void setPrice(Context context, TextView textView, String price) {
		if (TextUtils.isEmpty(price)) {
			textView.setText("");
			return;
		}
		String num = price;
		try {
			num = new DecimalFormat("###.#").format(Double.valueOf(price));
		} catch (NumberFormatException e) {
			// shown as given
		}
		String text = String.format(context.getString(R.string.price_templet), num);
		SpannableString ss = new SpannableString(text);
		int start = text.indexOf(num);
		if (start >= 0) {
			ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tv_price)), start,
					start + num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(ss);
	}

	/** Colours characters start (inclusive) to end (exclusive) of the text view's text red. */
	public static void setTextRedColor(Context context, TextView textView, int start, int end) {
		CharSequence text = textView.getText();
		end = Math.min(end, text.length());
		start = Math.max(0, start);
		if (start >= end) {
			return;
		}
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_red_color)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	/**
	 * Invite progress: the first index steps (their amounts) and the lines between reached steps
	 * are red, the rest grey. index runs from 0 to the number of steps.
	 */
	public static void setIndexShare(Activity activity, TextView[] textViews, View[] views, int index) {
		int red = activity.getResources().getColor(R.color.common_red_color);
		int grey = activity.getResources().getColor(R.color.text_color_9);
		int line = activity.getResources().getColor(R.color.theme_light_gray);
		for (int i = 0; i < textViews.length; i++) {
			if (textViews[i] != null) {
				textViews[i].setTextColor(i < index ? red : grey);
			}
		}
		for (int i = 0; i < views.length; i++) {
			if (views[i] != null) {
				views[i].setBackgroundColor(i < index - 1 ? red : line);
			}
		}
	}

	/* ####################### distances ########################## */

	/** Metres as "850m" or "1.2km"; non-numeric text unchanged, null as "". */
	private static String formatDistance(String metres) {
		if (TextUtils.isEmpty(metres)) {
			return "";
		}
		try {
			double d = Double.parseDouble(metres);
			if (d < 1000) {
				return (int) d + "m";
			}
			return String.format(Locale.CHINA, "%.1fkm", d / 1000);
		} catch (NumberFormatException e) {
			return metres;
		}
	}

	/** Distance in a park list row. */
	public static void setDistance(Context context, TextView textView, String distance) {
		textView.setText(formatDistance(distance));
	}

	/** Distance of a park on the map panel and the map's list, from the search point. */
	public static void setMapDistance(Context context, TextView textView, String distance) {
		textView.setText(TextUtils.isEmpty(distance) ? "" : "距您" + formatDistance(distance));
	}

	/** Distance on the park detail screen. */
	public static void setParkDetailDistance(Context context, TextView textView, String distance) {
		textView.setText(TextUtils.isEmpty(distance) ? "" : "距离" + formatDistance(distance));
	}

	/* ####################### screen ########################## */

	public static int dip2px(Context context, float dpValue) {
		return BaseUtil.dip2px(context, dpValue);
	}

	private static DisplayMetrics getMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static int getScreenWidth(Activity activity) {
		return getMetrics(activity).widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return getMetrics(activity).heightPixels;
	}

	/** {width, height} in pixels. */
	public static int[] getSceenSize(Activity activity) {
		DisplayMetrics dm = getMetrics(activity);
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	/** Sets the list's height to the sum of its rows, for a list inside a ScrollView. */
	public static void fixListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int width = listView.getWidth();
		int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			total += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		listView.setLayoutParams(params);
	}

	/* ####################### intents ########################## */

	/** Opens the dialler with the hotline. */
	public static void makePhone(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "无法拨打电话", Toast.LENGTH_SHORT).show();
		}
	}

	/** Hands the park's position to a map app for route guidance. */
	public static void navigation(Context context, String name, String address, LatLng latLng) {
		String label = TextUtils.isEmpty(name) ? address : name;
		String pos = latLng.latitude + "," + latLng.longitude;
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("geo:" + pos + "?q=" + pos + "(" + Uri.encode(label == null ? "" : label) + ")"));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "未找到地图应用，无法导航", Toast.LENGTH_SHORT).show();
		}
	}

	/** Downloads the new version's APK through the system DownloadManager, with a notification. */
	public static void startLoad(Context context, String url) {
		try {
			DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			request.setTitle("新版本下载");
			request.setMimeType("application/vnd.android.package-archive");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "alnolor.apk");
			dm.enqueue(request);
		} catch (Exception e) {
			Log.i("ToolUtils", "download failed: " + e);
		}
	}
}
