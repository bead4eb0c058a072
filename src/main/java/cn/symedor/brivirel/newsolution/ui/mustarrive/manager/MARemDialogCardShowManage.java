/*
 * Shows one floating card at a time through WindowManager and decides what happens when the user
 * swipes it away, closes it or taps it. initCardView fills a single reused SlideCardView from a
 * DialogCardBean. It then loads the poster's name and avatar on an IO thread, posts them back to
 * the main thread, and adds the view unless isShowing says it is already attached. Each of the
 * three listeners removes the view and clears isShowing. When MainActivity is present,
 * refreshCardView deletes that card from the database and has MainActivity show the first stored
 * card left. A tap also opens a detail screen, unless the ID-keyed activity maps already hold one.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.DialogCardBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.SlideCardView;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

public class MARemDialogCardShowManage {
    /**
     * Keyed by meeting ID; this class only reads it, to avoid opening a second meeting detail
     * screen for the same meeting, and the getter hands out the live map so callers can add or
     * remove entries.
     */
    private HashMap<String, MeetingAppointmentDetailActivity> meetingAtyMap = new HashMap<>();

    public HashMap<String, MeetingAppointmentDetailActivity> getMeetingAtyMap() {
        return meetingAtyMap;
    }

    public HashMap<String, MustArriveDetailActivity> getMustArriveMap() {
        return mustArriveMap;
    }

    /**
     * Keyed by must-arrive ID and used the same way as meetingAtyMap, for the non-meeting detail
     * screen.
     */
    private HashMap<String, MustArriveDetailActivity> mustArriveMap = new HashMap<>();
    /**
     * Created once and reused for every card; each initCardView overwrites its texts and listeners
     * instead of building a new view.
     */
    private SlideCardView slideCardView;
    private WindowManager windowManager;
    /**
     * True from a successful addView until a listener calls removeViewImmediate; it stops the same
     * view from being added to the window twice.
     */
    private boolean isShowing = false;

    public SlideCardView getCardView() {
        return cardView;
    }

    public void setCardView(SlideCardView cardView) {
        this.cardView = cardView;
    }

    /**
     * After initCardView this refers to the same object as slideCardView.
     */
    private SlideCardView cardView;
    private static MARemDialogCardShowManage ourInstance;

    private MARemDialogCardShowManage() {
    }

    /**
     * Lazy singleton; the class lock is taken on every call, not only the first.
     */
    public static MARemDialogCardShowManage getInstance() {
        synchronized (MARemDialogCardShowManage.class) {
            if (ourInstance == null) {
                ourInstance = new MARemDialogCardShowManage();
            }
        }
        return ourInstance;
    }

    /**
     * 创建并初始化一个CardView
     */
    public void initCardView(final Context context, WindowManager mWindowManager, WindowManager.LayoutParams mLayoutParams, final View.OnClickListener OnIvCloseClickListener, final DialogCardBean dialogCardBean) {
        // Content is set before the view is attached, so a card that is already showing is updated
        // in place rather than added again.
        this.windowManager = mWindowManager;
        if (slideCardView == null) {
            slideCardView = new SlideCardView(context);
        }
        final int mustArriveType = dialogCardBean.getMustArriveType();
        final String postClientID = dialogCardBean.getPostClientID();
        String showDetailStr = dialogCardBean.getShowDetailStr();
        // Resets the detail label and the default avatar first, so a reused view does not keep the
        // previous poster's picture; if the cache lookup below fails, the default stays.
        slideCardView.tvDetail.setText("查看详情");
        slideCardView.ivAvatar.setImageResource(R.drawable.ic_user_default_avatar);
        // The contact lookup runs on the IO executor, and only the view updates are posted to the
        // main looper, because views must be changed on the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(postClientID, clientId, false);
                if (contactorDetailInfo != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            String name = contactorDetailInfo.getUserName();
                            String img = contactorDetailInfo.getImg();

                            slideCardView.setAvatar(img, context);

                            slideCardView.setName(name);

                        }
                    });

                } else {
                    XLog.e("MEETINGAPPOINTMENT", "获取人员缓存失败");
                }
            }
        });
        // Types 12001, 12004 and 12005 fill the meeting rows and show the meeting symbol; 12002
        // and 12003 hide them all; any other type leaves those views as they were.
        switch (mustArriveType) {
            case 12001:
            case 12004:
            case 12005:
                slideCardView.ivMeettingSymbol.setVisibility(View.VISIBLE);
                String meetingContent = dialogCardBean.getMeetingContent();
                String meetingAddress = dialogCardBean.getMeetingAddress();
                long meetingEndTime = dialogCardBean.getMeetingEndTime();
                long meetingStartTime = dialogCardBean.getMeetingStartTime();
                // Computed before the zero check below, but only used when the start time is
                // non-zero.
                String stringTimeFromLong = getStringTimeFromLong(meetingStartTime, meetingEndTime);
                //内容为空不显示主题栏
                if (StringUtils.checkEmpty(meetingContent)) {
                    slideCardView.tv_top.setVisibility(View.GONE);
                } else {
                    slideCardView.setMeetingContent("主题：" + meetingContent);
                    slideCardView.tv_top.setVisibility(View.VISIBLE);
                }
                //时间为空不显示时间栏
                if (meetingStartTime == 0) {
                    slideCardView.setMeetingTimeVisibal(View.GONE);
                } else {
                    String apmStartTime = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_YMDHM);
                    String apmEndTime = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_YMDHM);
                    slideCardView.setMeetingTime("时间：" + stringTimeFromLong);
                }
                //地址为空不显示地址
                if (StringUtils.checkEmpty(meetingAddress)) {
                    slideCardView.setMeetingAddressVisibal(View.GONE);
                } else {
                    slideCardView.setMeetingAddress("地点：" + meetingAddress);
                    slideCardView.setMeetingAddressVisibal(View.VISIBLE);
                }
                break;
            case 12002:
            case 12003:
                slideCardView.ivMeettingSymbol.setVisibility(View.GONE);
                slideCardView.setMeetingAddressVisibal(View.GONE);
                slideCardView.setMeetingTimeVisibal(View.GONE);
                slideCardView.setMeetingContentVisibal(View.GONE);
                break;
            default:
                break;
        }
        slideCardView.setShowDetailStr(showDetailStr);
        // New listeners are built on each call and capture this bean, so swipe, close and tap
        // always act on the card currently filled in.
        slideCardView.setOnCardViewClickListener(new CardViewOnClickListener(mWindowManager, slideCardView, dialogCardBean));
        slideCardView.setOnIvCloseClickListener(new OnIvCloseClickListener(mWindowManager, slideCardView, dialogCardBean));
        // Read before the view is attached and only passed on for logging in the touch listener.
        int oldHeight = slideCardView.getHeight();
        slideCardView.setOnSlideCardViewTouchListener(new MyOnTouchListener(mWindowManager, slideCardView, oldHeight, dialogCardBean));
        setCardView(slideCardView);
        // If addView throws, for example because overlay permission is missing, a toast is shown
        // and isShowing stays false, so the next call tries to add the view again.
        try {
            if (!isShowing) {
                mWindowManager.addView(slideCardView, mLayoutParams);
                isShowing = true;
            }
        } catch (Exception ex) {
            ToastUtils.showShort("悬浮窗权限被拒绝，请手动开启权限，否则弹窗不可用");
            XLog.e("悬浮窗权限未开启" + ex.getMessage());
            ex.printStackTrace();
        }

    }

    /**
     * 数据库删除card信息，再显示剩下的第一张card
     */
    private void refreshCardView(DialogCardBean dialogCardBean) throws XZMessageException {
        // Deletes by must-arrive ID and then reloads what is left; the first remaining card is
        // passed to MainActivity.initMACard, which comes back into initCardView. An empty list
        // leaves nothing on screen.
        ConversationDBManage.getInstance().deleteMustArriveCardMsg(dialogCardBean.getMustArriveID());
        ArrayList<DialogCardBean> mustArriveCardMsg = ConversationDBManage.getInstance().getMustArriveCardMsg();
        if (mustArriveCardMsg.size() != 0) {
            DialogCardBean remDialogCardBean = mustArriveCardMsg.get(0);
            MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
            mainActivity.initMACard(remDialogCardBean);
        }
    }

    /**
     * Builds the time text from month, day and hour-minute strings, each parsed to int, so the
     * DateUtils formats must yield plain digits. Example: start and end on month 3, day 5 gives
     * month+"月"+day+"日"+week+startTime+"~"+endTime. With the end on day 7 instead, the start day
     * is lower, so both full dates are written around "~". An earlier start month also gives both
     * full dates.
     */
    @NonNull
    private String getStringTimeFromLong(long meetingStartTime, long meetingEndTime) {
        String stringTime = "";
        String month = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_M);
        String day = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_d);
        String startTime = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_HM);
        String month2 = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_M);
        String day2 = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_d);
        String endTime = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_HM);
        int starymonth = Integer.valueOf(month);
        int endmonth = Integer.valueOf(month2);
        int staryday = Integer.valueOf(day);
        int endday = Integer.valueOf(day2);
        String week = DateUtils.getWeekOfDate(meetingStartTime);
        //同一月同一天显示  XX月XX日周X XX:XX~XX:XX
        if (starymonth < endmonth) {
            stringTime = month + "月" + day + "日" + startTime + "~" + month2 + "月" + day2 + "日" + endTime;
        } else {
            if (staryday < endday) {
                stringTime = month + "月" + day + "日" + startTime + "~" + month2 + "月" + day2 + "日" + endTime;
            } else if (staryday >= endday) {
                stringTime = month + "月" + day + "日" + week + startTime + "~" + endTime;
            }
        }
        return stringTime;
    }

    public void removeView() {

    }

    /**
     * Dismisses the card by an upward swipe. downY stays at the press point, while startY moves
     * forward after each shift. Worked case: a press at y=300 and a move to 150 give dyUp 150,
     * which is over 120, so the container's topMargin drops by 150 and startY becomes 150. On
     * release, downY - endY = 150 is also over 120, so the card is removed and refreshed.
     */
    private class MyOnTouchListener implements View.OnTouchListener {
        private int startX;
        private int startY;
        private int downY;
        private int endX;
        private int endY;
        private final WindowManager windowManager;
        private final SlideCardView slideCardView;
        private final int height;
        private final DialogCardBean dialogCardbean;

        public MyOnTouchListener(WindowManager windowManager, SlideCardView slideCardView, int oldHeight, DialogCardBean dialogCardbean) {
            this.windowManager = windowManager;
            this.slideCardView = slideCardView;
            this.height = oldHeight;
            this.dialogCardbean = dialogCardbean;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without MainActivity there is nothing to show the next card, so any touch only
            // removes the view and leaves the database untouched.
            MainActivity mainAty = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
            if (mainAty == null) {
                if (windowManager != null) {
                    windowManager.removeViewImmediate(slideCardView);
                    isShowing = false;
                }
                XLog.i("MEETING", "弹窗已移除");
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on press lets the view's own handling still see the gesture,
                    // so a plain tap can reach the card's click listener.
                    startX = (int) event.getX();
                    startY = (int) event.getY();
                    downY = startY;
                    // Setting endY here makes a press with no move measure a rise of 0 on release,
                    // so it is not treated as a swipe.
                    endY = startY;
                    XLog.i("SLIDEVIEW", startY);
                    return false;

                case MotionEvent.ACTION_MOVE:
                    endX = (int) event.getX();
                    endY = (int) event.getY();
                    int dyUp = startY - endY;
                    XLog.i("SLIDEVIEW", endY);
                    // Rises of 120 pixels or less since the last shift do not move the card and
                    // are passed on unconsumed.
                    if (dyUp > 120) {
                        RelativeLayout.LayoutParams top = (RelativeLayout.LayoutParams) slideCardView.container.getLayoutParams();
                        top.topMargin -= dyUp;
                        slideCardView.container.requestLayout();
                        XLog.i("SLIDEVIEW", "dymove=" + dyUp);
                        XLog.i("SLIDEVIEW", "oldHeight=" + height);
                        XLog.i("SLIDEVIEW", "top.topMargin=" + top.topMargin);
                        // Resets the start point after each shift, so each move measures from the
                        // last one.
                        startY = endY;
                    } else {
                        return false;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Measures the whole rise from the original press, not from the last shift, so
                    // several small shifts can add up past the 120 limit.
                    int dyup = downY - endY;
                    if (dyup > 120) {
                        XLog.i("SLIDEVIEW", "dyup=" + dyup);
                        windowManager.removeViewImmediate(slideCardView);
                        isShowing = false;
                        try {
                            refreshCardView(dialogCardbean);
                        } catch (XZMessageException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            // Consuming the shifted move and the dismissing release keeps the same gesture from
            // also firing a click.
            return true;
        }
    }

    /**
     * Close button: with MainActivity present it removes the card, deletes it from the database
     * and shows the next one; without MainActivity it only removes the view.
     */
    private class OnIvCloseClickListener implements View.OnClickListener {
        private final WindowManager windowManager;
        private final SlideCardView slideCardView;
        private final DialogCardBean dialogCardbean;

        public OnIvCloseClickListener(WindowManager windowManager, SlideCardView slideCardView, DialogCardBean dialogCardbean) {
            this.windowManager = windowManager;
            this.slideCardView = slideCardView;
            this.dialogCardbean = dialogCardbean;
        }

        @Override
        public void onClick(View v) {
            MainActivity mainAty = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
            if (mainAty == null) {
                if (windowManager != null) {
                    windowManager.removeViewImmediate(slideCardView);
                    isShowing = false;
                }
            } else {
                windowManager.removeViewImmediate(slideCardView);
                isShowing = false;
                try {
                    refreshCardView(dialogCardbean);
                } catch (XZMessageException e) {
                    XLog.e("MEETING", "关闭卡片出错，出错信息为：" + e.getErrMsg().toString());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tap on the card: removes it, deletes it and shows the next card, then opens the matching
     * detail screen from the current top activity.
     */
    private class CardViewOnClickListener implements View.OnClickListener {
        private final WindowManager windowManager;
        private final SlideCardView slideCardView;
        private final DialogCardBean dialogCardbean;

        public CardViewOnClickListener(WindowManager windowManager, SlideCardView slideCardView, DialogCardBean dialogCardbean) {
            this.windowManager = windowManager;
            this.slideCardView = slideCardView;
            this.dialogCardbean = dialogCardbean;
        }

        @Override
        public void onClick(View v) {
            MainActivity mainAty = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
            if (mainAty == null) {
                if (windowManager != null) {
                    windowManager.removeViewImmediate(slideCardView);
                    isShowing = false;
                }
            } else {
                windowManager.removeViewImmediate(slideCardView);
                isShowing = false;
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                Intent intent = new Intent();
                try {
                    // The card is deleted and the next one requested before the duplicate checks
                    // below, so a tap on a card whose detail screen is already open still drops
                    // the card without starting anything.
                    refreshCardView(dialogCardbean);
                    // The meeting types open the meeting detail screen with a JSON request
                    // carrying the poster ID, the meeting ID and an empty group ID; all other
                    // types open the must-arrive detail screen with the poster and must-arrive
                    // IDs.
                    if (dialogCardbean.getMustArriveType() == 12001 || dialogCardbean.getMustArriveType() == 12004 || dialogCardbean.getMustArriveType() == 12005) {
                        String meetintID = dialogCardbean.getMeetintID();
                        MeetingAppointmentDetailActivity meetingAppointmentDetailActivity = meetingAtyMap.get(meetintID);
                        if (meetingAppointmentDetailActivity != null) {
                            XLog.i("MeetingAppointmentDetailActivity，已存在，防止重复进入");
                            return;
                        }
                        intent.setClass(currentActivity, MeetingAppointmentDetailActivity.class);
                        MeetingAppointDetailReqBean meetingAppointDetailReqBean = new MeetingAppointDetailReqBean();
                        meetingAppointDetailReqBean.setClientID(dialogCardbean.getPostClientID());
                        meetingAppointDetailReqBean.setMeetingID(meetintID);
                        meetingAppointDetailReqBean.setGroupID("");
                        intent.putExtra("MeetingAppointRequestOneBeanJson", GsonUtils.toJson(meetingAppointDetailReqBean));

                    } else {
                        String mustArriveID = dialogCardbean.getMustArriveID();
                        MustArriveDetailActivity mustArriveDetailActivity = mustArriveMap.get(mustArriveID);
                        if (mustArriveDetailActivity != null) {
                            XLog.i("MeetingAppointmentDetailActivity，已存在，防止重复进入");
                            return;
                        }
                        MustArriveRequestOneBean mustArriveRequestOneBean = new MustArriveRequestOneBean();
                        mustArriveRequestOneBean.setClientID(dialogCardbean.getPostClientID());
                        mustArriveRequestOneBean.setMustArriveID(dialogCardbean.getMustArriveID());
                        intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(mustArriveRequestOneBean));
                        intent.setClass(currentActivity, MustArriveDetailActivity.class);
                    }
                    currentActivity.startActivity(intent);
                } catch (XZMessageException e) {
                    XLog.e("MEETING", "从卡片跳转详情出错失，出错信息为：" + e.getErrMsg().toString());
                    e.printStackTrace();
                }

            }
        }
    }
}
