package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

/**
 * 自定义提示Dialog：标题、内容和底部的取消/确定按钮。先调用 builder()，再链式设置，最后 show()。
 * 点击任一按钮先关闭Dialog，再回调该按钮的监听；一个按钮都没设置时显示一个“确定”按钮。
 */
public class AlertDialog {
    private Context context;
    //显示容器
    private Display display;
    private Dialog dialog;
    private LinearLayout llytBg;
    private TextView tvTitle;
    private TextView tvMsg;
    private View vLineButtons;
    private TextView btnNeg;
    private View vLineBetween;
    private TextView btnPos;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialog builder() {
        llytBg = new LinearLayout(context);
        llytBg.setOrientation(LinearLayout.VERTICAL);
        llytBg.setBackgroundColor(Color.WHITE);

        tvTitle = newText(18, context.getResources().getColor(R.color.black));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(15), dp(15), dp(15), 0);
        tvTitle.setVisibility(View.GONE);
        llytBg.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvMsg = newText(16, context.getResources().getColor(R.color.black));
        tvMsg.setPadding(dp(15), dp(15), dp(15), dp(15));
        tvMsg.setVisibility(View.GONE);
        llytBg.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        vLineButtons = newLine();
        llytBg.addView(vLineButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout llytButtons = new LinearLayout(context);
        llytButtons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = newText(16, context.getResources().getColor(R.color.black));
        btnNeg.setId(R.id.btn_neg);
        btnNeg.setVisibility(View.GONE);
        vLineBetween = newLine();
        vLineBetween.setVisibility(View.GONE);
        btnPos = newText(16, context.getResources().getColor(R.color.theme_blue));
        btnPos.setId(R.id.btn_pos);
        btnPos.setVisibility(View.GONE);
        llytButtons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(45), 1));
        llytButtons.addView(vLineBetween, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        llytButtons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(45), 1));
        llytBg.addView(llytButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(llytBg);
        // 调整dialog背景大小
        llytBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(TextUtils.isEmpty(msg) ? "" : msg);
        return this;
    }

    /**
     * Message with one part highlighted in the theme colour: the first occurrence of highlight at
     * or after fromIndex, e.g. the name in "确认删除和张三的聊天记录吗？".
     */
    public AlertDialog setMsg(int fromIndex, String msg, String highlight) {
        setMsg(msg);
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(highlight)) {
            int start = msg.indexOf(highlight, Math.max(0, fromIndex));
            if (start >= 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_blue)),
                        start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMsg.setText(builder);
            }
        }
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(TextUtils.isEmpty(text) ? "确定" : text);
        btnPos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(TextUtils.isEmpty(text) ? "取消" : text);
        btnNeg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    private void setLayout() {
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        vLineBetween.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    private TextView newText(int sp, int color) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private View newLine() {
        View line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.gray));
        return line;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
