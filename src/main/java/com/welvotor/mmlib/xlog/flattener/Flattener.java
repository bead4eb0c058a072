package com.welvotor.mmlib.xlog.flattener;

/**
 * 把一条日志压成一行文本
 */
public interface Flattener {

    /**
     * @param logLevel 日志级别
     * @param tag      标签
     * @param message  消息内容
     * @return 单行文本
     */
    CharSequence flatten(int logLevel, String tag, String message);
}
