package cn.symedor.brivirel.newsolution.ui.attendance.message;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivirel.gintonic.utils.ActivityStack;

/**
 * Shows one TopMessageView at a time over the top of the current activity.
 */
public class TopMessageManager {

    private static TopMessageView topMessageView;

    public static void showCustom(int iconRes, String title, String time, String name, String tip, TopMessageView.ConfirmOrCancelCallback callback) {
        dismissCustom();
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        topMessageView = new TopMessageView(activity);
        topMessageView.setData(iconRes, title, time, name, tip, callback);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(topMessageView, params);
    }

    public static void dismissCustom() {
        if (topMessageView != null) {
            if (topMessageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) topMessageView.getParent()).removeView(topMessageView);
            }
            topMessageView = null;
        }
    }
}
