/*
 * Truncates a string so it fits a TextView's width, optionally ending it with "...", and then caps
 * the view's input length to match. The one-argument-shorter overload defers the work with post()
 * so the view has been measured, then passes the measured width to the main overload. That
 * overload only measures strings longer than 20 characters. Its width counts the same as the
 * view's measured width, so padding is not subtracted.
 */
package com.welvotor.mmlib.mmutils;

import android.graphics.Paint;
import android.text.InputFilter;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;

public class TextShowUtil {


    /**
     * 设置文本长度
     */
    public static void setText(TextView tv, String text, boolean isShow3dian) {
        // The runnable runs after layout, so getMeasuredWidth() returns the laid-out width rather
        // than 0.
        tv.post(new Runnable() {
            @Override
            public void run() {
                int mWidth = tv.getMeasuredWidth(); // 这里所得到的是TextView的位置宽度 即离左右边界的位置 所以TextView额左上右下边距需要自己控制
                setText(tv, text, mWidth, isShow3dian);
            }
        });
    }


    /**
     * 设置文本长度
     */
    public static void setText(TextView view, String text, int width, boolean isShow3dian) {
        // This default of 20 is kept both for short text and when no character crosses the width,
        // so the length filter then allows 20 characters.
        int maxLength = 20;
        if (!ObjectUtils.isEmpty(text) && text.length() > maxLength) {
            Paint paint = view.getPaint();
            if (paint != null) {
                // When an ellipsis is wanted, its width is reserved first, so each character is
                // counted against the space left over.
                float nameStrWidth = isShow3dian ? paint.measureText("...") : 0;
                float nickWidth;
                for (int i = 0; i < text.length(); i++) {
                    nickWidth = paint.measureText(String.valueOf(text.charAt(i)));
                    nameStrWidth += nickWidth;
                    if (nameStrWidth >= width) {
                        // For example, with the ellipsis, if the width is crossed at i = 10, then
                        // maxLength is 12, and the substring below keeps 9 characters plus "...",
                        // which is also 12 characters.
                        maxLength = isShow3dian ? i + 2 : i - 1;
                        break;
                    }
                }
            }
            if (isShow3dian) {
                // If maxLength - 3 is out of range, the exception is printed and the full text is
                // set unchanged.
                try {
                    text = text.substring(0, maxLength - 3) + "...";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The LengthFilter applies to the text given to setText, so any text longer than maxLength
        // is cut off again here.
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});// 设置文本长度
        view.setText(text);
    }

}
