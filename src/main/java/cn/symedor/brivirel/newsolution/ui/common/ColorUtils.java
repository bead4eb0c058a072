/*
 * Static color helpers: one reads a color resource through the API that suits the running Android
 * version, the other turns a hex color string into Android's #RRGGBB or #AARRGGBB form.
 */
package cn.symedor.brivirel.newsolution.ui.common;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class ColorUtils {
    public static final int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Moves a trailing alpha byte to the front, for example "0xFF000080" becomes "#ff000080" and
     * then "#80ff0000"; any length other than 7 or 9 falls back to "#de000000".
     */
    public static String handleColorStr(String color) {
        if (color.startsWith("0X",0) || color.startsWith("0x",0)) {
            color = color.toLowerCase();
            color = color.replace("0x","#");
        }
        if (!color.contains("#")) {
            color = "#" + color;
        }
        if (color.length() == 9) {
            //支持透明
            String temp = color.substring(1, 7);
            String temp2 = color.substring(color.length() - 2);
            color = "#" + temp2 + temp;
        } else if (color.length() == 7) {
            //不支持透明
        } else {
            //异常处理
            color = "#de000000";
        }
        return color;
    }
}
