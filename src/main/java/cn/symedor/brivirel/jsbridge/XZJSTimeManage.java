/*
 * Turns a date-picker request from a web page, given as a parameter map, into a native picker
 * dialog and reports the chosen bounds in epoch milliseconds. The "type" and "accurate" values
 * pick one branch: a single start or end bound at month, day or minute precision, a week period,
 * or a two-field day range limited by "maxPeriod". Each picker listener reports through
 * setWebViewData, which reads the shared callBack field at pick time. A later handleSelectTimer
 * call replaces that field, so a pick made in an older dialog reaches the newest callback.
 */
package cn.symedor.brivirel.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeDateDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeStringDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDialog;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.webview.JsDialogUtil;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.HashMap;

public class XZJSTimeManage {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile XZJSTimeManage instance = null;
    /**
     * Overwritten on every handleSelectTimer call and read only when a picker reports, not when
     * the dialog opens.
     */
    private SelectTimeCallBack callBack;

    /**
     * Later getInstance calls build a fresh object with no callback; code already holding the old
     * object keeps using it and its callback.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test under the lock stops two threads from each building one.
     */
    public static XZJSTimeManage getInstance() {
        if (null == instance) {
            synchronized (XZJSTimeManage.class) {
                if (null == instance) {
                    instance = new XZJSTimeManage();
                }
            }
        }
        return instance;
    }

