/*
 * Supplies the local environment settings: version data read from the application instance, a
 * debug flag of true, fixed addresses for web pages, images and the download, and a front server
 * URL that ConfigFactory.setConfigURL(String) may replace at run time. The coupon URL is built
 * from that mutable field, so it follows each change.
 */
package com.alnolor.app.AppConfig;

import com.alnolor.app.base.AlnoLorApplication;

/**
 * 描述：本地Test服务器
 */
public class Localonfig implements ApplicationConfig {
    public String frontServerURL = "http://203.0.113.117:8080/ipark-run-server/app";

    @Override
    public String getVersionString() {
        return AlnoLorApplication.getInstance().getVersionName();
    }

    @Override
    public int getVersionInt() {
        return AlnoLorApplication.getInstance().getVersionCode();
    }

    @Override
    public String getFrontServerURL() {
        return frontServerURL;
    }

    @Override
    public String getWebFrontServerURL() {
        return "http://10.0.3.243:8080/";
    }

    /**
     * 返回头像地址
     *
     * @return
     */
    @Override
    public String getIMGURL() {
        return "http://at-images-test.oss-cn-hangzhou.aliyuncs.com/";
    }

    /**
     * 服务器标识
     *
     * @return
     */
    @Override
    public String getServerMode() {
        return "01";
    }

    /**
     * 下载apk地址
     *
     * @return
     */
    @Override
    public String getDownApkURL() {
        return "http://downloads.rental.example:9980/file/android/rentalapp/rentalandroid.apk";
    }

    @Override
    public boolean getDEBUG() {
        return true;
    }

    @Override
    public String getCouponWebViewURL() {
        // Built on each call, so a front URL ending in /app gives a coupon URL ending in /app/.
        return frontServerURL + "/";
    }

    /**
     * 设置动态URL
     *
     * @param url 服务器URL
     */
    public void setFrontServerURL(String url) {
        this.frontServerURL = url;
    }

}
