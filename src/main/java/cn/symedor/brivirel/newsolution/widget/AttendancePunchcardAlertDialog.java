/*
 * Builds and shows a punch-card notice dialog with a title, work type, punch time and a confirm
 * button. builder() must run first, because it inflates the layout and creates the Dialog that
 * every setter and show() use. setPunchcardAlertDialogBg stores a colour resource id in
 * themeColor, and setWorkTypeStr and setPunchcardTimeStr read it, so it only tints their text when
 * it is called before them. Each setter returns this, so calls can be chained and then finished
 * with show().
 */
package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;

/*
一日考勤
打卡时的提示信息dialog
 */


public class AttendancePunchcardAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout llytPunchcardAlertDialog;
    private TextView tvTitle;
    private TextView tvPunchcardTime;
    private TextView btnMeKnow;
    private Display display;
    private TextView tvWorkType;
    /**
     * Colour resource id, not a colour value; 0 means no theme colour has been set.
     */
    private int themeColor;

    public AttendancePunchcardAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The display is read here so that builder() can size the dialog background relative to
        // the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public AttendancePunchcardAlertDialog builder() {
        // 获取Dialog布局

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_attendance_punchcard_alertdialog, null);
        llytPunchcardAlertDialog = (LinearLayout) view.findViewById(R.id.llyt_punchcard_alert_dialog);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvWorkType = (TextView) view.findViewById(R.id.tv_work_type);
        tvPunchcardTime = (TextView) view.findViewById(R.id.tv_punchcard_time);
        btnMeKnow = (TextView) view.findViewById(R.id.btn_me_know);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        Window mWindow = dialog.getWindow();
        mWindow.setWindowAnimations(R.style.ANIMATIONS_FADE);
        dialog.setContentView(view);

        // 调整dialog背景大小
        llytPunchcardAlertDialog.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), LayoutParams.WRAP_CONTENT));

        // The background layout was given 70% of the display width, truncated to an int (for
        // example 1080 px gives 756 px), with its height wrapping its content.
        return this;
    }

    public AttendancePunchcardAlertDialog setTitle(String str) {
        // A null or empty string is ignored, so the text from the layout stays.
        if (!TextUtils.isEmpty(str)) {
            tvTitle.setText(str);
        }
        return this;
    }

    public AttendancePunchcardAlertDialog setPunchcardAlertDialogBg(int color) {


        themeColor = color;
        // With 0 the background is left as the layout defines it.
        if (themeColor != 0) {
            llytPunchcardAlertDialog.setBackgroundColor(context.getResources().getColor(themeColor));
        }
        return this;
    }


    public AttendancePunchcardAlertDialog setWorkTypeStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvWorkType.setText(str);
        }

        // Uses whatever themeColor holds at this moment, so a colour set afterwards does not reach
        // this text.
        if (themeColor != 0) {
            tvWorkType.setTextColor(context.getResources().getColor(themeColor));
        }

        return this;
    }

    public AttendancePunchcardAlertDialog setPunchcardTimeStr(String str) {
        if (!TextUtils.isEmpty(str)) {
            tvPunchcardTime.setText(str);
        }

        if (themeColor != 0) {
            tvPunchcardTime.setTextColor(context.getResources().getColor(themeColor));
        }
        return this;
    }


    /**
     * Needs the Dialog created in builder().
     */
    public AttendancePunchcardAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AttendancePunchcardAlertDialog setButtonMeKnow(String str) {
        if (!TextUtils.isEmpty(str)) {
            btnMeKnow.setText(str);
        }

        // The dismiss listener is attached even when str is empty, so calling this setter with an
        // empty string still makes the button close the dialog.
        btnMeKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
