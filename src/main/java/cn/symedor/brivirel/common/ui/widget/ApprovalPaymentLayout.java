/*
 * A compound view inflates a title-and-content row into itself and takes its title and content
 * hint from XML attributes. getContent and setContent read and write the content text.
 */
package cn.symedor.brivirel.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class ApprovalPaymentLayout extends FrameLayout {

    private TextView mTvContent;
    private TextView mTvTitle;

    public ApprovalPaymentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_approval_payment_selecte, null);
        // If inflation yields null, the constructor returns early and leaves both text view fields
        // unset.
        if (view == null) return;
        addView(view);
        // Must come before initStyles, which writes into the two text views found here.
        initWidget(view);
        initStyles(context, attrs);
    }

    private void initStyles(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomWidget);
        // attribute indices within the CustomWidget styleable: hint and title
        mTvContent.setHint(ta.getString(R.styleable.CustomWidget_c_hint));

        String text = ta.getString(R.styleable.CustomWidget_c_title);
        mTvTitle.setText(text);

        // Returns the TypedArray for reuse; it must not be read after this point.
        ta.recycle();
    }

    public String getContent() {
        return mTvContent.getText().toString();
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    private void initWidget(View view) {
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvTitle = view.findViewById(R.id.tv_title);
    }

}
