/*
 * Supplies fixed settings for the release environment: version name and code read from the
 * application instance at each call, server mode "00", debug off, and constant URLs for the API,
 * web pages, images, coupons and the APK download. It holds no state, so ConfigFactory can share
 * one instance.
 */
package com.alnolor.app.AppConfig;

import com.alnolor.app.base.AlnoLorApplication;

/**
 * 描述：发布服务器
 */
public class ReleaseConfig implements ApplicationConfig {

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
        return "http://app.parkservice.example/app";
    }

    @Override
    public String getWebFrontServerURL() {
        return "http://app.parkservice.example/app/";
    }


    /**
     * 返回头像地址
     *
     * @return
     */
    @Override
    public String getIMGURL() {
        return "http://at-images.oss-cn-hangzhou.aliyuncs.com/";
    }

    /**
     * 服务器标识
     *
     * @return
     */
    @Override
    public String getServerMode() {
        // Differs from the "01" returned by the test and local configs.
        return "00";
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
        return false;
    }

    @Override
    public String getCouponWebViewURL() {
        return "http://app.parkservice.example/app/";
    }

}
