/*
 * Picks one of three ApplicationConfig instances by matching the shared string
 * JPReleaseSwitch.currentEnvironment. Callers change that string by code number, or by pointing
 * the local instance at a new server URL. The three instances are created once when the class
 * loads and are then reused, so a URL set on the local one stays until it is set again. The
 * setters only write the environment string; the choice takes effect at the next
 * getApplicationConfig call.
 */
package com.alnolor.app.AppConfig;

/**
 * 工厂类 ，描述：获取实例的统一配置
 */
public class ConfigFactory {
    //静态实例化
    private static ApplicationConfig releaseConfig = new ReleaseConfig();// 存储Release实例

    private static ApplicationConfig testConfig = new TestConfig();// 存储Test实例

    /**
     * Holds the last instance chosen by getApplicationConfig; an unknown environment returns the
     * release instance without changing this field.
     */
    private static ApplicationConfig currentConfig;

    private static ApplicationConfig LocalConfig = new Localonfig();// 存储Local实例

    /**
     * 正式环境标示
     */
    public static final int CONFIG_RELEASE = 1;

    /**
     * UAT环境标识
     */
    public static final int CONFIG_UAT = 2;

    /**
     * 测试环境标识
     */
    public static final int CONFIG_TEST = 3;

    public static final int CONFIG_LOCAL = 4;

    /**
     * 获取操作接口（自动切换）
     * <p>
     * 应根据打包需要进行设定测试环境和正式环境
     *
     * @return ApplicationConfig接口实例
     */
    public static ApplicationConfig getApplicationConfig() {
        if (JPReleaseSwitch.currentEnvironment.equals(JtConst.EnvironmentConst.TEST)) {
            currentConfig = testConfig;
        } else if (JPReleaseSwitch.currentEnvironment.equals(JtConst.EnvironmentConst.RELEASE)) {
            currentConfig = releaseConfig;
        } else if (JPReleaseSwitch.currentEnvironment.equals(JtConst.EnvironmentConst.LOCAL)) {
            currentConfig = LocalConfig;
        } else {
            // 未知环境时返回正式环境配置，不改变当前配置
            return releaseConfig;
        }

        return currentConfig;
    }


    /**
     * 设置动态URL
     *
     * @param url 服务器 URL ： "http://" + ip + ":" + port + "/ipark-run-server/app";
     */
    public static void setConfigURL(String url) {
        // Switching to LOCAL first means the next getApplicationConfig returns the local instance,
        // whose front URL is then the one given here.
        setConfigURL(CONFIG_LOCAL);
        ((Localonfig) LocalConfig).setFrontServerURL(url);
    }

    /**
     * 设置上层URL
     *
     * @param configType 设置
     */
    public static void setConfigURL(int configType) {
        if (configType == CONFIG_RELEASE) {
            JPReleaseSwitch.currentEnvironment = JtConst.EnvironmentConst.RELEASE;
        } else if (configType == CONFIG_TEST) {
            JPReleaseSwitch.currentEnvironment = JtConst.EnvironmentConst.TEST;
        } else if (configType == CONFIG_LOCAL) {
            JPReleaseSwitch.currentEnvironment = JtConst.EnvironmentConst.LOCAL;
        }
    }
}
