/*
 * Holds string keys for the environment switch and integer request method codes copied from
 * Constants.Config.
 */
package com.alnolor.app.AppConfig;

import com.alnolor.app.constant.Constants;

/**
 * 描述：解停应用常量
 */
public class JtConst {
    /**
     * 解停环境变量
     */
    public static class EnvironmentConst {
        /**
         * ConfigFactory matches JPReleaseSwitch.currentEnvironment against these with equals, so
         * the text, not the reference, decides the config.
         */
        public static String RELEASE = "RELEASE";
        public static String TEST = "TEST";
        public static String LOCAL = "LOCAL";
    }

    /**
     * 服务器交互状态变量
     */
    public static class HttpMethod {
        public static int GET = Constants.Config.METHOD_GET;
        public static int POST = Constants.Config.METHOD_POST;
        public static int PUT = Constants.Config.METHOD_PUT;
        public static int DELETE = Constants.Config.METHOD_DELETE;
        public static int ENCRYPT = Constants.Config.ENCRYPT_POST;
    }
}
