package com.welvotor.mmlib.xlog.printer;

/**
 * 日志打印机
 */
public interface Printer {

    /**
     * 打印一条日志
     *
     * @param level 日志级别
     * @param tag   标签
     * @param msg   消息内容
     */
    void println(int level, String tag, String msg);
}
