/*
 * Captures a throwable's printed stack trace as a String instead of writing it to a console
 * stream.
 */
package com.welvotor.mmlib.hydra.thread.threadpool.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class StackTraceUtil {
    public static String stackTrace(Throwable t) {
        if(t == null) {
            // A null throwable yields the text "null" instead of an exception.
            return "null";
        }

        ByteArrayOutputStream binary = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(binary);
        // The trace is written to memory and decoded with the platform default charset on both
        // sides.
        t.printStackTrace(printStream);
        printStream.flush();
        try {
            return new String(binary.toByteArray());
        }
        finally {
            try {
                binary.close();
            }
            catch(IOException ex) {
            }
        }
    }

    private StackTraceUtil() {
    }
}
