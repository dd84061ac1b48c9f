/*
 * Sends one JSON request over HttpURLConnection and returns the response body as a string. sendReq
 * lets AddParameter add device, location and token fields to the caller's map, serializes the map
 * to JSON, and optionally encrypts it with a key cut from the user-agent string. It then sends the
 * result gzip-compressed and saves any Set-Cookie header in shared preferences under "cookie".
 */
package com.alnolor.app.http;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alnolor.app.AppConfig.ConfigFactory;
import com.alnolor.app.base.AlnoLorApplication;
import com.alnolor.app.constant.Constants;
import com.alnolor.app.utils.Log;
import com.alnolor.app.utils.SharedPreferencesUtil;
import com.alnolor.app.utils.ToolUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Http连接,可选择是否加密请求参数
 */
public class HttpPost {

    /**
     * 通过HttpURLConnection向远程服务器发送http请求，传递json格式的请求参数，\
     * 返回指定格式的json字符串以表<JSONObject>键值对为主
     *
     * @param resMethod
     * @param resUrl
     * @param map
     * @param isEncrypt
     * @return String resString
     */
    public static String sendReq(String resMethod, final String resUrl, final HashMap map, boolean isEncrypt)
            throws Exception {
        StringBuilder resString = new StringBuilder();
        // resUrl is a path appended to the configured front server URL, and the full URL is also
        // the input for the user-agent string.
        String url = ConfigFactory.getApplicationConfig().getFrontServerURL() + resUrl;
        String ua = ToolUtils.GetUserAgent(url);
        Log.i("Http", "请求的URL：" + url);

        // Changes the caller's map in place, so map must be non-null and writable; caller entries
        // under the same nine keys are overwritten.
        AddParameter(map);
        String params = JSON.toJSON(map).toString();

        if (isEncrypt) {
            // The user-agent string must be at least 16 characters long here, or substring throws
            // before any connection is opened.
            String key = ua.substring(0, 16);
            params = SecurityUtils.encrypt(params, key);
        }

        // When params is empty, no request is sent and an empty string is returned, which
        // HttpService treats as an empty response.
        if (!TextUtils.isEmpty(params)) {

            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(8 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod(resMethod);

            conn.setRequestProperty(
                    "User-Agent",
                    "IPark_" + ConfigFactory.getApplicationConfig().getVersionInt() + ":Android_" + Build.VERSION.SDK
                            + "|" + ua
            );
            conn.setRequestProperty("Connection", "Keep-Alive");

            String cookie = ToolUtils.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                conn.setRequestProperty("Cookie", cookie);
            }

            InputStream in = null;
            BufferedReader bin = null;
            try {
            conn.connect();
            if (!TextUtils.isEmpty(params)) {

                // 请求体使用gzip压缩
                GZIPOutputStream gzs = new GZIPOutputStream(conn.getOutputStream());
                try {
                byte[] reqData = params.getBytes("UTF-8");

                gzs.write(reqData);

                gzs.flush();
                } finally {
                gzs.close();
                }
            }

            in = conn.getInputStream();

            int resCode = conn.getResponseCode();
            if (resCode == HttpURLConnection.HTTP_OK) {
                String cookies = conn.getHeaderField("Set-Cookie");
                Log.i("Http", "Set-Cookie:" + (cookies != null ? "<received>" : "null"));

                if (cookies != null) {
                    SharedPreferencesUtil.saveString(AlnoLorApplication.getInstance(), "cookie", cookies);
                }

                // readLine drops line breaks, so a multi-line body comes back joined into one
                // line.
                InputStreamReader isr = new InputStreamReader(in, "UTF-8");
                bin = new BufferedReader(isr);
                String temp;
                while ((temp = bin.readLine()) != null) {
                    resString.append(temp);
                    Log.i("Http", "client received:" + temp);
                }

            } else {
                // A non-200 status gives this plain text instead of JSON; it is non-empty, so
                // callers receive it as a normal result.
                resString.append("Error - Http response code:").append(resCode);
                Log.i("Http", "Error - Http response code:" + resCode);
            }

            } finally {
                try {
                    // Closing the reader also closes the stream beneath it, so the raw stream is
                    // closed directly only when no reader was made; disconnect runs even if
                    // closing fails.
                    if (bin != null) {
                        bin.close();
                    } else if (in != null) {
                        in.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }

        }

        return resString.toString();
    }

    /**
     * Adds nine common fields to the request map; if the device id constant is still empty,
     * InitMac is called before dId is read from it.
     */
    public static void AddParameter(HashMap map) {
        String os = "ANDROID";
        String osVersion = Build.VERSION.SDK;

        if (TextUtils.isEmpty(Constants.Variable.MAC)) {
            AlnoLorApplication.getInstance().InitMac();
        }
        String dId = Constants.Variable.MAC;
        String reqTime = ToolUtils.getNowTime();
        String dName = Build.MODEL;
        double pubLng = Constants.Variable.LOCAL_LON;
        double pubLat = Constants.Variable.LOCAL_LAT;
        String pubCity = Constants.Variable.CITYCODE;
        String pubToken = ToolUtils.getUserToken(AlnoLorApplication.getInstance().getApplicationContext());

        map.put("os", os);
        map.put("osVersion", osVersion);
        map.put("dId", dId);
        map.put("reqTime", reqTime);
        map.put("dName", dName);
        map.put("pubLng", pubLng);
        map.put("pubLat", pubLat);
        map.put("pubCity", pubCity);
        map.put("pubToken", pubToken);

    }
}