    /**
     * The map must hold "type", "accurate", "nodeType" and "node" with non-null values, because
     * each is read with toString() and a missing key throws NullPointerException. nodeType is
     * passed to the picker builders unchanged.
     */
    public void handleSelectTimer(final Activity activity, HashMap paramMap, SelectTimeCallBack callBack) {
        this.callBack = callBack;
        String dateType = paramMap.get("type").toString();
        String accurType = paramMap.get("accurate").toString();
        String nodeType = paramMap.get("nodeType").toString();
        String nodeTimeStamp = paramMap.get("node").toString();
        long currentTime = 0;
        // With no "node" value, the initial picker time is the current time plus the long stored
        // under "dTimeStamp" in preferences.
        if (TextUtils.isEmpty(nodeTimeStamp)) {
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            long inTimeMillis = DateUtils.getTimeInMillis();
            currentTime = inTimeMillis + dTimeStamp;
        } else {
            // Long.valueOf throws NumberFormatException for non-numeric text. A zero or negative
            // node falls back to the same current-time-plus-offset value.
            currentTime = Long.valueOf(nodeTimeStamp);
            if (currentTime <= 0) {
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                long inTimeMillis = DateUtils.getTimeInMillis();
                currentTime = inTimeMillis + dTimeStamp;
            }
        }
        // currentTime is reassigned above, so it is not effectively final; this copy lets the
        // anonymous listeners below capture it.
        long currentTimeStamp = currentTime;
        // A start bound is reported as (value, 0). Fixing the day to "01" at midnight makes the
        // bound cover the whole chosen month.
        if (dateType.equals("start") && accurType.equals("month")) {//开始时间月份
            ChangeYMDialog ymDialog = JsDialogUtil.initChangeYMTimeDialog(activity, nodeType, currentTimeStamp);
            ymDialog.setBirthdayListener(new ChangeYMDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month) {
                    String day = "01";
                    long timeInMillis = DateUtils.getTimeInMillis(year + "-" + month + "-" + day + " 00:00:00:000", DateUtils.FORMAT_FULL);
                    setWebViewData(timeInMillis, 0);
                }
            });
            return;
        }
        // An end bound is reported as (0, value). The last day comes from JsDialogUtil.calDays,
        // and 23:59:59:999 makes the bound include the whole final day.
        if (dateType.equals("end") && accurType.equals("month")) {//结束时间月份
            ChangeYMDialog ymDialog = JsDialogUtil.initChangeYMTimeDialog(activity, nodeType, currentTimeStamp);
            ymDialog.setBirthdayListener(new ChangeYMDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month) {
                    long timeInMillis = DateUtils.getTimeInMillis(year + "-" + month + "-" + JsDialogUtil.calDays(year, month) + " 23:59:59:999", DateUtils.FORMAT_FULL);
                    setWebViewData(0, timeInMillis);
                }
            });
            return;
        }
        // Same as the month start case, but the picker supplies the day.
        if (dateType.equals("start") && accurType.equals("day")) {//开始时间天
            ChangeYMDDialog ymdDialog = JsDialogUtil.initChangeYMDTimeDialog(activity, nodeType, currentTimeStamp);
            ymdDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    long timeInMillis = DateUtils.getTimeInMillis(year + "-" + month + "-" + day + " 00:00:00:000", DateUtils.FORMAT_FULL);
                    setWebViewData(timeInMillis, 0);
                }
            });
            return;
        }
        if (dateType.equals("end") && accurType.equals("day")) {//结束时间天
            ChangeYMDDialog ymdDialog = JsDialogUtil.initChangeYMDTimeDialog(activity, nodeType, currentTimeStamp);
            ymdDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    long timeInMillis = DateUtils.getTimeInMillis(year + "-" + month + "-" + day + " 23:59:59:999", DateUtils.FORMAT_FULL);
                    setWebViewData(0, timeInMillis);
                }
            });
            return;
        }
        // hours and minute are joined with no separator, then fixed seconds and milliseconds text
        // is appended. The whole string is parsed with DateUtils.FORMAT_FULL_CN, so zero seconds
        // start the chosen minute.
        if (dateType.equals("start") && accurType.equals("minute")) {//开始时间分钟
            ChangeDateDialog changeDateDialog = JsDialogUtil.initChangeDateStrDialog(activity, nodeType, currentTimeStamp);
            changeDateDialog.setBirthdayListener(new ChangeDateDialog.OnBirthListener() {
                @Override
                public void onClick(String date, String hours, String minute) {
                    long timeInMillis = DateUtils.getTimeInMillis(date + " " + hours + minute + "00秒000毫秒", DateUtils.FORMAT_FULL_CN);
                    setWebViewData(timeInMillis, 0);
                }
            });
            return;
        }
        // "59秒999毫秒" makes the end bound the last millisecond of the chosen minute.
        if (dateType.equals("end") && accurType.equals("minute")) {//结束时间分钟
            ChangeDateDialog changeDateDialog = JsDialogUtil.initChangeDateStrDialog(activity, nodeType, currentTimeStamp);
            changeDateDialog.setBirthdayListener(new ChangeDateDialog.OnBirthListener() {
                @Override
                public void onClick(String date, String hours, String minute) {
                    long timeInMillis = DateUtils.getTimeInMillis(date + " " + hours + minute + "59秒999毫秒", DateUtils.FORMAT_FULL_CN);
                    setWebViewData(0, timeInMillis);
                }
            });
            return;
        }

        // Unlike the single-bound cases, both bounds are reported in one call: the start week
        // string at midnight and the end week string at 23:59:59:999.
        if (dateType.equals("period") && accurType.equals("week")) {//周时间
            ChangeStringDialog changeWeekDialog = JsDialogUtil.initChangeStringDialog(activity);
            changeWeekDialog.setWeekListener(new ChangeStringDialog.OnWeekListener() {
                @Override
                public void onClick(String startWeek, String endWeek) {
                    String startTimeStr = startWeek + " 00:00:00:000";
                    String endTimeStr = endWeek + " 23:59:59:999";
                    long startTime = DateUtils.getTimeInMillis(startTimeStr, DateUtils.FORMAT_FULL);
                    long endTime = DateUtils.getTimeInMillis(endTimeStr, DateUtils.FORMAT_FULL);
                    setWebViewData(startTime, endTime);
                }
            });
            return;
        }

        // This branch builds its own two-field range dialog. Without a "maxPeriod" key it returns
        // with no dialog and no toast.
        if (dateType.equals("selectPeriod") && accurType.equals("day")) {

            if (!paramMap.containsKey("maxPeriod")) {
                return;
            }

            // The window settings are applied after show(). The width is 80% of the screen width;
            // for example, a 1080-pixel screen gives 864 pixels, and the height wraps the content.
            final InputDialog dialogManual = new InputDialog(activity, R.layout.layout_dialog_select_date);
            dialogManual.show();
            dialogManual.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
            dialogManual.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
            WindowManager.LayoutParams lps = dialogManual.getWindow().getAttributes();
            lps.dimAmount = 0.2f;
            dialogManual.getWindow().setAttributes(lps);
            int screenWidth = ScreenUtils.getScreenWidth(activity);
            dialogManual.getWindow().setLayout((int) (screenWidth * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);

            Button btSure = (Button) dialogManual.findViewById(R.id.tv_date_ok);
            final TextView startSelectDateTv = (TextView) dialogManual.findViewById(R.id.tv_start_date);
            final TextView endSelectDateTv = (TextView) dialogManual.findViewById(R.id.tv_end_date);
            ImageView imClose = (ImageView) dialogManual.findViewById(R.id.im_close);

            imClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogManual.dismiss();
                }
            });

            // Nothing reaches the callback until both fields are filled and the start stamp is
            // strictly below the end stamp. Picking the same day in both fields passes, since
            // 00:00:00:000 is before 23:59:59:999 that day. The dialog closes only on success, so
            // a bad range leaves it open with a toast.
            btSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String startDate = startSelectDateTv.getText().toString().trim();
                    String endDate = endSelectDateTv.getText().toString().trim();
                    if (TextUtils.isEmpty(startDate)) {
                        ToastUtils.showShort("请选择开始时间");
                        return;
                    }
                    if (TextUtils.isEmpty(endDate)) {
                        ToastUtils.showShort("请选择结束时间");
                        return;
                    }
                    String startTime = startDate + " 00:00:00:000";
                    String endTime = endDate + " 23:59:59:999";
                    long startTimeStamp = DateUtils.getTimeInMillis(startTime, DateUtils.FORMAT_FULL);
                    long endTimeStamp = DateUtils.getTimeInMillis(endTime, DateUtils.FORMAT_FULL);
                    if (startTimeStamp < endTimeStamp) {
                        setWebViewData(startTimeStamp, endTimeStamp);
                        dialogManual.dismiss();
                    } else {
                        ToastUtils.showShort("请选择正确的时间范围");
                    }
                }
            });

            // When the end field is filled, maxPeriod sets the picker mode and initial time from
            // the end date. "month" uses mode "false" with JsDialogUtil.changeToLastMonthData.
            // "week" keeps mode "true" with changeToLastWeekData. "" uses mode "" and time 0. Any
            // other value returns without opening a picker. With the end field empty, the picker
            // uses nodeType and the request's initial time.
            startSelectDateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String accurType = "true";
                    long nodeTime = currentTimeStamp;
                    String endDate = endSelectDateTv.getText().toString().trim();
                    if (!TextUtils.isEmpty(endDate)) {
                        // maxPeriod is read at click time. The key was checked before the dialog
                        // was built, but a null value would still throw here.
                        String startAccurate = paramMap.get("maxPeriod").toString().trim();
                        if (startAccurate.equals("month")) {
                            accurType = "false";
                            nodeTime = JsDialogUtil.changeToLastMonthData(endDate);
                        } else if (startAccurate.equals("week")) {
                            nodeTime = JsDialogUtil.changeToLastWeekData(endDate, "yyyy-MM-dd");
                        } else if (startAccurate.equals("")) {
                            accurType = "";
                            nodeTime = 0;
                        } else {
                            return;
                        }
                    } else {
                        accurType = nodeType;
                        nodeTime = currentTimeStamp;
                    }
                    // The picked day only fills the text field as year-month-day; nothing is
                    // reported until the confirm button passes its checks.
                    ChangeYMDDialog ymDateDialog = JsDialogUtil.initChangeYMDTimeDialog(activity, accurType, nodeTime);
                    ymDateDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            String date = year + "-" + month + "-" + day;
                            startSelectDateTv.setText(date);
                        }
                    });

                }
            });

            // Mirrors the start field, but it derives from the chosen start date. "month" uses
            // mode "true" with changeToNextMonthData, and "week" uses changeToNextWeekData.
            endSelectDateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String accurType = "true";
                    long nodeTime = currentTimeStamp;
                    String startDate = startSelectDateTv.getText().toString().trim();
                    if (!TextUtils.isEmpty(startDate)) {
                        String startAccurate = paramMap.get("maxPeriod").toString().trim();
                        if (startAccurate.equals("month")) {
                            accurType = "true";
                            nodeTime = JsDialogUtil.changeToNextMonthData(startDate);
                        } else if (startAccurate.equals("week")) {
                            nodeTime = JsDialogUtil.changeToNextWeekData(startDate, "yyyy-MM-dd");
                        } else if (startAccurate.equals("")) {
                            accurType = "";
                            nodeTime = 0;
                        } else {
                            return;
                        }
                    } else {//未选择开始日期
                        accurType = nodeType;
                        nodeTime = currentTimeStamp;
                    }
                    ChangeYMDDialog ymDateDialog = JsDialogUtil.initChangeYMDTimeDialog(activity, accurType, nodeTime);
                    ymDateDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                        @Override
                        public void onClick(String year, String month, String day) {
                            String date = year + "-" + month + "-" + day;
                            endSelectDateTv.setText(date);
                        }
                    });
                }
            });

            return;
        }
        // Any other type and accurate pair lands here. The new callback stays stored but is never
        // called for this request.
        ToastUtils.showShort("弹窗类型不正确");
    }

    /**
     * Zero marks the bound that was not chosen. With no callback set, the result is dropped
     * silently.
     */
    private void setWebViewData(long startTime, long endTime) {
        if (callBack != null) {
            callBack.selectTimeRelust(startTime, endTime);
        }
    }

    /**
     * Both values are epoch milliseconds; single-bound pickers pass 0 for the side they do not
     * set.
     */
    public interface SelectTimeCallBack {
        void selectTimeRelust(long startTime, long endTime);
    }

}
