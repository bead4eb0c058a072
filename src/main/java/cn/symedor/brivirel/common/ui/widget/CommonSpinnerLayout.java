/*
 * A spinner-style field that inflates a fixed layout into this FrameLayout, shows a hint from XML,
 * and draws a border around it with a colour and width taken from attributes. The shown value sits
 * in one TextView, kept in mValue, which setText and getText use.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

/**
 * 共用的Spinner控件
 *
 */
public class CommonSpinnerLayout extends FrameLayout {

    private TextView mValue;

    public CommonSpinnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initStyles(context, attrs);
    }

    /**
     * 初始化控件样式
     */
    private void initStyles(Context context, AttributeSet attrs) {
        // Inflation and styling happen in one step; if inflation returns null, mValue stays null
        // and getText falls back to an empty string.
        View v = inflate(context, R.layout.layout_common_spinner, null);
        if (v == null) {
            return;
        }
        addView(v);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonSpinnerLayout);

        // 初始化提示的文字
        String hintText = a.getString(R.styleable.CommonSpinnerLayout_spinner_hint);
        TextView tv_spinner = (TextView) v.findViewById(R.id.tv_spinner);
        tv_spinner.setHint(hintText);

        View rlyt_spinner = v.findViewById(R.id.rlyt_spinner);
        // 设置边框颜色及线大小
        int borderColor = a.getColor(R.styleable.CommonSpinnerLayout_spinner_line_color, getResources().getColor(R.color.light_gray));
        // The border width defaults to 2 px when absent and is truncated to int in the stroke
        // call.
        float borderWidth = a.getDimension(R.styleable.CommonSpinnerLayout_spinner_line_width, 2);
        GradientDrawable background = (GradientDrawable) rlyt_spinner.getBackground();
        // 设置边框
        background.setStroke((int)borderWidth, borderColor, 0, 9);

        // The same view as tv_spinner above, kept in a field for setText and getText.
        mValue = (TextView) v.findViewById(R.id.tv_spinner);

        a.recycle();
    }

    /**
     * Needs inflation to have succeeded; only getText checks mValue for null.
     */
    public void setText(String text) {
        mValue.setText(text);
    }

    public String getText() {
        if(mValue == null)
            return "";
        else
            return mValue.getText().toString();
    }
}
