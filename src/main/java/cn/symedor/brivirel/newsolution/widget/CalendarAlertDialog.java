/*
 * Shows a date-picker dialog that holds a CalendarView and reports the chosen year, month and day
 * to a caller-supplied callback when OK is pressed. The constructor only stores the context and
 * display. builder() inflates the layout, wires the listeners and creates the Dialog, so it must
 * run before setSelectTime, setTitleAlertDialogBg, setCancelable, show or dismiss, which all touch
 * those views or the dialog. The year, month and day fields are shared state: setSelectTime, the
 * previous/next arrows and the CalendarView selection callback write them, and the OK handler
 * reads them.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;
import cn.symedor.brivirel.newsolution.widget.calendarview.CalendarView;

import com.alrilin.shinelibrary.utils.DateUtils;

public class CalendarAlertDialog implements CalendarView.OnDateSelectedListener{
    private Context context;
    private Dialog dialog;
    private RelativeLayout rlytCalendarAlertDialog;
    private RelativeLayout rlytCurrentDate;
    private TextView tvYear, tvMonthDay, tvWeek;
    private ImageView ivCalendarLast, ivCalendarNext;
    private TextView tvYearMonth;
    private CalendarView cvCalendar;
    private Button btnCalendarCancel, btnCalendarOk;

    private Display display;
    /**
     * Last picked date, reported on OK; all three stay 0 until setSelectTime or a calendar
     * selection sets them.
     */
    private int year, month, day;

    public interface OnCalendarDateAction{
        void onCalendarDate(int year, int month, int day);
    }

    private OnCalendarDateAction onCalendarDateAction;

    private int themeColor;

    public CalendarAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CalendarAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_calendar_alert_dialog, null);
        rlytCalendarAlertDialog = (RelativeLayout) view.findViewById(R.id.rlyt_calendar_alert_dialog);
        rlytCurrentDate = (RelativeLayout) view.findViewById(R.id.rlyt_current_date);
        tvYear = (TextView) view.findViewById(R.id.tv_year);
        tvMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        tvWeek = (TextView) view.findViewById(R.id.tv_week);
        ivCalendarLast = (ImageView) view.findViewById(R.id.iv_calendar_last);
        ivCalendarNext = (ImageView) view.findViewById(R.id.iv_calendar_next);
        tvYearMonth = (TextView) view.findViewById(R.id.tv_year_month);
        cvCalendar = (CalendarView) view.findViewById(R.id.cv_calendar);
        btnCalendarCancel = (Button) view.findViewById(R.id.btn_calendar_cancel);
        btnCalendarOk = (Button) view.findViewById(R.id.btn_calendar_ok);
        cvCalendar.setOnDateSelectedListener(this);

        // The header shows the time from AttendanceConstant, not the selected date, so it does not
        // change when the user picks another day.
        long currentTime = AttendanceConstant.getCurrentTime();

        tvYear.setText(DateUtils.getDate(currentTime, DateUtils.FORMAT_Y_CN));
        tvMonthDay.setText(DateUtils.getDate(currentTime, DateUtils.FORMAT_MD_CN_SINGLE));
        // The weekday name from FORMAT_E has its "星期" prefix replaced by the shorter "周".
        tvWeek.setText(DateUtils.getDate(currentTime, DateUtils.FORMAT_E).replace("星期", "周"));

        ivCalendarLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvCalendar.scrollToPre();

                // After scrolling, year and month are re-read from the calendar's selected date;
                // day is not updated here, so OK may still send the previous day value.
                Calendar calendar = cvCalendar.getSelectedCalendar();
                year = calendar.getYear();
                month = calendar.getMonth();
                // The header reads as the year, then 年, then the month number unpadded, then 月.
                tvYearMonth.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");
            }
        });

        ivCalendarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvCalendar.scrollToNext();
                Calendar calendar = cvCalendar.getSelectedCalendar();
                year = calendar.getYear();
                month = calendar.getMonth();
                tvYearMonth.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");
            }
        });

        btnCalendarCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCalendarOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; with no callback set, OK just closes
                // the dialog.
                dialog.dismiss();
                if(onCalendarDateAction != null) onCalendarDateAction.onCalendarDate(year, month, day);
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        dialog.setContentView(view);
        // The root layout is sized to 90% of the display width, truncated to int, for example 1080
        // px gives 972 px; height wraps the content.
        rlytCalendarAlertDialog.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth() * 0.90), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Seeds the fields and scrolls the calendar to the given timestamp; the year, month and day
     * parsed from the formatted date must be numeric strings.
     */
    public CalendarAlertDialog setSelectTime(long time){
        // A zero or negative time is ignored, leaving the fields and the calendar unchanged.
        if(time > 0){
            year = Integer.valueOf(DateUtils.getDate(time, DateUtils.FORMAT_Y));
            month = Integer.valueOf(DateUtils.getDate(time, DateUtils.FORMAT_M));
            day = Integer.valueOf(DateUtils.getDate(time, DateUtils.FORMAT_d));
            tvYearMonth.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");
            cvCalendar.scrollToCalendar(year, month, day);
        }
        return this;
    }

    /**
     * Takes a color resource id, not a color value, since it is resolved through
     * getResources().getColor.
     */
    public CalendarAlertDialog setTitleAlertDialogBg(int themeColor){
        this.themeColor = themeColor;
        // 0 means no override, so the header keeps the layout's background.
        if (this.themeColor != 0){
            rlytCurrentDate.setBackgroundColor(context.getResources().getColor(themeColor));
        }
        return this;
    }

    /**
     * Needs builder() first, because dialog is null until then.
     */
    public CalendarAlertDialog setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
        return this;
    }

    public CalendarAlertDialog setButtonOk(OnCalendarDateAction onCalendarDateAction){
        this.onCalendarDateAction = onCalendarDateAction;
        return this;
    }

    public void show(){
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();
    }
}
