package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;

import java.util.List;

/**
 * "Send to" confirmation: the receiver's avatars and name, what is sent, a remark box, and
 * 取消/发送. 发送 closes the dialog and hands the typed remark to the DialogOnClickListener.
 */
public class RemarkAlertDialog {

    public interface DialogOnClickListener {
        void onClickListener(String remark);
    }

    private final Context context;
    private final Display display;
    private Dialog dialog;
    private LinearLayout llytImgs;
    private TextView tvName;
    private TextView tvContent;
    private EditText etRemark;
    private DialogOnClickListener listener;

    public RemarkAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public RemarkAlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(15);
        root.setPadding(padding, padding, padding, 0);

        TextView tvTitle = newText(17, "#333333");
        tvTitle.setText("发送给：");
        root.addView(tvTitle);

        LinearLayout llytReceiver = new LinearLayout(context);
        llytReceiver.setOrientation(LinearLayout.HORIZONTAL);
        llytReceiver.setGravity(Gravity.CENTER_VERTICAL);
        llytReceiver.setPadding(0, dp(10), 0, dp(10));
        llytImgs = new LinearLayout(context);
        llytImgs.setOrientation(LinearLayout.HORIZONTAL);
        llytReceiver.addView(llytImgs);
        tvName = newText(15, "#333333");
        tvName.setPadding(dp(8), 0, 0, 0);
        llytReceiver.addView(tvName);
        root.addView(llytReceiver);

        tvContent = newText(14, "#666666");
        tvContent.setBackgroundColor(Color.parseColor("#F5F5F5"));
        tvContent.setPadding(dp(8), dp(8), dp(8), dp(8));
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etRemark = new EditText(context);
        etRemark.setHint("给朋友留言");
        etRemark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etParams.topMargin = dp(10);
        root.addView(etRemark, etParams);

        LinearLayout llytButtons = new LinearLayout(context);
        llytButtons.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = newText(16, "#333333");
        btnCancel.setText("取消");
        btnCancel.setGravity(Gravity.CENTER);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnSend = newText(16, "#1A6FDE");
        btnSend.setText("发送");
        btnSend.setGravity(Gravity.CENTER);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClickListener(etRemark.getText().toString().trim());
                }
            }
        });
        llytButtons.addView(btnCancel, new LinearLayout.LayoutParams(0, dp(45), 1));
        llytButtons.addView(btnSend, new LinearLayout.LayoutParams(0, dp(45), 1));
        root.addView(llytButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(root);
        root.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RemarkAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Avatar urls of the receivers.
     */
    public RemarkAlertDialog setImgList(List<?> imgList) {
        llytImgs.removeAllViews();
        if (imgList != null) {
            for (Object img : imgList) {
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(40), dp(40));
                params.rightMargin = dp(5);
                llytImgs.addView(iv, params);
                ImageLoaderHelper.loadImage(context, img, iv);
            }
        }
        return this;
    }

    public RemarkAlertDialog setName(String name) {
        tvName.setText(name);
        return this;
    }

    public RemarkAlertDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public RemarkAlertDialog setOnButtonClickListener(DialogOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView newText(int sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
