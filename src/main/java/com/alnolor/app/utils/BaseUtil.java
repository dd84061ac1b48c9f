/*
 * Static helpers for string and input checks, toasts, reflective getters and setters, Chinese
 * uppercase money text, dp/px conversion, dates and a few SharedPreferences entries.
 * getCurrentTime writes the same pattern that toDate and isToday read. All preference helpers use
 * the default SharedPreferences: one fixed key for the last post time, and the phone number itself
 * as the key for a set of login times.
 */
package com.alnolor.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public class BaseUtil{

    public static final String LASTPOSTTIME = "lastposttime";

    // SimpleDateFormat is not thread-safe, so each thread gets its own instance through
    // ThreadLocal.
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 将null转换为空字符串
     * 
     * @return
     */
    public static String changeNullToEmpStr(String str) {
        if(str== null){
            str="";
        }
        return str;
    }

    /**
     * 判断参数是否为空
     * 
     * @param name
     * @return
     */
    public static boolean isNull(String name) {
        boolean b = false;
        // The literal four-letter text "null" counts as empty too, as do null and ""; whitespace
        // does not.
        if (name == null || "".equals(name) || "null".equals(name)) {
            b = true;
        }
        return b;
    }

    public static boolean isEditNull(EditText edit) {
        boolean b = false;
        if (edit.getText() == null || "".equals(edit.getText().toString())) {
            b = true;
        }
        return b;
    }

    // 车牌正則表達式
    public static boolean validateCarNo(String carNo) {
        // Requires exactly seven characters: one from the CJK ideograph range, one uppercase
        // letter, then five uppercase letters, digits or underscores. Pattern.matches needs the
        // whole string to match, so lowercase fails.
        String regex = "[\u4e00-\u9fa5]{1}[A-Z]{1}[A-Z_0-9]{5}";

        return Pattern.matches(regex, carNo);
    }

    public static void showMsg(Context con, String msg) {
        Toast.makeText(con, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context con, int msg) {
        Toast.makeText(con, con.getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }

    /***
     * 将首字母大写
     * 
     * @param fName
     * @return
     */
    public static String getUpName(String fName) {
        // An empty fName throws StringIndexOutOfBoundsException.
        return fName.substring(0, 1).toUpperCase() + fName.substring(1);
    }

    /***
     * 设置textview不同位置颜色
     * 
     * @param text控件
     * @param start
     *            开始位置
     * @param end
     *            结束位置
     * @param content
     *            内容
     * @param color 颜色如Color.Green;
     */
    public static void setTextColor(TextView text, int start, int end, String content, int color) {
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(ss);
    }

    /***
     * 创建get访问
     * 
     * @param obj 对象
     * @param att 属性
     * @return 返回结果
     */
    public static Object getter(Object obj, String att) {
        try {
            // Only public methods are found, inherited ones included. att is appended as given, so
            // "Name" reaches getName.
            Method method = obj.getClass().getMethod("get" + att);
            return method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, from a missing method to an exception inside the getter, is printed and
        // yields null.
        return null;
    }

    public static void setter(Object obj, String setMethod, String value) {
        Method method;
        try {
            // The setter must take exactly one String parameter; failures are printed and ignored.
            method = obj.getClass().getMethod("set" + setMethod, String.class);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据资源id获取字符串
    public static String getString(Context context, int str) {
        return context.getResources().getString(str);
    }

    // 获取设备id
    public static String getDeviceId(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getDeviceId();
    }

    // 将金额数字转为中文大写
    public static String switchNum(String num) {
        char[] cnNumbers = { '零', '壹', '贰', '叁', '肆', '伍', '陆', '柒', '捌', '玖' };
        // Each digit's unit is units[num.length() + 2 - i], so the last digit always lands on 元 at
        // index 3, and more than 12 digits runs past the table and throws. For "100", the digits
        // give 壹佰, 零拾 and 零元, which cleanZero turns into 壹佰元. A non-digit character makes parseInt
        // throw.
        char[] units = { '厘', '分', '角', '元', '拾', '佰', '仟', '万', '拾', '佰', '仟', '亿', '拾', '佰', '仟' };

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < num.length(); i++) {
            int number = Integer.parseInt(String.valueOf(num.charAt(i)));
            sb.append(cnNumbers[number]);
            sb.append(units[num.length() + 2 - i]);
        }
        return cleanZero(sb.toString());
    }

    // Tidies the digit-unit pairs from switchNum: leading zero pairs are dropped two characters at
    // a time, and a zero before 仟, 佰 or 拾 collapses to one 零. Runs of 零 then shrink, a zero before
    // 亿, 万 or 元 is dropped so only the unit stays, zero 角 and 分 disappear, and 亿万 becomes 亿.
    private static String cleanZero(String s) {
        if (!"".equals(s)) {
            while (true) {
                if (s.charAt(0) != '零') {
                    String[] regex1 = { "零仟", "零佰", "零拾" };
                    String[] regex2 = { "零亿", "零万", "零元" };
                    String[] regex3 = { "亿", "万", "元" };
                    String[] regex4 = { "零角", "零分" };

                    for (int i = 0; i < 3; i++) {
                        s = s.replaceAll(regex1[i], "零");
                    }

                    for (int i = 0; i < 3; i++) {
                        s = s.replaceAll("零零零", "零").replaceAll("零零", "零");
                        s = s.replaceAll(regex2[i], regex3[i]);
                    }

                    for (int i = 0; i < 2; i++) {
                        s = s.replaceAll(regex4[i], "");
                    }
                    s = s.replaceAll("亿万", "亿");
                    return s;
                } else {
                    // Drops one leading zero digit and its unit. If nothing remains, as for input
                    // "0" giving 零元, the result is the single character 零.
                    s = s.substring(2);
                    if (s.length() == 0) {
                        s = "零";
                        break;
                    }
                }
            }
        } else {

            s = "";
        }
        return s;
    }

    /**
     * 正則表達式
     * 是数字
     * @return 匹配则返回true
     */
    public static boolean isInteger(String input) {
        boolean flag = false;
        // Accepts ASCII digits only, at least one; an empty string or a sign gives false. With ^
        // and $, find checks the whole input.
        Matcher met = Pattern.compile("^[0-9]+$").matcher(input);
        flag = met.find();
        return flag;
    }

    /**
     * 数字转星级
     * @param star
     * @return
     */
    public static String switchStar(String star) {

        String s = "";
         if(isNull(star)){
            return s;
        }
        if(!isInteger(star)){
            return s;
        }
        // Values outside 1 to 5 give an empty string, and a digit string beyond int range makes
        // parseInt throw NumberFormatException.
        int s1 = Integer.parseInt(star);
        switch (s1) {
            case 1:
                s = "" + "一星";
                break;
            case 2:
                s = "" + "二星";
                break;
            case 3:
                s = "" + "三星";
                break;
            case 4:
                s = "" + "四星";
                break;
            case 5:
                s = "" + "五星";
                break;
            default:
                break;
        }

        return s;

    }

    /**
     * 根据手机的分辨率dp 转成px(像素),以适应图片在内存中保留不同分辨率的手机上相同大小
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: density 2.0 and 3.3dp
        // give 6.6 + 0.5 = 7.1, so 7.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 px(像素) 转成 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /***
     * 获得当前时间
     * @return 当前时间
     */
    public static String getCurrentTime() {
        // The time is taken in the Asia/Hong_Kong zone, not the device zone, and the pattern
        // matches dateFormater so toDate can read it back.
        Time localTime = new Time("Asia/Hong_Kong");
        localTime.setToNow();
        return localTime.format("%Y-%m-%d %H:%M:%S");

    }

    /***
     * 判断是否为今天
     * @param sdate 要判断时间
     * @return
     */
    public static boolean isToday(String sdate) {
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            // Compares only the yyyy-MM-dd part of both dates, in the default zone; an unparseable
            // sdate gives false.
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * 将字符串转为时间
     * @param sdate 时间
     * @return 返回时间
     */
    public static Date toDate(String sdate) {
        Date date = null;

        try {
            // The input must begin in yyyy-MM-dd HH:mm:ss form. A parse failure is printed and
            // null is returned.
            date = dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /***
     * 获得最后一次发送完任务的时间
     * @param context
     * @return
     */
    public static String getLastTime(Context context) {
        String lastTime = "1970-01-01 08:00:00";
        // When no post time has been stored, the fixed default text is returned instead of null.
        lastTime = PreferenceManager.getDefaultSharedPreferences(context).getString(LASTPOSTTIME,
                "1970-01-01 08:00:00");
        return lastTime;
    }

    /***
     * 设置最后发送完成任务时间
     */
    public static void setLastTime(Context context, String now) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(LASTPOSTTIME, now).commit();
    }

    /***
     * 重置发送任务时间
     * @param context
     */
    public static void resetLastTime(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().remove(LASTPOSTTIME).commit();
    }

    public static void dateToMs(String date) throws Exception {

    }
    //获取用户登录的时间
    @SuppressLint("NewApi")
    public static Set<String> getUserLoginTime(Context context,String phonenum) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	Set<String> set = new HashSet<String>();
    	// Returns null when this phone number has no stored set; the HashSet built above is
    	// discarded.
    	set = sp.getStringSet(phonenum, null);
		return set;
    }
    
    //记录用户登录的时间
    @SuppressLint("NewApi")
    public static void setUserLoginTime(Context context,String phonenum,String now) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	Set<String> set = new HashSet<String>();
    	// The phone number is the preference key, so each number keeps its own set, and adding a
    	// time already in the set leaves it unchanged.
    	set = sp.getStringSet(phonenum, null);
    	SharedPreferences.Editor editor = sp.edit();
    	if (set != null ) {
    		set.add(now);
    		// The key is removed and committed before the grown set is put back, so two separate
    		// writes go to storage.
    		editor.remove(phonenum);
    		editor.commit();
    		editor.putStringSet(phonenum, set);
    		editor.commit();
		}else {
			set = new HashSet<String>();
    		set.add(now);
    		editor.putStringSet(phonenum, set);
    		editor.commit();
		}
    }
    
    /***
     * 删除用户登录的时间
     * @param context
     */
    public static void resetUserLoginTime(Context context,String phonenum) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    	// Deletes the whole set for this number, so getUserLoginTime returns null afterwards.
    	sp.edit().remove(phonenum).commit();
	}
}
