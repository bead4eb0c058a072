package com.welvotor.mmlib.xlog.flattener;

import com.welvotor.mmlib.xlog.LogLevel;

/**
 * 默认格式：时间戳|级别|标签|消息
 */
public class DefaultFlattener implements Flattener {

    @Override
    public CharSequence flatten(int logLevel, String tag, String message) {
        return Long.toString(System.currentTimeMillis())
                + '|' + LogLevel.getLevelName(logLevel)
                + '|' + tag
                + '|' + message;
    }
}
