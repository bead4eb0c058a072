/*
 * Gives a view input focus, first enabling focus in touch mode, and logs instead of failing when
 * the view is null.
 */
package cn.symedor.brivirel.newsolution.ui.common.helper;

import android.view.View;

import com.orhanobut.logger.Logger;

public class ViewHelper {
    /**
     * 强制给view设置焦点
     * @param view  要设置焦点的view
     */
    public static void setFocus(View view) {
        if (view == null){
            Logger.e("setFocus view is null");
            return;
        }

        // A view that is already focused is left as it is.
        if (!view.isFocused()) {
            view.setFocusable(true);               //可聚焦
            view.setFocusableInTouchMode(true);  //设置触摸模式可以聚焦
            view.requestFocus();                   //请求焦点
        }
    }
}
