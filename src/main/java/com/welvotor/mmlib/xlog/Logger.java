package com.welvotor.mmlib.xlog;

import com.welvotor.mmlib.xlog.internal.SystemCompat;
import com.welvotor.mmlib.xlog.printer.Printer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * 带固定标签、级别和打印机的日志器，由 {@link Builder} 创建。
 * 消息里的 {} 依次由参数替换，多出的参数用空格接在后面。
 */
public class Logger {

    private static final int JSON_INDENT = 4;

    private final String tag;
    private final int logLevel;
    private final Printer[] printers;

    Logger(Builder builder) {
        this.tag = builder.tag != null ? builder.tag : XLog.getTag();
        this.logLevel = builder.logLevelSet ? builder.logLevel : XLog.getLogLevel();
        this.printers = builder.printers != null ? builder.printers : XLog.getPrinters();
    }

    public void v(Object object) {
        println(LogLevel.VERBOSE, object);
    }

    public void v(String format, Object... args) {
        println(LogLevel.VERBOSE, format, args);
    }

    public void d(Object object) {
        println(LogLevel.DEBUG, object);
    }

    public void d(String format, Object... args) {
        println(LogLevel.DEBUG, format, args);
    }

    public void i(Object object) {
        println(LogLevel.INFO, object);
    }

    public void i(String format, Object... args) {
        println(LogLevel.INFO, format, args);
    }

    public void w(Object object) {
        println(LogLevel.WARN, object);
    }

    public void w(String format, Object... args) {
        println(LogLevel.WARN, format, args);
    }

    public void e(Object object) {
        println(LogLevel.ERROR, object);
    }

    public void e(String format, Object... args) {
        println(LogLevel.ERROR, format, args);
    }

    public void log(int level, Object object) {
        println(level, object);
    }

    public void log(int level, String format, Object... args) {
        println(level, format, args);
    }

    /**
     * 以 DEBUG 级别打印格式化后的 json，不是合法 json 时原样打印
     */
    public void json(String json) {
        if (LogLevel.DEBUG < logLevel) {
            return;
        }
        String message;
        if (json == null) {
            message = "JSON is null";
        } else {
            String trimmed = json.trim();
            try {
                if (trimmed.startsWith("{")) {
                    message = new JSONObject(trimmed).toString(JSON_INDENT);
                } else if (trimmed.startsWith("[")) {
                    message = new JSONArray(trimmed).toString(JSON_INDENT);
                } else {
                    message = json;
                }
            } catch (JSONException e) {
                message = json;
            }
        }
        printlnInternal(LogLevel.DEBUG, message);
    }

    private void println(int level, Object object) {
        if (level < logLevel) {
            return;
        }
        printlnInternal(level, stringOf(object));
    }

    private void println(int level, String format, Object... args) {
        if (level < logLevel) {
            return;
        }
        printlnInternal(level, formatMessage(format, args));
    }

    private void printlnInternal(int level, String msg) {
        for (Printer printer : printers) {
            printer.println(level, tag, msg);
        }
    }

    static String formatMessage(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        if (format == null) {
            format = "null";
        }
        StringBuilder sb = new StringBuilder(format.length() + 32);
        int argIndex = 0;
        int from = 0;
        int at;
        while (argIndex < args.length && (at = format.indexOf("{}", from)) >= 0) {
            sb.append(format, from, at).append(stringOf(args[argIndex++]));
            from = at + 2;
        }
        if (argIndex == 0 && format.indexOf('%') >= 0) {
            try {
                return String.format(format, args);
            } catch (RuntimeException ignore) {
                // 不是 printf 格式，按普通文本拼接
            }
        }
        sb.append(format.substring(from));
        for (; argIndex < args.length; argIndex++) {
            sb.append(' ').append(stringOf(args[argIndex]));
        }
        return sb.toString();
    }

    static String stringOf(Object object) {
        if (object == null) {
            return "null";
        }
        if (object instanceof Throwable) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ((Throwable) object).printStackTrace(pw);
            pw.flush();
            String trace = sw.toString();
            return trace.endsWith(SystemCompat.lineSeparator)
                    ? trace.substring(0, trace.length() - SystemCompat.lineSeparator.length()) : trace;
        }
        if (object.getClass().isArray()) {
            String s = Arrays.deepToString(new Object[]{object});
            return s.substring(1, s.length() - 1);
        }
        return object.toString();
    }

    /**
     * 日志器的构建器，未设置的项取 XLog 的全局设置
     */
    public static class Builder {

        private String tag;
        private int logLevel;
        private boolean logLevelSet;
        private Printer[] printers;

        public Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            this.logLevelSet = true;
            return this;
        }

        /**
         * 不打印边框（本日志器从不打印边框）
         */
        public Builder nb() {
            return this;
        }

        /**
         * 不打印调用堆栈（本日志器从不打印调用堆栈）
         */
        public Builder nst() {
            return this;
        }

        /**
         * 不打印线程信息（本日志器从不打印线程信息）
         */
        public Builder nt() {
            return this;
        }

        public Builder printers(Printer... printers) {
            this.printers = printers;
            return this;
        }

        public Logger build() {
            return new Logger(this);
        }

        public void v(String format, Object... args) {
            build().v(format, args);
        }

        public void d(String format, Object... args) {
            build().d(format, args);
        }

        public void i(String format, Object... args) {
            build().i(format, args);
        }

        public void w(String format, Object... args) {
            build().w(format, args);
        }

        public void e(String format, Object... args) {
            build().e(format, args);
        }

        public void log(int level, String format, Object... args) {
            build().log(level, format, args);
        }
    }
}
