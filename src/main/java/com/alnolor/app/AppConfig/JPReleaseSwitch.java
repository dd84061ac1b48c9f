package com.alnolor.app.AppConfig;

/**
 * 描述：环境切换条件
 */
public class JPReleaseSwitch {

    /**
     * 默认 发布环境
     */
    public static String currentEnvironment = JtConst.EnvironmentConst.RELEASE;
}
