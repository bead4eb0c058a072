/*
 * Small string helpers: truncation with a suffix, null-to-empty, emptiness and length checks, a
 * display-width count, a null guard, and builders for whitespace. The emptiness checks delegate to
 * Android's TextUtils.isEmpty, which treats null and zero length the same, and the length checks
 * build on them.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("cannot be instantiated!");
    }

    /**
     * Cuts the string to its first maxLength chars and appends the suffix, but only when it is
     * longer than maxLength; a null suffix returns the input unchanged. With maxLength 5, the
     * two-argument form turns "abcdefg" into "abcde...".
     */
    public static String appendSuffix(String string, int maxLength, String suffix) {
        String result = string;
        if (string.length() > maxLength && suffix != null) {
            result = string.substring(0, maxLength) + suffix;
        }
        return result;
    }

    public static String appendSuffix(String string, int maxLength) {
        return appendSuffix(string, maxLength, "...");
    }

    public static String formatNull(String string) {
        return string == null ? "" : string;
    }

    public static boolean checkEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    public static boolean checkEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    /**
     * True only for a non-empty string whose length lies between min and max, both inclusive.
     */
    public static boolean checkLength(String string, int min, int max) {
        return !checkEmpty(string) && string.length() >= min && string.length() <= max;
    }

    /**
     * True for a non-empty string whose length is at most min or at least max; with min 2 and max
     * 6, length 4 gives false and length 6 gives true.
     */
    public static boolean checkLengthEqual(String string, int min, int max) {
        return !checkEmpty(string) && (string.length() <= min || string.length() >= max);
    }

    /**
     * Length in display units: a character outside ASCII (for example Chinese) counts as 2.
     */
    public static int counterChars(String string) {
        // Null counts as 0; "ab" followed by one Chinese character gives 1 + 1 + 2 = 4.
        if (string == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < string.length(); i++) {
            count += string.charAt(i) > 127 ? 2 : 1;
        }
        return count;
    }

    /**
     * Returns its argument so the check can sit inline in an assignment or call.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static String newLine() {
        return "\n";
    }

    public static String tab() {
        return "\t";
    }

    public static String space() {
        return " ";
    }

    /**
     * A count of zero or less gives the empty string.
     */
    public static String space(int count) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++)
            stringBuilder.append(space());
        return stringBuilder.toString();
    }
}
