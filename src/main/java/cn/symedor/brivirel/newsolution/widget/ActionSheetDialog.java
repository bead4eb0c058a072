package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.symedor.brivirel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作列表Dialog：可选的标题、若干操作项和“取消”。先调用 builder()，再 addSheetItem，最后 show()。
 * 点击操作项先关闭Dialog，再回调该项的监听，参数 which 是该项的序号（从 1 开始）。
 */
public class ActionSheetDialog {
    private static final int MAX_VISIBLE_ITEMS = 7;

    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private LinearLayout llytContent;
    private ScrollView svContent;
    private List<SheetItem> sheetItemList;
    private Display display;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(display.getWidth());
        root.setPadding(dp(8), 0, dp(8), dp(8));

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(context.getResources().getColor(R.color.gray));
        tvTitle.setBackgroundResource(R.drawable.actionsheet_top_selector);
        tvTitle.setPadding(dp(15), dp(12), dp(15), dp(12));
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        svContent = new ScrollView(context);
        llytContent = new LinearLayout(context);
        llytContent.setOrientation(LinearLayout.VERTICAL);
        svContent.addView(llytContent, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(svContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvCancel.setTextColor(SheetItemColor.Blue.getColor());
        tvCancel.setBackgroundResource(R.drawable.actionsheet_middle_selector);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = dp(8);
        root.addView(tvCancel, cancelParams);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title, int textSize) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  条目名称
     * @param color    条目字体颜色，设置null则默认蓝色
     * @param textSize 条目字号（sp）
     * @param listener 点击回调
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, int textSize,
                                          OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, textSize, listener));
        return this;
    }

    /**
     * 设置条目布局
     */
    private void setSheetItems() {
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        if (size > MAX_VISIBLE_ITEMS) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) svContent.getLayoutParams();
            params.height = display.getHeight() / 2;
            svContent.setLayoutParams(params);
        }
        for (int i = 1; i <= size; i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sheetItem.textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(i == 1 && tvTitle.getVisibility() != View.VISIBLE
                    ? R.drawable.actionsheet_top_selector : R.drawable.actionsheet_middle_selector);
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            textView.setTextColor(color.getColor());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#FFDDDDDD"));
            llytContent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            llytContent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        final String name;
        final OnSheetItemClickListener itemClickListener;
        final SheetItemColor color;
        final int textSize;

        SheetItem(String name, SheetItemColor color, int textSize, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.textSize = textSize;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333"), Green("#00BA0E"), LowBlue("#5E9CFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public int getColor() {
            return Color.parseColor(name);
        }
    }
}
