package com.alnolor.app.AppConfig;

/**
 * 项目配置文件
 * 描述：项目包含一些基本常量配置
 */
public interface ApplicationConfig {
    /**
     * 获取当前版本号
     *
     * @return 版本号
     */
    public String getVersionString();


    /**
     * 获取当前版本号
     *
     * @return 版本号
     */
    public int getVersionInt();

    /**
     * 返回服务器URL地址
     *
     * @return URL字符串
     */
    String getFrontServerURL();

    /**
     * web端服务器地址
     *
     * @return
     */
    String getWebFrontServerURL();


    /**
     * 返回头像地址
     *
     * @return
     */

    String getIMGURL();


    /**
     * 服务器标识
     *
     * @return
     */
    String getServerMode();

    /**
     * 下载apk地址
     *
     * @return
     */
    String getDownApkURL();


    /**
     * 是否是Debug模式
     *
     * @return
     */
    boolean getDEBUG();

    /**
     * 优惠券web
     *
     * @return
     */
    String getCouponWebViewURL();
}
