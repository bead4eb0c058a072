package cn.symedor.brivirel.common.base.tools;

import android.text.TextUtils;

/**
 * 输入校验：不通过时抛出带提示语的异常，调用方把提示语显示给用户
 */
public class RuleCheckUtils {

    private RuleCheckUtils() {
    }

    public static void checkEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
