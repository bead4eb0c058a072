/*
 * Shows and dismisses a single app-wide loading dialog kept in a static field. Both
 * showLoadingDialog variants go through showLoadDialog, which dismisses any showing dialog via
 * initDialog, then builds, shows and sizes a new one holding a progress layout.
 * dismissLoadingDialog also goes through initDialog, so only the most recently shown dialog is
 * tracked.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.symedor.brivirel.R;

public class DialogTool {

    /**
     * Cleared only when a showing dialog is dismissed; a dialog that exists but is not showing
     * stays referenced.
     */
    private static android.app.AlertDialog loadAlertDialog;

    public static Dialog showLoadingDialog(final Activity activity, String msg) {
        // This dialog is cancelable, and cancelling it with back finishes the calling activity.
        return showLoadDialog(activity, msg, false, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    /**
     * 处理加载dialog
     *
     * @param megs       提示字符
     * @param cancelable true 表示可取消
     */
    public static Dialog showLoadingDialog(Activity activity, String megs, final boolean cancelable) {
        return showLoadDialog(activity, megs, false, cancelable, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelable) {
                    // Dismisses whatever dialog is currently stored, which is this one unless
                    // another was shown since.
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 关闭加载dialog
     */
    public static void dismissLoadingDialog() {
        initDialog();
    }

    private static Dialog showLoadDialog(Activity activity, String msg,
                                         boolean touchOutSide, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        android.app.AlertDialog dialog = null;
        // A null or finishing activity returns null and shows nothing.
        if (activity != null && !activity.isFinishing()) {
            closeKeyboardHidden(activity);
            initDialog();
            loadAlertDialog = new android.app.AlertDialog.Builder(activity, R.style.LoadAlertDialogStyles).create();
            // The window attributes, size and content are applied after show().
            loadAlertDialog.show();
            //改变背景暗度
            WindowManager.LayoutParams lp = loadAlertDialog.getWindow().getAttributes();
            lp.dimAmount = 0.1f;
            loadAlertDialog.getWindow().setAttributes(lp);
            //改变大小
            int width = DialogTool.getScreenWidth(activity);
            // The dialog is a square a quarter of the screen width on each side, e.g. 270 by 270
            // px on a 1080 px wide screen.
            loadAlertDialog.getWindow().setLayout(width / 4, width / 4);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_progress_view, null);
            TextView tvMessage = view.findViewById(R.id.tv_message);
            // A null or empty message hides the text view, leaving only the progress content.
            if (TextUtils.isEmpty(msg)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(msg);
            }
            loadAlertDialog.setContentView(view);
            loadAlertDialog.setCanceledOnTouchOutside(touchOutSide);
            loadAlertDialog.setCancelable(cancelable);
            // The listener is attached only when the dialog can be cancelled.
            if (cancelable && cancelListener != null) {
                loadAlertDialog.setOnCancelListener(cancelListener);
            }
            dialog = loadAlertDialog;
        }
        return dialog;
    }

    private static void initDialog() {
        try {
            // Any exception from dismissing is printed and swallowed.
            if (null != loadAlertDialog && loadAlertDialog.isShowing()) {
                loadAlertDialog.dismiss();
                loadAlertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void closeKeyboardHidden(Activity context) {
        View view = context.getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists, in which case the keyboard
        // is left alone.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Width in pixels of the default display.
        return display.getWidth();
    }

}
