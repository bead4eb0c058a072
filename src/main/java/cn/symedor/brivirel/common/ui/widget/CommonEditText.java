/*
 * An EditText that reads an optional fill colour from its XML attributes, white by default, and
 * paints it into the background drawable already set on the view, so shape and corners come from
 * the layout while only the fill changes.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.symedor.brivirel.R;

/**
 * 共用EdittText类
 *
 */
public class CommonEditText extends EditText {

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStyles(context, attrs);
    }

    /**
     * 初始化控件样式
     */
    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        int backgroundColor = a.getColor(R.styleable.CommonEditText_edit_background_color, getResources().getColor(R.color.white));
        // The cast needs the background set in XML to be a GradientDrawable; any other drawable
        // type throws ClassCastException during inflation.
        GradientDrawable background = (GradientDrawable) getBackground();
        background.setColor(backgroundColor);

        a.recycle();
    }
}
