/*
 * Dialog subclass whose one addition is initView. It inflates a layout, adds it to the dialog
 * content at full width and wrapped height, and returns the inflated view so callers can find and
 * wire its children.
 */
package cn.symedor.brivirel.newsolution.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IdentifyPopDialog extends Dialog {
    public IdentifyPopDialog(@NonNull Context context) {
        super(context);
    }

    public IdentifyPopDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected IdentifyPopDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 初始化Item View
     *
     * @param layoutId view Layout
     */
    public View initView(Context context, int layoutId) {


        /* 提取Item View */
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout root's own layout params are discarded, and the params
        // given to addContentView below set the size instead. Each call adds another view, so
        // calling initView twice stacks two layouts.
        View view = inflater.inflate(layoutId, null);
        /* 加载View */
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
