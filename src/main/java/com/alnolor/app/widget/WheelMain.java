/*
 * Drives a date-time picker built from five WheelViews found in a view tree. The constructor
 * assigns the wheels in tree order and hooks year and month changes to updateDays.
 * setHeightAndMode sets text size and the stored mode, which an init method then reads to show or
 * hide the hour and minute wheels. Both init methods fill adapters and record startYear, since
 * wheels hold indices and the getters add startYear back to the year index.
 */
package com.alnolor.app.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间选择器：timepicker布局中的五个WheelView按出现顺序为年、月、日、时、分（分钟按刻钟：00/15/30/45）。
 */
public class WheelMain {

	private static final String[] MINUTES = { "00", "15", "30", "45" };

	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;
	private WheelView wvHours;
	private WheelView wvMins;
	private int startYear;
	private int mode = -1;

	public WheelMain(View view) {
		List<WheelView> wheels = new ArrayList<WheelView>();
		collectWheels(view, wheels);
		// Fewer than five WheelViews in the tree makes these get calls throw
		// IndexOutOfBoundsException.
		wvYear = wheels.get(0);
		wvMonth = wheels.get(1);
		wvDay = wheels.get(2);
		wvHours = wheels.get(3);
		wvMins = wheels.get(4);
		wvYear.setLabel("年");
		wvMonth.setLabel("月");
		wvDay.setLabel("日");
		wvHours.setLabel("时");
		wvMins.setLabel("分");
		wvMonth.setCyclic(true);
		wvDay.setCyclic(true);
		wvHours.setCyclic(true);
		wvMins.setCyclic(true);
		// 年或月变化时重算当月天数
		OnWheelChangedListener dayUpdater = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updateDays();
			}
		};
		wvYear.addChangingListener(dayUpdater);
		wvMonth.addChangingListener(dayUpdater);
	}

	/**
	 * Depth-first in child order, so the wheels' order in the layout decides which becomes year,
	 * month and so on.
	 */
	private static void collectWheels(View v, List<WheelView> out) {
		if (v instanceof WheelView) {
			out.add((WheelView) v);
		} else if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectWheels(group.getChildAt(i), out);
			}
		}
	}

	/**
	 * 按屏幕高度定字号；mode为显示的滚轮数（3只显示年月日，5显示到分钟），-1由init方法决定。
	 */
	public void setHeightAndMode(int height, int mode) {
		// Has to be called before an init method for mode to affect which wheels show.
		this.mode = mode;
		// Integer division: height 1920 gives 19 * 3 = 57, and small screens get at least 12.
		int textSize = Math.max(height / 100 * 3, 12);
		wvYear.setTextSize(textSize);
		wvMonth.setTextSize(textSize);
		wvDay.setTextSize(textSize);
		wvHours.setTextSize(textSize);
		wvMins.setTextSize(textSize);
	}

	/**
	 * 年月日时分选择。month从0开始，minute为刻钟序号0-3；年份可选今年和明年。
	 */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		startYear = year;
		// The year wheel offers year and year + 1; its index 0 maps back to startYear.
		wvYear.setAdapter(new NumericAdapter(year, year + 1, "%d"));
		wvYear.setCurrentItem(0);
		wvMonth.setAdapter(new NumericAdapter(1, 12, "%02d"));
		// month is 0-based here, matching the month wheel's index.
		wvMonth.setCurrentItem(month);
		// The day adapter has to exist for the selected year and month before the day is set.
		updateDays();
		wvDay.setCurrentItem(day - 1);
		wvHours.setAdapter(new NumericAdapter(0, 23, "%02d"));
		wvHours.setCurrentItem(hour);
		wvMins.setAdapter(new ArrayAdapter(MINUTES));
		wvMins.setCurrentItem(minute);
		// Time wheels show unless mode was set to 3 or less.
		showTime(mode == -1 || mode > 3);
	}

	/**
	 * 只选年月日，从min日期起，年份范围到max为止。日期写法如"2016/05/01"（也可用"-"或无分隔）；
	 * 为空时从今天开始，范围一年。
	 */
	public void initCurrentDateTimePicker(String min, String max) {
		int[] from = parseDate(min);
		if (from == null) {
			Calendar c = Calendar.getInstance();
			from = new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE) };
		}
		int[] to = parseDate(max);
		// Example: min 2016/05/01 and max 2018-12-31 give years 2016 to 2018; a missing or earlier
		// max gives 2016 to 2017.
		int endYear = to != null && to[0] >= from[0] ? to[0] : from[0] + 1;
		startYear = from[0];
		wvYear.setAdapter(new NumericAdapter(from[0], endYear, "%d"));
		wvYear.setCurrentItem(0);
		wvMonth.setAdapter(new NumericAdapter(1, 12, "%02d"));
		// parseDate months are 1-based, so 1 is subtracted for the wheel index.
		wvMonth.setCurrentItem(from[1] - 1);
		updateDays();
		wvDay.setCurrentItem(from[2] - 1);
		// Unlike initDateTimePicker, the default mode -1 hides the time wheels here.
		showTime(mode > 3);
	}

	private static int[] parseDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		// Separators are dropped: "2016/05/01" becomes "20160501" and splits into 2016, 5, 1;
		// digits past the eighth are ignored.
		String digits = date.replaceAll("[^0-9]", "");
		if (digits.length() < 8) {
			return null;
		}
		return new int[] { Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)),
				Integer.parseInt(digits.substring(6, 8)) };
	}

	private void showTime(boolean show) {
		wvHours.setVisibility(show ? View.VISIBLE : View.GONE);
		wvMins.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void updateDays() {
		Calendar c = Calendar.getInstance();
		c.clear();
		// The month index is 0-based like Calendar.MONTH; clearing first leaves no time fields
		// from the current moment.
		c.set(startYear + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1);
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		int current = wvDay.getCurrentItem();
		wvDay.setAdapter(new NumericAdapter(1, days, "%02d"));
		// Keeps the chosen day when it still exists, else clamps: index 30 (the 31st) in February
		// 2016 becomes 28, the 29th.
		wvDay.setCurrentItem(Math.min(current, days - 1));
	}

	/** yyyyMMddHHmm */
	public String getFormatTime() {
		// Example: year 2016, month index 4, day index 0, hour 9 and minute index 2 give
		// 201605010930.
		return getYMD("") + String.format(Locale.US, "%02d", wvHours.getCurrentItem()) + MINUTES[wvMins.getCurrentItem()];
	}

	/** yyyy/MM/dd */
	public String getYMDFormatTime() {
		return getYMD("/");
	}

	private String getYMD(String separator) {
		return (startYear + wvYear.getCurrentItem()) + separator
				+ String.format(Locale.US, "%02d", wvMonth.getCurrentItem() + 1) + separator
				+ String.format(Locale.US, "%02d", wvDay.getCurrentItem() + 1);
	}

	private static class NumericAdapter implements WheelAdapter {
		private int min;
		private int max;
		private String format;

		NumericAdapter(int min, int max, String format) {
			this.min = min;
			this.max = max;
			this.format = format;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			// Index i shows min + i in the given format; indices outside the range return null.
			return index >= 0 && index < getItemsCount() ? String.format(Locale.US, format, min + index) : null;
		}

		@Override
		public int getMaximumLength() {
			// Widest label, e.g. 4 for years or 2 for months formatted with %02d.
			return Math.max(String.valueOf(max).length(), String.format(Locale.US, format, min).length());
		}
	}

	private static class ArrayAdapter implements WheelAdapter {
		private String[] items;

		ArrayAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return items.length;
		}

		@Override
		public String getItem(int index) {
			return index >= 0 && index < items.length ? items[index] : null;
		}

		@Override
		public int getMaximumLength() {
			// Each quarter-hour label is two characters.
			return 2;
		}
	}
}
