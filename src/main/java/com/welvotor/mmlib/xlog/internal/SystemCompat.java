package com.welvotor.mmlib.xlog.internal;

/**
 * 系统相关的常量
 */
public class SystemCompat {

    public static final String lineSeparator = System.getProperty("line.separator", "\n");

    private SystemCompat() {
    }
}
