package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog with a title, a message and two buttons; either button closes the dialog
 * and then tells the listener which one was pressed.
 */
public class ContactDialog extends Dialog implements View.OnClickListener {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int BUTTON_COLOR = 0xFF3399FF;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private final String mTitle;
    private final String mContent;
    private final String mLeftText;
    private final String mRightText;
    private final Listener mListener;
    private TextView mTvLeft;
    private TextView mTvRight;

    public ContactDialog(Context context, String title, String content, String leftText,
                         String rightText, Listener listener) {
        super(context);
        mTitle = title;
        mContent = content;
        mLeftText = leftText;
        mRightText = rightText;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        if (!TextUtils.isEmpty(mTitle)) {
            TextView title = text(mTitle, 17, TEXT_COLOR);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(dp(16), dp(18), dp(16), 0);
            root.addView(title);
        }
        TextView content = text(mContent, 15, TEXT_COLOR);
        content.setPadding(dp(16), dp(16), dp(16), dp(18));
        root.addView(content);

        View line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvLeft = text(mLeftText, 16, TEXT_COLOR);
        mTvRight = text(mRightText, 16, BUTTON_COLOR);
        View split = new View(context);
        split.setBackgroundColor(LINE_COLOR);
        buttons.addView(mTvLeft, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(split, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(mTvRight, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);

        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
    }

    private TextView text(String value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v == mTvLeft) {
            mListener.onLeftClick();
        } else if (v == mTvRight) {
            mListener.onRightClick();
        }
    }

    public interface Listener {
        void onLeftClick();

        void onRightClick();
    }
}
