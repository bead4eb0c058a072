// Stand-in for the Hyphenate IM SDK's DensityUtil: converts dp to pixels with the screen density.
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
