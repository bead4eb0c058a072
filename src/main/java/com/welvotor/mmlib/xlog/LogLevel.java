package com.welvotor.mmlib.xlog;

/**
 * 日志级别，数值与 android.util.Log 的优先级一致
 */
public class LogLevel {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * 打印所有日志
     */
    public static final int ALL = Integer.MIN_VALUE;

    /**
     * 不打印任何日志
     */
    public static final int NONE = Integer.MAX_VALUE;

    /**
     * 级别名称，如 INFO；未知级别返回 LEVEL-数值
     */
    public static String getLevelName(int logLevel) {
        switch (logLevel) {
            case VERBOSE:
                return "VERBOSE";
            case DEBUG:
                return "DEBUG";
            case INFO:
                return "INFO";
            case WARN:
                return "WARN";
            case ERROR:
                return "ERROR";
            case ASSERT:
                return "ASSERT";
            default:
                return "LEVEL-" + logLevel;
        }
    }
}
