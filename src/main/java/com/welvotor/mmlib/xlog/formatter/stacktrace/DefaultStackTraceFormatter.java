package com.welvotor.mmlib.xlog.formatter.stacktrace;

import com.welvotor.mmlib.xlog.internal.SystemCompat;

/**
 * 默认的堆栈格式：每帧一行，逐行缩进
 */
public class DefaultStackTraceFormatter {

    public String format(StackTraceElement[] elements) {
        if (elements == null || elements.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(256);
        for (int i = 0; i < elements.length; i++) {
            if (i != 0) {
                sb.append(SystemCompat.lineSeparator);
            }
            sb.append("\tat ").append(elements[i].toString());
        }
        return sb.toString();
    }
}
