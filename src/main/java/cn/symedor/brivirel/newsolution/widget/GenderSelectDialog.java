package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

/**
 * Gender choice: "男" and "女", the current one (0 male, 1 female) ticked. Choosing one closes the
 * dialog and tells the OnActionListener.
 */
public class GenderSelectDialog extends Dialog {

    public interface OnActionListener {
        void selectorGenderMale();

        void selectorGenderFemale();
    }

    private OnActionListener mOnActionListener;

    public GenderSelectDialog(Context context, int gender) {
        super(context, R.style.AlertDialogStyle);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(newItem(context, "男", gender == 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnActionListener != null) {
                    mOnActionListener.selectorGenderMale();
                }
            }
        }));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#FFDDDDDD"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(newItem(context, "女", gender == 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnActionListener != null) {
                    mOnActionListener.selectorGenderFemale();
                }
            }
        }));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView newItem(Context context, String text, boolean checked, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(checked ? text + "  \u2713" : text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(checked ? Color.parseColor("#1A6FDE") : Color.parseColor("#333333"));
        tv.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setOnClickListener(listener);
        return tv;
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }
}
