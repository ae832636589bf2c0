/*
 * Holds global settings as mutable statics; disableLog switches off the MQ logger without touching
 * loggingEnabled.
 */
package com.valsanor.mtedu.config;

import m.query.main.MQUtility;

public class AppSettings {

    /**
     * 应用名称
     */
    public static String appName = "YP";

    /**
     * 日志开关
     */
    public static boolean loggingEnabled = true;


    public static void disableLog() {
        MQUtility.instance().log().enable(false);
    }

}
