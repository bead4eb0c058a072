/*
 * Formats stack trace elements for log output. A single element becomes one short
 * "(File.java:line)#method" marker, while several are listed one per line with tree glyphs.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.xlog.formatter.stacktrace.DefaultStackTraceFormatter;
import com.welvotor.mmlib.xlog.internal.SystemCompat;

/**
 * 格式化最后的展示行为
 */

public class MyStackTraceFormatter extends DefaultStackTraceFormatter {

    private static final String SUFFIX = ".java";

    @Override public String format(StackTraceElement[] elements) {
        StringBuilder stringBuilder = new StringBuilder(256);
        String msg = null;

        if (elements != null){
            // An empty array gives null, as does a null one, through msg.
            if (elements.length == 0) { return null; }

            if (elements.length == 1) {
                StackTraceElement element = elements[0];
                String name = element.getClassName();
                // Keeps only the simple class name and cuts a nested class at the first '$', so
                // com.a.Foo$Bar becomes Foo.java.
                String[] array = name.split("\\.");
                if (array.length > 0){
                    name = array[array.length - 1] + SUFFIX;
                }

                if (name.contains("$")) {
                    String[] cArray =  name.split("\\$");
                    name = cArray[0] + SUFFIX;
                }

                String method = element.getMethodName();
                int lineNum = element.getLineNumber();
                // Negative line numbers, which mean the line is unavailable, show as 0.
                String lineMsg = "[ (" + name + ":" + (lineNum<0?0:lineNum) + ")#" + method + " ] ";
                //只返回一个
                stringBuilder.append("\t").append("─ ").append(lineMsg);
                return stringBuilder.toString();
            }

            int length = elements.length;
            for (int i = 0; i < length; i++) {
                // Every element but the last gets ├ and a line separator; the last gets └ with no
                // trailing separator.
                if (i != length - 1) {
                    stringBuilder.append("\t").append("├ ").append(elements[i].toString()).append(SystemCompat.lineSeparator);
                } else {
                    stringBuilder.append("\t").append("└ ").append(elements[i].toString());
                }

            }
            msg = stringBuilder.toString();

        }
        return msg;
    }

}
