package cn.symedor.brivirel.common.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Panel that slides up from the bottom of the screen holding the given layout, made as a dialog
 * ready to be shown.
 */
public class BottomView {

    private final View mContentView;
    private final Dialog mDialog;

    public BottomView(Activity activity, int layoutId) {
        mContentView = LayoutInflater.from(activity).inflate(layoutId, null);
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
