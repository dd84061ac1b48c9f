/*
 * Supplies settings for the test environment: version data from the application instance, server
 * mode "01", debug on, and fixed URLs for the front server, web pages, images, coupons and the APK
 * download. Unlike the local config, every value is constant, so its front URL cannot be changed
 * at run time.
 */
package com.alnolor.app.AppConfig;

import com.alnolor.app.base.AlnoLorApplication;

/**
 * 描述：测试服务器
 */
public class TestConfig implements ApplicationConfig {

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
        return "http://192.168.1.230:8081/app";
    }

    @Override
    public String getWebFrontServerURL() {
        return "http://app.parkservice.example/app";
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

    @Override
    public String getDownApkURL() {
        return "http://downloads.rental.example:9980/file/android/rentalapp/rentalandroid.apk";
    }


    @Override
    public boolean getDEBUG() {
        // Debug stays on here as in the local config; only the release config returns false.
        return true;
    }

    @Override
    public String getCouponWebViewURL() {
        return "http://app.parkservice.example/app/";
    }

}
