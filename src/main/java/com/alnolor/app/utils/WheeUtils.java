/*
 * Builds and shows wheel-based date and time picker dialogs, and checks the chosen entry and exit
 * times against each other and against the current clock. Times travel as 12-digit "yyyyMMddHHmm"
 * strings. A picker is seeded from an existing string or from the current time, and on confirm the
 * formatted pick passes through FlagRentTime or FlagRevertTime before it reaches okListen.alterOk.
 * The static formatter, the rent and revert dates and toas_index are shared by every call, and
 * setIndex chooses which message of MSG_ONE and MSG_TWO the exit check shows.
 */
package com.alnolor.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.app.R;
import com.alnolor.app.widget.ScreenInfo;
import com.alnolor.app.widget.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class WheeUtils {
	/**
	 * Shared parser and formatter for the fixed-width 12-digit strings, which is why comparing
	 * them with Long.valueOf also compares them in time order.
	 */
	private static SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmm");
	/**
	 * Index into MSG_ONE and MSG_TWO; setIndex keeps it inside both arrays.
	 */
	private static int toas_index = 0;
	private static String[] MSG_ONE = { "离场时间应该大于入场时间", "续约时间应大于预约结束时间" };
	private static String[] MSG_TWO = { "总时长不能小于1小时", "续约时长不能小于1小时" };

	/**
	 * Set as a side effect by the two check methods and overwritten on every check.
	 */
	private static Date rent = null;
	private static Date revert = null;

	/**
	 * @param context
	 * @param type
	 *            if 1 入场时间选择器 else离场时间选择器
	 */
	public static void timePicker(final Context context, final int type,
								  final String rentStart, final String rentEnd, final okListen listen) {
		String[] items = new String[1];
		items[0] = "";
		LayoutInflater inflater = LayoutInflater.from(context);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.setHeightAndMode(screenInfo.getHeight(), -1);

		Calendar calendar = Calendar.getInstance();
		int min = calendar.get(Calendar.MINUTE);
		// The minute is rounded up to a quarter-hour slot index: 0-14 gives 1, 15-29 gives 2 and
		// 30-44 gives 3, while 45-59 gives slot 0 of the next hour, so 10:50 seeds 11:00, and at
		// 23:50 the add also moves the date forward.
		int mincur = 0;
		if (min >= 0 && min < 15) {
			mincur = 1;
		} else if (min >= 15 && min < 30) {
			mincur = 2;
		} else if (min >= 30 && min < 45) {
			mincur = 3;
		} else {
			mincur = 0;
			calendar.add(Calendar.HOUR_OF_DAY, +1);
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which is why the string branches subtract 1 from the
		// parsed month.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (type == 1) {
			// 入场
			if (rentStart != null && rentStart.length() != 0) {
				// Year, month, day, hour and minute slot all come from rentStart, and a non-empty
				// string shorter than 12 characters makes substring throw.
				wheelMain.initDateTimePicker(Integer.valueOf(rentStart.substring(0, 4)),
						(Integer.valueOf(rentStart.substring(4, 6)) - 1),
						Integer.valueOf(rentStart.substring(6, 8)),
						Integer.valueOf(rentStart.substring(8, 10)),
						Integer.valueOf(rentStart.substring(10, 12)) / 15);
			} else {
				wheelMain.initDateTimePicker(year, month, day, hour, mincur);
			}
		} else {
			// 离场
			// 如果没有离场时间，则默认时长为1小时
			if (TextUtils.isEmpty(rentStart) && TextUtils.isEmpty(rentEnd)) {
				// With neither time known, the exit picker starts at the same rounded current slot
				// as the entry picker.
				wheelMain.initDateTimePicker(year, month, day, hour, mincur);
			} else if (rentEnd == null || rentEnd.length() == 0) {
				// Only the entry time is known, so the exit defaults to one hour after it; minute
				// 0, 15 and 30 map to slots 0, 1 and 2, and any other minute maps to 3, so an
				// entry at 10:30 seeds 11:30 with slot 2. On a parse failure the trace is printed
				// and the picker is not initialised here.
				try {
					Date date = dfs.parse(rentStart);
					Calendar cal = Calendar.getInstance();
					cal.setTime(date);
					int tminute = cal.get(Calendar.MINUTE);
					int minute2 = 0;
					if (tminute == 0) {
						minute2 = 0;
					} else if (tminute == 15) {
						minute2 = 1;
					} else if (tminute == 30) {
						minute2 = 2;
					} else {
						minute2 = 3;
					}
					// Adding the hour rolls the day, month and year over as needed, so an entry at
					// 23:15 seeds 00:15 of the next day.
					cal.add(Calendar.HOUR_OF_DAY, +1);
					year = cal.get(Calendar.YEAR);
					month = cal.get(Calendar.MONTH);
					day = cal.get(Calendar.DATE);
					hour = cal.get(Calendar.HOUR_OF_DAY);
					wheelMain.initDateTimePicker(year, month, day, hour,
							minute2);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				// An existing exit time seeds the picker directly, with its minute divided by 15,
				// so minute 45 selects slot 3.
				wheelMain.initDateTimePicker(Integer.valueOf(rentEnd.substring(0, 4)),
						(Integer.valueOf(rentEnd.substring(4, 6)) - 1),
						Integer.valueOf(rentEnd.substring(6, 8)),
						Integer.valueOf(rentEnd.substring(8, 10)),
						Integer.valueOf(rentEnd.substring(10, 12)) / 15);
			}
		}

		
		final AlertDialog show_dialog = new AlertDialog.Builder(context).setView(timepickerview).show();
		TextView cancle = (TextView) timepickerview.findViewById(R.id.dia_cancel);
		TextView dia_confirm = (TextView) timepickerview.findViewById(R.id.dia_confirm);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_dialog.dismiss();
			}
		});

		// On confirm, an entry pick is checked against rentEnd, and an exit pick needs rentStart
		// and is checked against it; the listener hears only about picks that pass.
		dia_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 1) {
					String renttime = wheelMain.getFormatTime();
					boolean b = FlagRentTime(context, renttime, rentEnd);
					if (b) {
						listen.alterOk(renttime);
					}
				} else {
					if (!TextUtils.isEmpty(rentStart)) {
						String revertime = wheelMain.getFormatTime();
						boolean bool = FlagRevertTime(context, revertime,
								rentStart);
						if (bool) {
							listen.alterOk(revertime);
						}
					} else {
						Toast.makeText(context, "请先选择入场时间!", Toast.LENGTH_SHORT).show();
					}
				}
				// The dialog closes whether or not the check passed, so after a rejection the user
				// has to open the picker again.
				show_dialog.dismiss(); // 取消dialog
			}
		});
	}
	
	/**
	 * 时间选择器
	 * @param context
	 * @param rentStart
	 * @param rentEnd
	 * @param listen
	 */
	public static void timePicker(final Context context,
			final String rentStart, final String rentEnd, final okListen listen) {
		String[] items = new String[1];
		items[0] = "";
		LayoutInflater inflater = LayoutInflater.from(context);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.setHeightAndMode(screenInfo.getHeight(), -1);

		Calendar calendar = Calendar.getInstance();
		int min = calendar.get(Calendar.MINUTE);
		if (min >= 0 && min < 15) {
		} else if (min >= 15 && min < 30) {
		} else if (min >= 30 && min < 45) {
		} else {
			calendar.add(Calendar.HOUR_OF_DAY, +1);
		}
		calendar.get(Calendar.YEAR);
		calendar.get(Calendar.MONTH);
		calendar.get(Calendar.DATE);
		calendar.get(Calendar.HOUR_OF_DAY);
		// Seeding is left entirely to WheelMain.initCurrentDateTimePicker, which gets both strings
		// whether or not rentStart is set.
		if (rentStart != null && rentStart.length() != 0) {
			// 入场
			wheelMain.initCurrentDateTimePicker(rentStart, rentEnd);
		} else {
			wheelMain.initCurrentDateTimePicker(rentStart, rentEnd);
		}

		final AlertDialog show_dialog = new AlertDialog.Builder(context).setView(timepickerview).show();
		TextView cancle = (TextView) timepickerview.findViewById(R.id.dia_cancel);
		TextView dia_confirm = (TextView) timepickerview.findViewById(R.id.dia_confirm);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show_dialog.dismiss();
			}
		});

		dia_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This picker returns getYMDFormatTime unchecked and logs it before calling the
				// listener.
				String renttime = wheelMain.getYMDFormatTime();
				Log.i("renttime", renttime);
				listen.alterOk(renttime);
				show_dialog.dismiss(); // 取消dialog
			}
		});
	}

	/**
	 * Receives the confirmed time string after any checks have passed.
	 */
	public interface okListen {
		void alterOk(String time);
	}

	/**
	 * Indexes outside 0..MSG_ONE.length-1 are ignored and the previous index stays, so setIndex(2)
	 * with two messages changes nothing.
	 */
	public static void setIndex(int index) {
		if (index < MSG_ONE.length && index > -1) {
			toas_index = index;
		}
	}

	/**
	 * Accepts the entry time only if it is later than the current minute, earlier than rentEnd
	 * when one is set, and at least an hour before that rentEnd; otherwise it shows a toast and
	 * returns false. A pick in the current minute is rejected because the test is <=.
	 */
	private static boolean FlagRentTime(Context context, String renttime,
			String rentEnd) {
		boolean result = false;

		String nowTime = dfs.format(new Date(new Date().getTime()));
		// 先判断renttime是否大于当前时间
		// renttime长时间：yyyyMMddHHmm 12长度

		if (Long.valueOf(renttime) <= Long.valueOf(nowTime)) {
			Toast.makeText(context, "请大于当前时间", Toast.LENGTH_SHORT).show();

		} else if (!TextUtils.isEmpty(rentEnd) && Long.valueOf(renttime) >= Long.valueOf(rentEnd)) {
			Toast.makeText(context, "请小于离场时间", Toast.LENGTH_SHORT).show();
		} else {

			// 是否大于一小时
			if (!TextUtils.isEmpty(rentEnd)) {
				try {
					rent = dfs.parse(renttime);
					revert = dfs.parse(rentEnd);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Gives the gap in seconds minus 3600, so a negative value means less than an
				// hour: 10:00 to 10:45 gives 2700 - 3600 = -900 and is rejected, while 10:00 to
				// 11:00 gives 0 and passes.
				long any = Math.abs((revert.getTime() - rent.getTime()) / 1000) - 60 * 60;
				if (any < 0) {
					Toast.makeText(context, "总时长不能小于1小时", Toast.LENGTH_SHORT).show();
					return result;
				}
			} else {
				try {
					rent = dfs.parse(renttime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			result = true;
		}
		return result;

	}

	/**
	 * Accepts the exit time only if it is strictly later than rentStart and at least an hour after
	 * it, using the same seconds-minus-3600 test; the messages shown come from toas_index.
	 */
	private static boolean FlagRevertTime(Context context, String revertime,
			String rentStart) {
		boolean result = false;
		if (Long.valueOf(rentStart) >= Long.valueOf(revertime)) {
			Toast.makeText(context, MSG_ONE[toas_index], Toast.LENGTH_SHORT).show();
		} else {
			// 是否大于一小时
			try {
				rent = dfs.parse(rentStart);
				revert = dfs.parse(revertime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long any = Math.abs((revert.getTime() - rent.getTime()) / 1000) - 60 * 60;
			if (any < 0) {
				Toast.makeText(context, MSG_TWO[toas_index], Toast.LENGTH_SHORT).show();
				return result;
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Returns "" for null, empty or shorter-than-12 input; otherwise it rearranges the first 12
	 * digits into "yyyy-MM-dd HH:mm" and ignores any characters after them.
	 */
	public static String Subtime(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		if (time.length() < 12) {
			return "";
		}
		String month = time.substring(4, 6);
		String day = time.substring(6, 8);
		String hour = time.substring(8, 10);
		String minute = time.substring(10, 12);
		String timehour = hour + ":" + minute;
		String timemonth = month + "/" + day;
		// Integer.valueOf throws NumberFormatException if the first four characters are not
		// digits.
		int year = Integer.valueOf(time.substring(0, 4));
		int days = Integer.valueOf(day);
		return year + "-" + month + "-" + day + " " + hour + ":" + minute;
	}
}
