/*
 * Converts ten full-width CJK punctuation marks in a string to their ASCII equivalents and returns
 * the result; other characters pass through unchanged.
 */
package cn.symedor.brivirel.newsolution.widget;

public class CBAlignTextViewUtil {
    public static String replacePunctuation(String str) {
        str = str.replace('，', ',');
        str = str.replace('。', '.');
        str = str.replace('【', '[');
        str = str.replace('】', ']');
        str = str.replace('？', '?');
        str = str.replace('！', '!');
        str = str.replace('（', '(');
        str = str.replace('）', ')');
        // Both curly double quotes become the same straight quote, so the opening and closing
        // forms can no longer be told apart.
        str = str.replace('“', '"');
        str = str.replace('”', '"');
        return str;
    }
}
