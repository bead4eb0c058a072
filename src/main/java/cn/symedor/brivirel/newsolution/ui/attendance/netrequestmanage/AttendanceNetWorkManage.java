/*
 * Wraps the attendance and field sign-in server calls behind one lazily created shared instance.
 * Every public request method follows the same steps: log an error if called on the main thread,
 * check connectivity, build a request bean, log it as JSON, choose the response Type for the
 * expected result bean, and post through getReponseBean to a relative endpoint path. Each returns
 * a ReponseBean, or null when the network is down or the HTTP call throws XZHTTPException. In the
 * no-network case it also posts a message to a main-looper Handler, which dismisses the loading
 * dialog and shows a toast. getAttendanceGroupRuleInfo also merges the fetched rules into a
 * per-user cache kept in XZKVStore.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceCalendarRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchListRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceQrcodeSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceRuleRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendanceTipMsgRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.BaseRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.FieldServiceCountRequsetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.FieldServiceSignInRequsetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.ModelManageRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.PunchcardStatisticsPeopleRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.PunchcardStatisticsProjectRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.SetModelManageRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceCalendarResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceGroupResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendancePunchSaveResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.CalendarMonthStatusBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.CommonResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceCountResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceSetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.JudgeModelManageResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ModelManageInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsPeopleResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsProjectResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.google.gson.reflect.TypeToken;
import com.alrilin.shinelibrary.utils.GsonUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AttendanceNetWorkManage {

    /**
     * Toast text used when a request method finds no network. It always goes through
     * handleMessage, so it is shown on the main thread even when the request runs on a worker
     * thread.
     */
    public static final String NETWORK_UNAVIALABLE = "\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5";
    /**
     * Bundle key under which handleMessage stores the toast text and the Handler reads it back.
     * Both sides must use this same key, or the Handler finds no text and does nothing.
     */
    public static final String INFO = "info";

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance rather than a partly initialised one.
     */
    private static volatile AttendanceNetWorkManage instance;

    public static AttendanceNetWorkManage getInstance() {
        // The first, unlocked check skips synchronization on every call once the instance exists.
        // The second check inside the lock stops two threads that both saw null from each creating
        // their own copy.
        if (instance == null) {
            synchronized (AttendanceNetWorkManage.class) {
                if (null == instance) {
                    instance = new AttendanceNetWorkManage();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the shared object and its single Handler.
     */
    private AttendanceNetWorkManage() {
    }

    /*----------------------------------------Message handling----------------------------------------*/

    private Handler handler = new Handler(Looper.getMainLooper()) {
        // The Handler is bound to the main Looper, so this runs on the UI thread even when a
        // request method posts from a worker thread. The dialog dismissal and the toast below rely
        // on that.
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String info = bundle.getString(INFO);
            // Dismisses the loading dialog and toasts only when checkEmpty does not report the
            // text as empty. A message with no INFO entry leaves the dialog as it is.
            if (!StringUtils.checkEmpty(info)) {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort(info);
            }
        }
    };

    /**
     * Carries a text from any thread to the main-thread Handler. Despite the shared name, it is a
     * separate method from Handler.handleMessage and takes a String rather than a Message.
     */
    private void handleMessage(String msg) {
        // Message.obtain takes a message from the system pool instead of allocating a new one for
        // each toast.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, msg);
        message.setData(bundle);
        // The message is queued rather than handled directly. The caller returns at once, and the
        // toast appears after the main thread finishes its current work.
        handler.sendMessage(message);
    }

    /**
     * Main thread check: logs an error when called on the main thread
     */
    public void mainThreadErrorCheck() {
        // Compares the id of the main looper's thread with the id of the calling thread. Equal ids
        // mean the caller is on the UI thread.
        long id = Looper.getMainLooper().getThread().getId();//main thread id
        long id2 = Thread.currentThread().getId();//current thread id
        if (id2 == id) {
            // The exception is thrown and caught in the same place, so its only effect is a
            // printed stack trace. Execution continues, and the caller goes on to make its request
            // on the same thread.
            try {
                throw new AttendanceException(AttendanceConstant.ATTENDANCE_THREAD_ERROR, "\u4e0d\u80fd\u5728\u4e3b\u7ebf\u7a0b\u8fdb\u884c\u8bbf\u95ee");
            } catch (AttendanceException e) {
                e.printStackTrace();
            }
        }
    }

    /*---------------------------------------Network request-------------------------------------------*/
    @Nullable
    private ReponseBean getReponseBean(Object param, Type type, String url) {
        // Stays null if the post throws XZHTTPException, which gives callers their second kind of
        // null result besides no network.
        ReponseBean reponseBean = null;
        try {
            // Serializes param as the JSON body, posts it to the relative url and parses the reply
            // into type. The result is returned directly from syncRequest, which is why the
            // request methods check that they are not on the main thread.
            reponseBean = new XZPostBuilder().addJsonData(param).addRequestURL(url).syncRequest(type);
        } catch (XZHTTPException e) {
            // Only XZHTTPException is caught here. It is logged together with the url and becomes
            // a null return. Other runtime exceptions reach the caller unchanged.
            XLog.e(url + "\u2014\u2014\u2014\u2014\u63a5\u53e3\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25");
            e.printStackTrace();
        }
        return reponseBean;
    }

    /*---------------------------------------Business-------------------------------------------*/

    /**
     * Queries whether the user is a manager of the given model
     *
     * @param clientID  the user's clientID
     * @param groupID   the selected group's ID
     * @param modeltype model type
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean isAttendanceManager(String clientID, String groupID, int modeltype) {
        // Logs, but does not stop, a call made on the main thread. Every public request method
        // starts with this same check.
        mainThreadErrorCheck();
        // Connectivity is checked before anything is built. With no network, no request bean is
        // created, nothing is sent, and the method falls through to return null after posting the
        // toast.
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            ModelManageRequestBean requestBean = new ModelManageRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withModelType(modeltype)
                    .build();
            // Logs the exact JSON body that getReponseBean will send, built from the same bean
            // object.
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // makeSubEntityType describes a reply whose result is a single
            // JudgeModelManageResponseBean. The list endpoints below use
            // makeListSubEntityTypeWithClass, so their result object is a list instead.
            Type reponsetype = JSONResponseHandler.makeSubEntityType(JudgeModelManageResponseBean.class);
            // The endpoint path is relative. No host is given here, so the base address comes from
            // whatever XZPostBuilder is set up with.
            return getReponseBean(requestBean, reponsetype,
                    "group/adminlevel");
        } else {
            // Posts the toast asynchronously. The caller still gets null, and the return value
            // alone cannot tell this case apart from a failed HTTP call.
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the manager info of the attendance/sign-in model
     *
     * @param clientID  the user's clientID
     * @param groupID   the selected group's ID
     * @param modeltype model type
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean getAttendanceManageInfo(String clientID, String groupID, int modeltype) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Same request bean and fields as isAttendanceManager. Only the result type and the
            // path differ, so both endpoints take one body format.
            ModelManageRequestBean requestBean = new ModelManageRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withModelType(modeltype)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(ModelManageInfoResponseBean.class);
            return getReponseBean(requestBean, reponsetype,
                    "group/admin");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Adds or removes managers of the model
     *
     * @param clientID     the user's clientID
     * @param groupID      the selected group's ID
     * @param modeltype    model type
     * @param removeIDlist IDs of the managers to remove
     * @param addlist      IDs of the managers to add
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean setAttendanceManage(String clientID, String groupID, int modeltype, ArrayList<String> removeIDlist, ArrayList<String> addlist) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Additions and removals go in a single request body. Both lists are handed to the
            // builder exactly as given, with no check for empty lists or for IDs that appear in
            // both.
            SetModelManageRequestBean requestBean = new SetModelManageRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withModelType(modeltype)
                    .withRemoveList(removeIDlist)
                    .withAddList(addlist)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // CommonResponseBean is the result type for the write calls here that expect no
            // specific data back: this one, the setting update, the field sign-in and the QR code
            // save.
            Type reponsetype = JSONResponseHandler.makeSubEntityType(CommonResponseBean.class);
            return getReponseBean(requestBean, reponsetype,
                    "group/set/admin");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the field service sign-in settings of a group
     *
     * @param clientID the user's ID
     * @param groupID  the queried group's ID
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean getSigninGroupInfo(String clientID, String groupID) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // BaseRequestBean carries only clientID and groupID. getAttendanceGroupList sends the
            // same body to a different path.
            BaseRequestBean requestBean = new BaseRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // The reply is parsed into FieldServiceSetBean, the same class setSigninGroup builds
            // its request from, so reading and updating the setting share one shape.
            Type reponsetype = JSONResponseHandler.makeSubEntityType(FieldServiceSetBean.class);
            return getReponseBean(requestBean, reponsetype,
                    "signin/group/setting");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Updates the field service sign-in settings
     *
     * @param clientID       the user's clientID
     * @param groupID        the group the sign-in belongs to
     * @param signinid       the existing setting ID
     * @param resetAddress   whether to reset the location address
     * @param range_distance sign-in range in meters
     * @param allow_album    whether picking images from the album is allowed
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean setSigninGroup(final String clientID,
                                      final String groupID,
                                      final String signinid,
                                      final int resetAddress,
                                      final int range_distance,
                                      final int allow_album) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // The int flags and the distance are passed on as given. Nothing here checks their
            // range, so any value, including zero or negative, reaches the server.
            FieldServiceSetBean requestbean = new FieldServiceSetBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withSettingID(signinid)
                    .withResetAddress(resetAddress)
                    .withRangeDistance(range_distance)
                    .withAllowAlbum(allow_album)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestbean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(CommonResponseBean.class);
            return getReponseBean(requestbean, reponsetype,
                    "signin/group/setting/update");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Counts the days with field service sign-ins
     *
     * @param groupID group ID
     * @param year    year to count
     * @param month   month to count
     * @param day     day
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean fieldServiceSignInCount(String clientID, String groupID, String year, String month, String day) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Year, month and day are sent as the strings passed in, with no parsing, padding or
            // validation here.
            FieldServiceCountRequsetBean requsetbean = new FieldServiceCountRequsetBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withYear(year)
                    .withMonth(month)
                    .withDay(day)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requsetbean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(FieldServiceCountResponseBean.class);
            return getReponseBean(requsetbean, reponsetype,
                    "signin/day/count");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Sends a field service sign-in
     *
     * @param signInRequsetBean the sign-in data
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean fieldServiceSignIn(FieldServiceSignInRequsetBean signInRequsetBean) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // The caller's bean is logged and posted unchanged. This method adds no client or
            // group fields of its own, so the caller must fill the bean completely.
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(signInRequsetBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(CommonResponseBean.class);
            return getReponseBean(signInRequsetBean, reponsetype,
                    "signin/signed");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Saves the attendance QR code
     *
     * @param qrcodeSaveRequestBean
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean attendanceQrcodeSave(AttendanceQrcodeSaveRequestBean qrcodeSaveRequestBean) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // As with fieldServiceSignIn, the caller-built bean is sent as is, and the reply is
            // read as a CommonResponseBean.
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(qrcodeSaveRequestBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(CommonResponseBean.class);
            return getReponseBean(qrcodeSaveRequestBean, reponsetype, "attendance/qrcode/save");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the attendance rules of several groups and caches them
     *
     * @param clientID    the user's clientID
     * @param groupIDList list of group IDs
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean getAttendanceGroupRuleInfo(String clientID,
                                                  ArrayList<String> groupIDList) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            AttendanceRuleRequestBean requestBean = new AttendanceRuleRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupIDList(groupIDList)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // List type, so on success the result object holds rule beans, one per returned group.
            // attendanceRuleCache casts it to ArrayList on that basis.
            Type reponsetype = JSONResponseHandler.makeListSubEntityTypeWithClass(AttendanceRuleDetailResponseBean.class);
            ReponseBean responseBean = getReponseBean(requestBean, reponsetype,
                    "attendance/group/info");
            // Caching runs on this same calling thread before the response is returned. A null
            // response from a failed call skips caching and leaves the stored list untouched.
            if (responseBean != null) {
                attendanceRuleCache(clientID, responseBean);
            }
            // The response is returned whatever its status. The cache step itself ignores replies
            // whose status is not success.
            return responseBean;
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the punch list
     *
     * @param groupID      group ID
     * @param startDate    query start time
     * @param endDate      query end time
     * @param attendanceID the attendance group to query
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean getAttendancePunchList(String clientID,
                                              String groupID,
                                              long startDate,
                                              long endDate,
                                              String attendanceID) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Start and end are passed as longs exactly as given. No conversion or ordering check
            // is made between them.
            AttendancePunchListRequestBean requestBean = new AttendancePunchListRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .withStartTime(startDate)
                    .withEndTime(endDate)
                    .withAttendanceID(attendanceID)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // The result is a list of AttendanceInfoResponseBean, one entry per item returned for
            // the range.
            Type reponsetype = JSONResponseHandler.makeListSubEntityTypeWithClass(AttendanceInfoResponseBean.class);
            return getReponseBean(requestBean, reponsetype,
                    "attendance/punch/list");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Submits a punch
     *
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean attendancePunchSave(AttendancePunchSaveRequestBean requestBean) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // Unlike the other write calls, the punch save reads its result into
            // AttendancePunchSaveResponseBean rather than CommonResponseBean.
            Type reponsetype = JSONResponseHandler.makeSubEntityType(AttendancePunchSaveResponseBean.class);
            return getReponseBean(requestBean, reponsetype,
                    "attendance/punch/save");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the attendance group list
     *
     * @param clientID the user's clientID
     * @param groupID  group ID
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean getAttendanceGroupList(String clientID,
                                              String groupID) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            BaseRequestBean requestBean = new BaseRequestBean.Builder()
                    .withClientID(clientID)
                    .withGroupID(groupID)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // The result is parsed as a list of AttendanceGroupResponseBean for the given clientID
            // and groupID.
            Type reponsetype = JSONResponseHandler.makeListSubEntityTypeWithClass(AttendanceGroupResponseBean.class);
            return getReponseBean(requestBean, reponsetype, "attendance/list");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Punch statistics by project
     *
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean punchProjectStatistics(String clientID,
                                              String groupID,
                                              ArrayList<String> attendanceIDList,
                                              long starttime,
                                              long endtime,
                                              int timetype) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // attendanceIDList and timetype are passed straight into the bean, so a null or empty
            // list reaches the server as given.
            PunchcardStatisticsProjectRequestBean requestBean =
                    new PunchcardStatisticsProjectRequestBean.Builder()
                            .withClientID(clientID)
                            .withGroupID(groupID)
                            .withAttendanceIDList(attendanceIDList)
                            .withStartTime(starttime)
                            .withEndTime(endtime)
                            .withTimeType(timetype)
                            .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // The result is a single statistics bean for the whole request, even though several
            // attendance IDs may be sent.
            Type reponsetype = JSONResponseHandler.makeSubEntityType(PunchcardStatisticsProjectResponseBean.class);
            return getReponseBean(requestBean, reponsetype, "attendance/punch/statistics");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Punch statistics by person
     *
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean punchPeopleStatistics(String clientID,
                                             String viewClientID,
                                             String groupID,
                                             String attendanceID,
                                             long startTime,
                                             long endTime,
                                             int timetype) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // viewClientID is sent alongside clientID, so the caller can request one person's
            // statistics while identifying itself separately.
            PunchcardStatisticsPeopleRequestBean requestBean =
                    new PunchcardStatisticsPeopleRequestBean.Builder()
                            .withClientID(clientID)
                            .withViewClientID(viewClientID)
                            .withGroupID(groupID)
                            .withAttendanceID(attendanceID)
                            .withStartTime(startTime)
                            .withEndTime(endTime)
                            .withTimeType(timetype)
                            .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(PunchcardStatisticsPeopleResponseBean.class);
            return getReponseBean(requestBean, reponsetype, "attendance/punch/statistics/people");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }


    /**
     * Gets the attendance status of each day in a month
     *
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean punchCalendarMonthStatusData(String clientID,
                                                    String viewClientID,
                                                    String groupID,
                                                    String attendanceID,
                                                    long startTime,
                                                    long endTime) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Same request bean as punchCalendarDayListData. Here the caller's range is meant to
            // cover a month.
            AttendanceCalendarRequestBean requestBean =
                    new AttendanceCalendarRequestBean.Builder()
                            .withClientID(clientID)
                            .withGroupID(groupID)
                            .withViewClientID(viewClientID)
                            .withAttendanceID(attendanceID)
                            .withStartTime(startTime)
                            .withEndTime(endTime)
                            .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            // List type: the result holds one CalendarMonthStatusBean per entry the server returns
            // for the range.
            Type reponsetype = JSONResponseHandler.makeListSubEntityTypeWithClass(CalendarMonthStatusBean.class);
            return getReponseBean(requestBean, reponsetype, "attendance/punch/data");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

    /**
     * Gets the attendance details of one day
     *
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean punchCalendarDayListData(String clientID,
                                                String viewClientID,
                                                String groupID,
                                                String attendanceID,
                                                long startTime, long endTime) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Builds the same bean as the month query, but the reply from the oneday path is
            // parsed as one AttendanceCalendarResponseBean.
            AttendanceCalendarRequestBean requestBean =
                    new AttendanceCalendarRequestBean.Builder()
                            .withClientID(clientID)
                            .withGroupID(groupID)
                            .withViewClientID(viewClientID)
                            .withAttendanceID(attendanceID)
                            .withStartTime(startTime)
                            .withEndTime(endTime)
                            .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(AttendanceCalendarResponseBean.class);
            return getReponseBean(requestBean, reponsetype, "attendance/punch/oneday");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }


    /**
     * Merges the fetched rules into the cached rule list of the user
     */
    private void attendanceRuleCache(String clientID, ReponseBean responseBean) {
        List<AttendanceRuleDetailResponseBean> originList;

        // Only a status equal to REQUEST_SUCC is cached. Any other status returns early and leaves
        // the stored list as it was.
        if (responseBean.getStatus() != AttendanceConstant.REQUEST_SUCC) {
            return;
        }
        // The cast holds because the only caller requests a list type for this response.
        ArrayList<AttendanceRuleDetailResponseBean> resultObject = (ArrayList<AttendanceRuleDetailResponseBean>) responseBean.getResultObject();
        // A null or empty result writes nothing, so a reply with no rules never clears rules
        // already cached.
        if (resultObject == null || resultObject.size() <= 0) {
            return;
        }
        // The key includes clientID, so each user keeps a separate cached rule list.
        String json = XZKVStore.getInstance().get("ATTENDANCE_RULE_LIST_" + clientID);
        // Null or empty stored text means nothing is cached yet for this user, so the fetched list
        // is written as it is.
        if (TextUtils.isEmpty(json)) {
            String newJson = GsonUtils.toJson(resultObject);
            XZKVStore.getInstance().insertOrUpdate("ATTENDANCE_RULE_LIST_" + clientID, newJson);
        } else {
            // The stored JSON is parsed back into a mutable list so that fetched rules can be
            // merged into it.
            originList = GsonUtils.parseJsonArray(json, new TypeToken<ArrayList<AttendanceRuleDetailResponseBean>>() {
            }.getType());
            // Merge example: the cache holds groups A and B, and the fetch returns B' and C. For
            // B', the inner loop finds B at index 1, removes it and appends B', giving [A, B']. C
            // matches nothing and is appended, giving [A, B', C].
            for (int i = 0; i < resultObject.size(); i++) {
                AttendanceRuleDetailResponseBean responseCacheBean = resultObject.get(i);
                String groupID = responseCacheBean.getGroupID();
                boolean rule = false;
                for (int j = 0, size2 = originList.size(); j < size2; j++) {
                    // A fetched rule replaces any stored rule with the same groupID. The
                    // replacement goes to the end of the list, so the list order can change after
                    // each merge.
                    if (groupID.equals(originList.get(j).getGroupID())) {   //same group
                        originList.remove(j);
                        originList.add(responseCacheBean);   //replace with the new rule
                        rule = true;
                    }
                }
                // A group with no stored rule is added at the end, so the cache grows to cover
                // every group fetched so far.
                if (rule == false) {
                    originList.add(responseCacheBean);
                }
            }
            // The whole merged list is written back under the same key, replacing the previous
            // text. Rules for groups not in this fetch are kept.
            String newJson = GsonUtils.toJson(originList);
            XZKVStore.getInstance().insertOrUpdate("ATTENDANCE_RULE_LIST_" + clientID, newJson);
        }
    }

    /**
     * Sends an attendance reminder message
     *
     * @param clientID          the user's clientID
     * @param attendanceGroupID attendance group ID
     * @param startTime         timestamp of a day in milliseconds
     * @return the response, or null if the network is unavailable
     */
    public ReponseBean sendTipMsg(String clientID,String attendanceGroupID, long startTime) {
        mainThreadErrorCheck();
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            // Sends the clientID, the attendance group ID and the day timestamp exactly as passed.
            // No time conversion or rounding to the start of the day is done here.
            AttendanceTipMsgRequestBean requestBean = new AttendanceTipMsgRequestBean.Builder()
                    .withClientID(clientID)
                    .withAttendanceGroupID(attendanceGroupID)
                    .withStartTime(startTime)
                    .build();
            KLog.d("requsetbean\uff1a" + GsonUtils.toJson(requestBean));
            Type reponsetype = JSONResponseHandler.makeSubEntityType(AttendanceTipMsgRequestBean.class);
            // The call goes to the tipMsg path and follows the same null rules as the other
            // request methods.
            return getReponseBean(requestBean, reponsetype,
                    "attendance/send/tipMsg");
        } else {
            handleMessage(NETWORK_UNAVIALABLE);
        }
        return null;
    }

}
