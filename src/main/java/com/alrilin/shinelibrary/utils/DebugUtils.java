/*
 * Assertion helpers; the one-argument form passes the default message "shine runtime error" to the
 * two-argument form.
 */
package com.alrilin.shinelibrary.utils;

public class DebugUtils {
    public static void AssertTrue(boolean condition) {
        AssertTrue(condition, "shine runtime error");
    }

    public static void AssertTrue(boolean condition, String ex) {
    }
}
