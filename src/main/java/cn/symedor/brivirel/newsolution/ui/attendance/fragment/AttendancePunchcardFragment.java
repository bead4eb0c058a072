/*
 * Runs an attendance screen with two modes: scheduled punch-card for the shifts of a chosen day,
 * and field sign-in on a live map. The host activity passes the rule response to
 * setAttendanceRuleData, which picks the mode. Punch mode is used when a rule exists and the
 * member is not whitelisted. Field mode is used for whitelisted members, an empty rule list or the
 * no-group status. Network calls run on an IO executor and post a Message to the handler; its what
 * codes decide how the UI is updated and which request follows, such as reloading the list after a
 * punch save or the count after a sign-in. The date bounds, first rule, current location and image
 * list are shared fields, so the views must be bound before rule data arrives.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.AttendancePunchcardAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnActionRefreshList;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnAttendanceRemarkItemAction;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickAttendanceUiButtonListener;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendancePunchcardTool;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.FieldServiceManage;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.PunchcardManage;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.FieldServiceSignInRequsetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendancePunchSaveResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceCountResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceSetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ShiftsListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.MapRelativeLayout;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.Gps;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.PositionUtil;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.AttendanceDigitalClock;
import cn.symedor.brivirel.newsolution.widget.AttendancePunchcardAlertDialog;
import cn.symedor.brivirel.newsolution.widget.AttendanceRemarkAlertDialog;
import cn.symedor.brivirel.newsolution.widget.CalendarAlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.NetWorkUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：考勤打卡 Fragment
 */
public class AttendancePunchcardFragment extends Fragment implements View.OnClickListener, OnClickAttendanceUiButtonListener,
        LocationSource,
        AMapLocationListener,
        OnActionRefreshList
{

    /**
     * Bound by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so any
     * method that can run outside that window, such as setAttendanceRuleData or the count handler,
     * checks one of these views for null first.
     */
    @BindView(R.id.iv_attendance_punchcard) ImageView   ivAttendancePunshcard;
    /**
     * Not bound by ButterKnife: it is looked up in the list header inflated by
     * attendancePunchHandle, so it stays null until punch mode has been set up.
     */
    private TextView                        tvAttendancePuchcardDate;
    @BindView(R.id.tv_attendance_punchcard) TextView    tvAttendancePunshcard;
    @BindView(R.id.rlyt_btn_attendance_punchcard)RelativeLayout rlytBtnAttendancePunshcard;
    @BindView(R.id.rlyt_btn_field_attendance)RelativeLayout rlytBtnFieldAttendance;
    @BindView(R.id.iv_field_attendance)ImageView        ivFieldAttendance;
    @BindView(R.id.tv_field_attendance)TextView         tvFieldAttendance;
    @BindView(R.id.btn_field_attendance)RelativeLayout  btnFieldAttendance;
    @BindView(R.id.rlyt_punchcard_info)FrameLayout      rlytPunchcardInfo;
    @BindView(R.id.lv_punchcard_info_list)ListView      lvPunshcardInfoList;
    @BindView(R.id.tv_info_no)TextView                  tvInfoNo;
    @BindView(R.id.rlyt_attendance)RelativeLayout       rlytAttendance;
    @BindView(R.id.rlyt_attendance_rest)RelativeLayout  rlytAttendanceRest;
    @BindView(R.id.tv_field_attendance_count)TextView   tvFieldAttendanceCount;
    @BindView(R.id.map_rlyt)MapRelativeLayout            rlytMap;
    @BindView(R.id.tv_location_str)TextView             tvLocationStr;
    @BindView(R.id.tv_location_adjust)TextView          tvLocationAdjust;
    @BindView(R.id.iv_location_zoom)ImageView           ivLocationZoom;
    @BindView(R.id.llyt_top_btn)LinearLayout            llytTopBtn;
    @BindView(R.id.sv_field_attendance)ScrollView svFieldAttendance;

    @BindView(R.id.tv_field_attendance_str)TextView   tvFieldAttendanceStr;
    @BindView(R.id.tv_field_attendance_time)AttendanceDigitalClock tvFieldAttendanceTime;

    /**
     * Host captured in onAttach and used as context for dialogs, intents and permission checks; it
     * is also cast to AttendanceMainActivity to reach the shared title view.
     */
    private Activity                                activity;
    /**
     * Last title written to titleView, kept so onHiddenChanged can restore it when the fragment is
     * shown again.
     */
    private String                                  titleText;
    /**
     * Read from the arguments in onAttach and sent with every list, save, count and sign-in
     * request; clientID is also matched against the rule whitelist.
     */
    private String                                  clientID;
    private String                                  groupID;
    private TextView                                titleView;
    Unbinder                                        unbinder;
    private CalendarAlertDialog                     calendarAlertDialog;
    /**
     * Rule list from the host's response; only its first element is used, copied into
     * attendanceRuleDetailBean.
     */
    private ArrayList<AttendanceRuleDetailResponseBean>   attendanceRuleDetailList;
    /**
     * Shift list from the most recent CODE_ATTENDANCE_PUNCH_LIST result; its first element drives
     * the fast-punch checks and saveFastPunchStatus.
     */
    private ArrayList<AttendanceInfoResponseBean> attendancePunchList;
    /**
     * Selected day as text with dash separators and zero-padded month and day;
     * getAttendancePunchListData turns it into millisecond bounds, and an empty value blocks
     * onRefresh and the date dialog.
     */
    private String                                  selectDateStr;
    /**
     * Start and end of the selected day in milliseconds, written by getAttendancePunchListData and
     * read by its background request and by the list handler when the result arrives.
     */
    private long                                    startTime;
    private long                                    endTime;
    private String                                  attendanceID;
    private String                                  attendanceName;
    private AttendancePunchcardAdapter              attendancePunchcardAdapter;
    /**
     * Local image paths for the remark dialog that is open; onActivityResult replaces it with
     * album or camera results, and the remark OK callbacks upload whatever it holds at that
     * moment.
     */
    private ArrayList<String>                       punchcardImgList;
    private AttendanceRemarkAlertDialog             attendanceRemarkAlertDialog;
    /**
     * Values of Message.what that the handler switches on to route each background result to its
     * UI update.
     */
    public static final int CODE_ATTENDANCE_PUNCH_LIST                 = 1;
    public static final int CODE_ATTENDANCE_PUNCH_SAVE                 = 2;
    public static final int CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING   = 5;
    public static final int CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN_COUNT= 6;
    public static final int CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN      = 7;
    /**
     * First rule of the attendance group; null until rule data with a non-empty list arrives, and
     * read for the photo type, fast-punch flag, whitelist, attendance type and wifi list.
     */
    private AttendanceRuleDetailResponseBean        attendanceRuleDetailBean;
    /**
     * Capture target for the camera, created in jumpSystemCamera and read back in onActivityResult
     * for its path.
     */
    private File mTmpFile;
    /**
     * Tab ids for setBtnStutas; any id other than LAYOUT_ID_ATTENDANCE_PUNSHCARD selects the field
     * tab.
     */
    private static int LAYOUT_ID_ATTENDANCE_PUNSHCARD   = 0;
    private static int LAYOUT_ID_FIELD_ATTENDANCE       = 1;
    /**
     * Request code for the runtime CAMERA permission, matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION  = 111;

    /**
     * Map controller taken from the map view on the first initMap call and reused after that.
     */
    private AMap aMap;
    /**
     * Current sign-in position and its labels, filled by onLocationChanged or by a place chosen in
     * the picker; a non-empty addressDetail is what fieldAttendanceRemark treats as a usable
     * location.
     */
    private double currentLatitude;
    private double currentLongitude;
    private String poiName;
    private String addressDetail;
    private MyLocationStyle myLocationStyle;
    private MapView mvFieldAttendance;
    /**
     * Marker options reused by getCurrentMark; locMarker is added once in initMap and then only
     * moved.
     */
    private MarkerOptions markerOptions;
    private Marker locMarker;
    /**
     * Root view kept across view re-creation, so onCreateView inflates the layout once and later
     * binds to the same instance.
     */
    private View view;
    /**
     * Set by activate and cleared by the first good fix, so the camera jumps to the user once per
     * activation instead of on every update.
     */
    private boolean isActive;

    //地图定位
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 10012;
    /**
     * Location client created lazily in activate and released in deactivate or onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Kept from onCreateView because the map view is created later, when field mode is entered,
     * and MapView.onCreate needs this bundle.
     */
    private Bundle savedInstanceState;

    private FieldServiceSetBean fieldServiceSetBean;
    /**
     * Search radius handed to the location picker as transSearchBound; taken from the field
     * sign-in settings.
     */
    private int rangeDistance;
    /**
     * Album flag from the field sign-in settings; 1 lets the field remark dialog offer album pick
     * as well as camera.
     */
    private int allowAlbum;
    //是否进行了地点调整（收藏的地点）
    private boolean isLocationAdjust = false;

    /**
     * Empty public constructor, needed so the framework can re-create the fragment; data comes
     * through the arguments bundle instead.
     */
    public AttendancePunchcardFragment()
    {
    }

    /**
     * Must be given an arguments bundle holding clientID and groupID; getArguments() returns null
     * otherwise and these reads throw.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = (Activity) context;


        //获取传过来的数据
        clientID = getArguments().getString("clientID");
        groupID = getArguments().getString("groupID");

    }

    /**
     * Reuses the kept root view when it exists, rebinds the views and shows either the main panel
     * or a no-network placeholder based on connectivity at this moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated only once per fragment instance; later calls reuse it.
        if (null == view)
        {
            view = inflater.inflate(R.layout.layout_attendance_punchcard, container, false);
        }

        this.savedInstanceState = savedInstanceState;
        this.unbinder = ButterKnife.bind(this, view);

        // Requires the host to be AttendanceMainActivity; any other host fails on this cast.
        titleView = ((AttendanceMainActivity) activity).getTitleView();

        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext()))
        {

            tvInfoNo.setVisibility(View.GONE);
            rlytAttendance.setVisibility(View.VISIBLE);
        }
        else
        {
            tvInfoNo.setVisibility(View.VISIBLE);
            rlytAttendance.setVisibility(View.GONE);
            tvInfoNo.setText("网络异常，请连接后重试");
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            Drawable nowork = getResources().getDrawable(R.drawable.ic_no_network);
            nowork.setBounds(0, 0, nowork.getMinimumWidth(), nowork.getMinimumHeight());
            tvInfoNo.setCompoundDrawables(nowork, null, null, null);


        }
        return view;
    }

    /**
     * Tries an automatic punch for the first shift of the day. Every gate must pass: a rule is
     * loaded, fastPunch is 1, the member passes the whitelist check, the list is not empty, no
     * punch is stored for this day and shift, the type is not free, wifi is connected and its
     * BSSID matches a configured access point. The work is then handed to AttendancePunchcardTool,
     * which calls back onRefresh.
     */
    private void judgeIsFastPunch(ArrayList<AttendanceInfoResponseBean> attendancePunchList, long startTime)
    {

        if (null == attendanceRuleDetailBean)
        {
            return;
        }

        // 是否是极速考勤
        int fastPunch = attendanceRuleDetailBean.getFastPunch();
        if (fastPunch != 1)
        {
            return;
        }

        // 成员没在白名单内就不用关注
        ArrayList<String> whiteList = attendanceRuleDetailBean.getWhiteList();
        // Continues only when AttendancePunchcardTool.punchCardMember reports true for this
        // clientID against the rule's whitelist.
        boolean punchCardMember = AttendancePunchcardTool.punchCardMember(whiteList, clientID);
        if (!punchCardMember)
        {
            return;
        }

        long startAround = 0;
        long attendanceStartTime;
        long attendanceEndTime;
        String shiftsID;
        // Only the first shift of the list is considered; an empty or null list stops here.
        if (null != attendancePunchList && attendancePunchList.size() > 0)
        {
            AttendanceInfoResponseBean attendanceInfoResponseBean = attendancePunchList.get(0);
            shiftsID = attendanceInfoResponseBean.getShiftsID();
            startAround = attendanceInfoResponseBean.getStartAround();
            attendanceStartTime = attendanceInfoResponseBean.getStartTime();
            attendanceEndTime = attendanceInfoResponseBean.getEndTime();
        }
        else
        {
            return;
        }

        //获取当前班次的打卡结果,0(默认)是没打卡，非0是打过卡了
        int isSavePunchCard = Remember.getInt(startTime + "_" + shiftsID, 0);
        if (isSavePunchCard != 0)
        {
            return;
        }

        // 考勤类型不包含GPS,才进行wifi打卡的操作
        int attendanceType = attendanceRuleDetailBean.getAttendanceType();
        // Any attendance type except ATTENDANCE_TYPE_FREE goes on to the wifi check.
        if (attendanceType == AttendanceConstant.ATTENDANCE_TYPE_FREE)
        {
            return;
        }

        //判断是否连接了wifi，没连接就return
        if (!NetWorkUtils.isWifiConnected(activity))
        {
            return;
        }

        //判断当前的wifi连接是在打卡规则允许范围内
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The current connection supplies the SSID and BSSID compared below; a null info skips the
        // punch.
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        if (null != connectionInfo) {
            boolean isPunchCard = false;
            String curWifiID = "";
            String ssid = connectionInfo.getSSID();
            String bssid = connectionInfo.getBSSID();
            // Punch time is taken once before the loop, so every match uses the same timestamp.
            long punchTime = AttendanceConstant.getCurrentTime();
            ArrayList<WifiListBean> wifiList = attendanceRuleDetailBean.getWifiList();
            // Every configured entry is checked with no early exit, so when several match, the
            // last one supplies the name and id sent with the punch.
            for (WifiListBean wifiListBean : wifiList) {

                // 原wifi名称
                String originWifiName = wifiListBean.getWifiName();
                //源wifi的连接地址
                String originWifiSSID = AttendancePunchcardTool.wifiHandle(wifiListBean.getWifiSSID());
                //源wifi的id
                String originWifiID = wifiListBean.getWifiID();


                // The configured value, after wifiHandle processing, is compared with the BSSID of
                // the access point, not with its SSID; a match replaces the reported SSID with the
                // configured name.
                if (originWifiSSID.equals(bssid)) {
                    isPunchCard = true;
                    ssid = originWifiName;
                    curWifiID = originWifiID;
                }

            }
            //在允许范围内就进行打卡操作
            if (isPunchCard) {
                //目的是来判断查询服务器打卡结果是否有这个班次ID的
                ShiftsListBean shiftsListBean = new ShiftsListBean();
                // A one-element shift list built from the first shift, so the tool only works on
                // the shift this method checked.
                shiftsListBean.setShiftsID(shiftsID);
                shiftsListBean.setStartTime(attendanceStartTime);
                shiftsListBean.setStartAround(startAround);
                shiftsListBean.setEndTime(attendanceEndTime);

                ArrayList<ShiftsListBean> shiftsList = new ArrayList<>();
                shiftsList.add(shiftsListBean);


                // Registers this fragment so the tool can call onRefresh once it has finished.
                AttendancePunchcardTool.setDataRefreshListener(this);

                // The tool receives the matched wifi id and name, the BSSID, the punch time and
                // the day start.
                AttendancePunchcardTool.punchcardDataHandle(clientID, curWifiID, ssid, bssid, punchTime,
                        startTime, attendanceRuleDetailBean, shiftsList);
            }
        }

    }

    /**
     * Reloads the shift list for the selected day; an empty selectDateStr means punch mode was
     * never set up, so nothing is requested.
     */
    @Override
    public void onRefresh() {

        //解锁打卡后，再次去查询打卡结果，刷新UI

        if(!TextUtils.isEmpty(selectDateStr))
        {
            //再次获取考勤列表
            getAttendancePunchListData(selectDateStr);
        }
    }


    /**
     * Marks a successful manual punch as done for fast punch. It only acts when fastPunch is 1,
     * the punch type is 0 (on duty), the first listed shift equals the shift of the last submitted
     * bean and the work status is 0 or 1. For example, type 0 with status 1 sets the flag, while
     * type 1 returns at once.
     */
    private void saveFastPunchStatus(long punchTime, int punchCardType, int workStatus) {

        if (null == attendanceRuleDetailBean) {
            return;
        }

        //极速考勤状态的判断
        int fastPunch = attendanceRuleDetailBean.getFastPunch();
        //0表示是上班
        if (fastPunch != 1 || punchCardType != 0) {
            return;
        }


        //判断返回来的班次信息是否为空
        if (null == attendancePunchList) {
            return;
        }

        if (attendancePunchList.size() > 0) {

            String shiftsId = attendancePunchList.get(0).getShiftsID();


            if (!TextUtils.isEmpty(shiftsId)) {

                //判断打卡返回的班次是否跟点击打卡的班次ID是一样的
                String punchShiftsID = getPunchBean().getShiftsID();
                if (!TextUtils.isEmpty(punchShiftsID)) {
                    if (shiftsId.equals(punchShiftsID)) {
                        //打卡的状态
                        if (workStatus == 0 || workStatus == 1) {
                            //打卡后，将标志位更改为打过卡
                            AttendancePunchcardTool.isSavePunchCard(punchTime, shiftsId, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the save result to a label: type 0 gives late for status 1 and on-duty otherwise; any
     * other type gives leave-early for status 1 and off-duty otherwise, so type 2 with status 0 is
     * off-duty.
     */
    private String getPunchCardType(int punchCardType, int workStatus) {

        String punchTypeStr;
        if (punchCardType == 0) {
            if (workStatus == 1) {
                punchTypeStr = "迟到";
            } else {
                punchTypeStr = "上班";
            }
        } else {
            if (workStatus == 1) {
                punchTypeStr = "早退";
            } else {
                punchTypeStr = "下班";
            }
        }

        return punchTypeStr;
    }


    /**
     * Runs once the host exists: starts listening for connectivity changes and asks for location
     * permission early, before field mode may need it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // 网络监听
        registerNetChangeReceiver();

        //初始化定位权限
        initPermission();
    }

    /**
     * 监听网络切换
     */
    private void registerNetChangeReceiver()
    {
        // On a connectivity change it only redraws the existing adapter rows; it sends no new
        // request.
        BroadcastReceiver receiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();

                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
                {
                    XLog.d("=========");
                    //在切换网络的时候，重新刷一下考勤列表

                    if(null != attendancePunchcardAdapter){
                        attendancePunchcardAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        //创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // Only the connectivity broadcast is delivered to this receiver.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册BroadcastReceiver
        activity.registerReceiver(receiver, filter);
    }

    /**
     * 考勤规则数据解析
     *
     * @param resultBean
     */
    public void setAttendanceRuleData(ReponseBean resultBean)
    {
        // Entry point for the host's rule response, which picks punch mode, field mode or an error
        // placeholder. The title view is fetched again because this can be called before or after
        // onCreateView.
        titleView = ((AttendanceMainActivity) activity).getTitleView();

        // The views are not bound yet or already unbound, so there is nothing to update.
        if (null == tvInfoNo)
        {
            return;
        }

        // Connectivity is checked again here because it may have changed since onCreateView.
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext()))
        {
            tvInfoNo.setVisibility(View.GONE);
            int status = resultBean.getStatus();
            if (status == AttendanceConstant.REQUEST_SUCC)
            {
                rlytAttendance.setVisibility(View.VISIBLE);
                // The result object is expected to be an ArrayList of rule beans; this cast fails
                // for any other type.
                attendanceRuleDetailList = (ArrayList<AttendanceRuleDetailResponseBean>)
                        resultBean.getResultObject();

                if (null != attendanceRuleDetailList && attendanceRuleDetailList.size() > 0)
                {
                    // Only the first rule is used for the rest of the screen.
                    attendanceRuleDetailBean = attendanceRuleDetailList.get(0);
                    ArrayList<String> whiteList = attendanceRuleDetailBean.getWhiteList();
                    //在白名单内的成员只显示外勤签到
                    if (null != whiteList && whiteList.size() > 0 && whiteList.contains(clientID))
                    {
                        // A member found in the whitelist by exact id match gets field sign-in
                        // only, with no punch tab.
                        DialogTool.dismissLoadingDialog();
                        XLog.e("考勤组规则获取的网络请求 成功，但数据为null，状态码：" + String.valueOf(status));
                        fieldServiceHandle();
                    }
                    else
                    {
                        XLog.i("考勤组规则获取的网络请求 成功，状态码：" + String.valueOf(status));
                        XLog.json(GsonUtils.toJson(attendanceRuleDetailBean));
                        // Members outside the whitelist get punch mode, which needs
                        // attendanceRuleDetailBean to be set just above.
                        attendancePunchHandle();
                    }
                }
                else
                {
                    // A successful but empty rule list still allows field sign-in.
                    DialogTool.dismissLoadingDialog();
                    //没有考勤组，但是有外勤签到
                    XLog.e("考勤组规则获取的网络请求 成功，但数据为null，状态码：" + String.valueOf(status));
                    fieldServiceHandle();
                }
            }
            else if (status == AttendanceConstant.CODE_NO_ATTENDANCE_GROUP)
            {
                // The no-group status also leads to field sign-in; a null info is replaced with an
                // empty string only for the log.
                DialogTool.dismissLoadingDialog();
                String info = resultBean.getInfo();
                if (TextUtils.isEmpty(info))
                {
                    info = "";
                }
                XLog.i("考勤组规则获取的网络请求 没有考勤组，状态码：" + String.valueOf(status) + "，info：" + info);
                //没有考勤组，但是有外勤签到
                rlytAttendance.setVisibility(View.VISIBLE);
                fieldServiceHandle();
            }
            else
            {
                // Any other status shows the reload placeholder and resets the title to the
                // punch-card title.
                DialogTool.dismissLoadingDialog();
                rlytAttendance.setVisibility(View.GONE);
                tvInfoNo.setVisibility(View.VISIBLE);
                tvInfoNo.setText("数据加载失败，请重试");
                Drawable nowork = getResources().getDrawable(R.drawable.ic_gray_warning);
                nowork.setBounds(0, 0, nowork.getMinimumWidth(), nowork.getMinimumHeight());
                tvInfoNo.setCompoundDrawables(nowork, null, null, null);
                XLog.e("考勤组规则获取的网络请求 失败，状态码：" + String.valueOf(status));
                titleText = "考勤打卡";
                titleView.setText(titleText);
            }
        }
        else
        {
            rlytAttendance.setVisibility(View.GONE);
            tvInfoNo.setVisibility(View.VISIBLE);
            tvInfoNo.setText("网络异常，请连接后重试");
            Drawable nowork = getResources().getDrawable(R.drawable.ic_no_network);
            nowork.setBounds(0, 0, nowork.getMinimumWidth(), nowork.getMinimumHeight());
            tvInfoNo.setCompoundDrawables(nowork, null, null, null);
            titleText = "考勤打卡";
            titleView.setText(titleText);
        }
    }

    /**
     * 考勤打卡业务处理
     */
    private void attendancePunchHandle()
    {
        //获取考勤组名称、考勤组ID
        attendanceName = attendanceRuleDetailBean.getAttendanceName();
        // Sets up punch mode and needs a non-null attendanceRuleDetailBean. It shows the tab bar,
        // selects the punch tab, adds a header with the group name and date picker, attaches the
        // adapter and loads today's shifts.
        attendanceID = attendanceRuleDetailBean.getAttendanceID();

        llytTopBtn.setVisibility(View.VISIBLE);

        //绑定打卡Tab按钮事件
        rlytBtnAttendancePunshcard.setOnClickListener(this);
        rlytBtnFieldAttendance.setOnClickListener(this);

        //默认选中考勤打卡Tab
        setBtnStutas(LAYOUT_ID_ATTENDANCE_PUNSHCARD);


        // The header holds the group name and the date selector and sits above the shift rows in
        // the list.
        View view = View.inflate(activity, R.layout.layout_attendance_group, null);

        TextView tvGroupName = view.findViewById(R.id.tv_attendance_group_name);
        RelativeLayout rlytDate = view.findViewById(R.id.rlyt_attendance_puchcard_date);
        // Assigned here and written again by the calendar callback in selectAttendanceDate.
        tvAttendancePuchcardDate = view.findViewById(R.id.tv_attendance_puchcard_date);


        rlytDate.setOnClickListener(this);
        lvPunshcardInfoList.addHeaderView(view);
        tvGroupName.setText(attendanceName);

        // The adapter reports punch and update taps back through this fragment's
        // OnClickAttendanceUiButtonListener methods.
        attendancePunchcardAdapter = new AttendancePunchcardAdapter(activity, clientID, groupID);
        attendancePunchcardAdapter.setOnClickPunchCradListener(this);
        lvPunshcardInfoList.setAdapter(attendancePunchcardAdapter);
        attendancePunchcardAdapter.notifyDataSetChanged();


        // Today's time is formatted with point separators for display and in FORMAT_YMD for the
        // request, then the first list load starts.
        long selectTime = AttendanceConstant.getCurrentTime();
        String selectTimeStr = DateUtils.getDate(selectTime, DateUtils.FORMAT_YMD_POINT);
        tvAttendancePuchcardDate.setText(selectTimeStr);


        //形成获取打卡结果需要传递的参数
        selectDateStr = DateUtils.getDate(selectTime, DateUtils.FORMAT_YMD);
        getAttendancePunchListData(selectDateStr);
    }

    /**
     * 外勤签到业务处理
     */
    private void fieldServiceHandle()
    {
        // Sets up field mode with no tab bar. It creates the map view, attaches the zoom and
        // sign-in buttons, requests the settings and today's count, then initialises the map.
        titleText = "外勤签到";
        titleView.setText(titleText);

        llytTopBtn.setVisibility(View.GONE);
        svFieldAttendance.setVisibility(View.VISIBLE);
        rlytPunchcardInfo.setVisibility(View.GONE);

        // The map view is found in the kept root view and needs onCreate with the saved bundle
        // before the map is used.
        if (null != view)
        {
            mvFieldAttendance = (MapView) view.findViewById(R.id.v_map);
            mvFieldAttendance.onCreate(savedInstanceState);// 此方法必须重写
            // Gives the map container a reference to the scroll view that holds it.
            rlytMap.setScrollView(svFieldAttendance);
        }


        ivLocationZoom.setOnClickListener(this);
        btnFieldAttendance.setOnClickListener(this);


        //获取外勤签到和设置数据
        obtainSigninGroupInfo();
        // Both requests run on the IO executor; their results reach the handler in whatever order
        // they finish.
        fieldServiceSignInCount();

        // Must come after mvFieldAttendance is assigned above, because initMap reads the map from
        // it.
        initMap();
    }


    /**
     * Gets the map once, turns on the location layer with this fragment as its source, so the map
     * calls activate and deactivate, and adds the position marker once. Before any fix the
     * coordinates are 0.0, so the marker starts at latitude 0, longitude 0 until onLocationChanged
     * moves it.
     */
    private void initMap()
    {
        if (aMap == null)
        {
            aMap = mvFieldAttendance.getMap();
        }

        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // The location-dot style asks for updates every 2000 ms.
        myLocationStyle.interval(2000);

        aMap.getUiSettings().setZoomControlsEnabled(false);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);

        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setZoomInByScreenCenter(true);//设置缩放按钮以地图中心为依据
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        MarkerOptions currentMark = getCurrentMark(currentLatitude, currentLongitude);
        if (null == locMarker)
        {
            locMarker = aMap.addMarker(currentMark);
        }
    }

    /**
     * Reuses one MarkerOptions instance, setting its position, visibility and icon on each call,
     * and returns that same instance.
     */
    public MarkerOptions getCurrentMark(double currentLatitude, double currentLongitude)
    {
        if (markerOptions == null)
        {
            markerOptions = new MarkerOptions();
        }

        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        markerOptions.position(latLng);
        markerOptions.visible(true);


        // The marker icon is decoded from resources on each call.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                (getResources(), R.drawable.ic_location_position));
        markerOptions.icon(bitmapDescriptor);
        return markerOptions;
    }

    /**
     * 设置Tab按钮的状态
     *
     * @param layoutID
     */
    private void setBtnStutas(int layoutID)
    {
        // Restyles both tabs and swaps the visible panel and title. The selected tab is made
        // unclickable so tapping it again does nothing, and the other tab is made clickable.
        if (layoutID == LAYOUT_ID_ATTENDANCE_PUNSHCARD)
        {
            rlytBtnAttendancePunshcard.setBackgroundResource(R.drawable.bg_attendance_punchcard_select);
            ivAttendancePunshcard.setImageResource(R.drawable.ic_punchcard_select);
            tvAttendancePunshcard.setTextColor(activity.getResources().getColor(R.color.white));
            rlytBtnFieldAttendance.setBackgroundResource(R.drawable.bg_attendance_normal);
            ivFieldAttendance.setImageResource(R.drawable.ic_field_attendance_normal);
            tvFieldAttendance.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));

            svFieldAttendance.setVisibility(View.GONE);
            rlytPunchcardInfo.setVisibility(View.VISIBLE);

            rlytBtnAttendancePunshcard.setClickable(false);
            rlytBtnFieldAttendance.setClickable(true);
            titleText = "考勤打卡";
            titleView.setText(titleText);
        }
        else
        {
            // Any id other than the punch tab lands here and shows the field panel.
            rlytBtnAttendancePunshcard.setBackgroundResource(R.drawable.bg_attendance_normal);
            ivAttendancePunshcard.setImageResource(R.drawable.ic_punchcard_normal);
            tvAttendancePunshcard.setTextColor(activity.getResources().getColor(R.color.theme_gray_color));
            rlytBtnFieldAttendance.setBackgroundResource(R.drawable.bg_attendance_field_attendance_select);
            ivFieldAttendance.setImageResource(R.drawable.ic_field_attendance_select);
            tvFieldAttendance.setTextColor(activity.getResources().getColor(R.color.white));

            svFieldAttendance.setVisibility(View.VISIBLE);

            rlytPunchcardInfo.setVisibility(View.GONE);


            rlytBtnAttendancePunshcard.setClickable(true);
            rlytBtnFieldAttendance.setClickable(false);
            titleText = "外勤签到";
            titleView.setText(titleText);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        XLog.i("AttendancePuchcardFragment is ：" + String.valueOf(hidden));
        // When the fragment is shown again it restores its own title, falling back to the
        // punch-card title if none was set.
        if (!hidden)
        {
            if (!TextUtils.isEmpty(titleText))
            {
                titleView.setText(titleText);
            }
            else
            {
                titleView.setText("考勤打卡");
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Single click handler for the tabs, buttons, date row and location-adjust link, chosen by
        // view id.
        switch (view.getId())
        {
            case R.id.btn_field_attendance:
                fieldAttendanceRemark();
                break;

            case R.id.iv_location_zoom:
                // Recentres on the current position at zoom 19; aMap is set by initMap, which runs
                // before this button can be tapped.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                break;


            case R.id.rlyt_attendance_puchcard_date:
                selectAttendanceDate();
                break;
            case R.id.rlyt_btn_attendance_punchcard:
                setBtnStutas(LAYOUT_ID_ATTENDANCE_PUNSHCARD);
                // Switching back to the punch tab reloads the shifts for the day already selected.
                getAttendancePunchListData(selectDateStr);
                break;
            case R.id.rlyt_btn_field_attendance:
                // Each switch to the field tab repeats the map setup and both settings and count
                // requests, the same steps as fieldServiceHandle.
                setBtnStutas(LAYOUT_ID_FIELD_ATTENDANCE);




                if (null != this.view)
                {
                    mvFieldAttendance = (MapView) this.view.findViewById(R.id.v_map);
                    mvFieldAttendance.onCreate(savedInstanceState);// 此方法必须重写
                    rlytMap.setScrollView(svFieldAttendance);
                }


                ivLocationZoom.setOnClickListener(this);
                btnFieldAttendance.setOnClickListener(this);




                obtainSigninGroupInfo();
                fieldServiceSignInCount();
                initMap();
                break;
            case R.id.tv_location_adjust:
                // Opens the location picker limited by rangeDistance; the chosen place comes back
                // in onActivityResult under SELECT_CITY_REQUEST_CODE.
                Intent intent = new Intent(activity, NewSelectCityActivity.class);
                intent.putExtra("transSearchBound", rangeDistance);
                startActivityForResult(intent, Constant.SELECT_CITY_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onClickAttendanceButtonListener(AttendancePunchSaveRequestBean attendancePunchSaveRequestBean)
    {

        //直接进行打卡提交
        if (attendanceRuleDetailBean.getPhotoType() == 2)
        {
            DialogTool.showLoadingDialog(activity, "加载中...", true);
            attendancePunchSave(attendancePunchSaveRequestBean);
        }
        else
        {
            //弹框让使用者拍照，输入备注
            attendanceUpdateRemark(attendancePunchSaveRequestBean);
        }

    }

    private void savePunchBean(AttendancePunchSaveRequestBean punchBean)
    {
        // Kept so saveFastPunchStatus can compare the shift of the last submission with the
        // refreshed list.
        this.punchBean = punchBean;
    }

    /**
     * Last request passed to attendancePunchSave; null until the first submission.
     */
    private AttendancePunchSaveRequestBean punchBean;

    private AttendancePunchSaveRequestBean getPunchBean()
    {
        return punchBean;
    }

    @Override
    public void onClickUpdateAttendanceButtonListener(final AttendancePunchSaveRequestBean attendancePunchSaveRequestBean,
                                                      final HashMap<Integer, Integer> punshcardSuccessedMap)
    {
        // Confirms an update of an existing punch. The wifi key is checked before the location
        // key, so when the map holds both, only the wifi result is used.
        new AlertDialog(activity).builder()
                .setTitle("设置")
                .setMsg("确认要更新此次打卡记录吗？")
                .setPositiveButton("确定", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The map records, per range type, whether the device was inside the
                        // allowed range.
                        if (punshcardSuccessedMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI))
                        {
                            int wifiPunshcardSuccessed = punshcardSuccessedMap.get(PunchcardManage.RANGE_TYPE_WIFI);
                            if (wifiPunshcardSuccessed == PunchcardManage.WIFI_RANGE)
                            {
                                // Wifi details come from PunchcardManage's static getters as they
                                // stand when the user confirms.
                                String wifiID = PunchcardManage.getWifiID();
                                String wifiName = PunchcardManage.getWifiName();
                                String wifiSSID = PunchcardManage.getWifiSSID();
                                attendancePunchSaveRequestBean.setWifiID(wifiID);
                                attendancePunchSaveRequestBean.setWifiName(wifiName);
                                attendancePunchSaveRequestBean.setWifiSSID(wifiSSID);

                                DialogTool.showLoadingDialog(activity, "加载中...", true);
                                attendancePunchSave(attendancePunchSaveRequestBean);
                            }
                            else
                            {
                                String msg = "";
                                // Out-of-range and any other wifi value get different toasts, and
                                // nothing is submitted.
                                if (wifiPunshcardSuccessed == PunchcardManage.WIFI_RANGE_NO)
                                {
                                    msg = "未在办公WIFI覆盖范围内";
                                }
                                else
                                {
                                    msg = "当前WIFI异常";
                                }
                                ToastUtils.showShort(msg);
                            }
                        }
                        else if (punshcardSuccessedMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION))
                        {
                            int locationPunshcardSuccessed = punshcardSuccessedMap.get(PunchcardManage.RANGE_TYPE_LOCATION);
                            if (locationPunshcardSuccessed == PunchcardManage.LOCATION_RANGE)
                            {
                                // Position and location id come from PunchcardManage at confirm
                                // time and overwrite the bean's location fields.
                                double currentLatitude = PunchcardManage.getCurrentLatitude();
                                double currentLongitude = PunchcardManage.getCurrentLongitude();
                                String currentAddress = PunchcardManage.getCurrentAddress();
                                String localtionID = PunchcardManage.getLocaltionID();
                                attendancePunchSaveRequestBean.setLocaltionID(localtionID);
                                attendancePunchSaveRequestBean.setLocationName(currentAddress);
                                attendancePunchSaveRequestBean.setLongitude(currentLongitude);
                                attendancePunchSaveRequestBean.setLatitude(currentLatitude);

                                DialogTool.showLoadingDialog(activity, "加载中...", true);
                                attendancePunchSave(attendancePunchSaveRequestBean);
                            }
                            else
                            {
                                String msg = "";
                                // A failed location check also only shows a toast.
                                if (locationPunshcardSuccessed == PunchcardManage.LOCATION_RANGE_NO)
                                {
                                    msg = "位置不在办公范围内";
                                }
                                else
                                {
                                    msg = "当前位置异常";
                                }
                                ToastUtils.showShort(msg);
                            }
                        }
                        else
                        {
                            XLog.d("不识别的打卡范围");
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                    }
                })
                .show();

    }

    /**
     * 打开考勤日志弹框
     * 要求拍照并填写备注以后才能
     *
     * @param attendancePunchSaveRequestBean
     */
    private void attendanceUpdateRemark(final AttendancePunchSaveRequestBean attendancePunchSaveRequestBean)
    {
        //初始化图片集合
        punchcardImgList = new ArrayList<>();

        // Opens the remark dialog for a scheduled punch. A wifi punch shows the wifi name and a
        // location punch shows the address; a punch with neither stops with a toast. On OK the
        // chosen images are uploaded first and their URLs go out with the punch.
        long punchcardTime = attendancePunchSaveRequestBean.getPunchTime();
        String wifiName = attendancePunchSaveRequestBean.getWifiName();
        String locationName = "";
        // For example, a bean with wifi name W shows W and a blank location, while a bean with no
        // wifi name but address L shows L and a blank wifi.
        if (TextUtils.isEmpty(wifiName))
        {
            locationName = attendancePunchSaveRequestBean.getLocationName();
            if (TextUtils.isEmpty(locationName))
            {
                ToastUtils.showShort("当前位置范围异常");
                return;
            }
            wifiName = "";
        }
        else
        {
            locationName = "";
        }

        // convertType maps photo type 0 to image mode 1 (camera) and 1 to 2 (camera or album);
        // with no rule the mode stays 0.
        int imgType = 0;
        if (null != attendanceRuleDetailBean)
        {
            imgType = convertType(attendanceRuleDetailBean.getPhotoType());
        }

        // Stored in a field so onActivityResult can push new image paths into the open dialog.
        attendanceRemarkAlertDialog = new AttendanceRemarkAlertDialog(activity);
        attendanceRemarkAlertDialog.builder()
                .setPunchcardTimeStr(DateUtils.getDate(punchcardTime, DateUtils.FORMAT_HM))
                .setPunchcardLocationStr(locationName)
                .setPunchcardWifiStr(wifiName)
                .setPunchcardImgList(imgType, punchcardImgList)
                .setCancelable(false)
                .setPunchcardImgDelete(new OnAttendanceRemarkItemAction()
                {
                    @Override
                    public void onDelete(ArrayList<String> imgs, String path)
                    {

                        // The list given by the dialog is edited and handed back so the dialog
                        // redraws without the deleted path.
                        if (imgs.contains(path))
                        {
                            //刷新图片集合
                            imgs.remove(path);
                            attendanceRemarkAlertDialog.setPunchcardImgList(imgs);
                        }
                    }

                    @Override
                    public void onImgAdd(int imgType)
                    {
                        // Mode 1 opens the camera directly; other modes offer a choice.
                        imgAddSelectTypeHandle(imgType);
                    }

                    @Override
                    public void onAttendanceRemarkOk(String remark)
                    {
                        attendancePunchSaveRequestBean.setDes(remark);
                        DialogTool.showLoadingDialog(activity, "加载中...", true);

                        // Reads the field at OK time, so it holds the list last set by
                        // onActivityResult rather than the list given to the builder.
                        if (null != punchcardImgList && punchcardImgList.size() > 0)
                        {
                            UploadImageHelper uploadImageHelper = new UploadImageHelper(activity);
                            uploadImageHelper.uploadImage(punchcardImgList, new UploadImageHelper.UploadImageListener()
                            {
                                @Override
                                public void onSuccess(List<String> imgUrls)
                                {
                                    // Uploaded URLs replace the local paths; an empty URL list
                                    // counts as failure and the loading dialog is closed.
                                    ArrayList<String> imgList = new ArrayList<>();
                                    if (null != imgUrls && imgUrls.size() > 0)
                                    {
                                        imgList.addAll(imgUrls);
                                        attendancePunchSaveRequestBean.setImgList(imgList);

                                        attendancePunchSave(attendancePunchSaveRequestBean);
                                    }
                                    else
                                    {
                                        DialogTool.dismissLoadingDialog();
                                        ToastUtils.showShort("生成头像失败!");
                                    }
                                }

                                @Override
                                public void onFailure()
                                {
                                    DialogTool.dismissLoadingDialog();
                                    ToastUtils.showShort("生成头像失败!");
                                }
                            });
                        }
                        else
                        {
                            attendancePunchSave(attendancePunchSaveRequestBean);
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the field remark dialog once a location is known. Otherwise, on API 23 and later, it
     * asks for GPS to be switched on or for location permission; below API 23 nothing happens.
     */
    private void fieldAttendanceRemark()
    {
        //有地址信息说明已定位成功

        if (!TextUtils.isEmpty(addressDetail))
        {
            // Camera only by default, camera or album when allowAlbum is 1.
            int imgType = 1;
            if (allowAlbum == 1)
            {
                imgType = 2;
            }

            // The sign-in time is taken when the dialog opens, not when the user confirms.
            long punchcardTime = AttendanceConstant.getCurrentTime();
            //初始化图片集合
            punchcardImgList = new ArrayList<>();


            attendanceRemarkAlertDialog = new AttendanceRemarkAlertDialog(activity);
            attendanceRemarkAlertDialog.builder()
                    .setPunchcardTimeStr(DateUtils.getDate(punchcardTime, DateUtils.FORMAT_HM))
                    .setPunchcardLocationStr(poiName + "，" + addressDetail)
                    .setPunchcardImgList(imgType, punchcardImgList)
                    .setCancelable(false)
                    .setPunchcardImgDelete(new OnAttendanceRemarkItemAction()
                    {
                        @Override
                        public void onDelete(ArrayList<String> imgs, String path)
                        {
                            if (imgs.contains(path))
                            {
                                //刷新图片集合
                                imgs.remove(path);
                                attendanceRemarkAlertDialog.setPunchcardImgList(imgs);
                            }
                        }

                        @Override
                        public void onImgAdd(int imgType)
                        {
                            imgAddSelectTypeHandle(imgType);
                        }

                        @Override
                        public void onAttendanceRemarkOk(String remark)
                        {
                            // Sends the remark with the time captured when the dialog opened.
                            fieldService(remark, punchcardTime);
                        }
                    })
                    .show();
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // With GPS on, a missing permission is requested; if permission is already granted
                // yet no address exists, the settings dialog is shown.
                if (isGpsSwitchOn())
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        try
                        {
                            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            {
                                requestPermissions(new String[]{
                                                Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                            else
                            {
                                XLog.d("手机系统的错误，是无权限的，却提示有权限，应该弹窗提示一下");
                                showLocationDialog();
                            }
                        } catch (Exception e)
                        {
                            ToastUtils.showShort("权限操作失败");
                        }
                    }
                }
                else
                {
                    // 到定位授权页面
                    new AlertDialog(activity)
                            .builder()
                            .setTitle("提示")
                            .setCancelable(false)
                            .setMsg("确定手动开启定位服务？" + "\n" + "方便获取当前准确位置信息")
                            .setPositiveButton("确定", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // 转到手机设置界面，用户设置GPS
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent); // 设置完成后返回到原来的界面
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * 外勤签到
     *
     * @param remark
     * @param signInTime
     */
    private void fieldService(String remark, long signInTime)
    {

        // Builds the sign-in from the current position fields, so a place picked in the location
        // picker replaces the GPS fix here. The loading dialog shown below is closed by the count
        // result or by an error branch.
        final FieldServiceSignInRequsetBean fieldServiceSignInRequsetBean =
                new FieldServiceSignInRequsetBean();
        fieldServiceSignInRequsetBean.setGroupID(groupID);
        fieldServiceSignInRequsetBean.setClientID(clientID);
        fieldServiceSignInRequsetBean.setAddress(poiName);
        fieldServiceSignInRequsetBean.setDetailAddress(addressDetail);

        fieldServiceSignInRequsetBean.setLatitude(currentLatitude);
        fieldServiceSignInRequsetBean.setLongitude(currentLongitude);
        fieldServiceSignInRequsetBean.setRemark(remark);
        fieldServiceSignInRequsetBean.setSignInTime(signInTime);
        fieldServiceSignInRequsetBean.setDeviceInfo(FieldServiceManage.getDeviceInfo());


        DialogTool.showLoadingDialog(activity, "加载中...", true);

        // With images, the upload must succeed before the sign-in is sent, and the URLs replace
        // the local paths.
        if (null != punchcardImgList && punchcardImgList.size() > 0)
        {
            UploadImageHelper uploadImageHelper = new UploadImageHelper(activity);
            uploadImageHelper.uploadImage(punchcardImgList, new UploadImageHelper.UploadImageListener()
            {
                @Override
                public void onSuccess(List<String> imgUrls)
                {
                    ArrayList<String> imgList = new ArrayList<>();
                    if (null != imgUrls && imgUrls.size() > 0)
                    {
                        imgList.addAll(imgUrls);
                        fieldServiceSignInRequsetBean.setImgs(imgList);

                        fieldServiceSignIn(fieldServiceSignInRequsetBean);
                    }
                    else
                    {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("生成头像失败!");
                    }
                }

                @Override
                public void onFailure()
                {
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("生成头像失败!");
                }
            });
        }
        else
        {
            fieldServiceSignIn(fieldServiceSignInRequsetBean);
        }

    }

    /**
     * Only the GPS provider is checked, so a device with only network location enabled counts as
     * off.
     */
    public boolean isGpsSwitchOn()
    {
        boolean locationOpen = false;

        locationOpen = Settings.Secure.isLocationProviderEnabled(activity.getContentResolver(),
                LocationManager.GPS_PROVIDER);

        return locationOpen;
    }

    private void imgAddSelectTypeHandle(int imgType)
    {
        // Mode 1 goes straight to the camera; any other mode shows a sheet with album and camera.
        if (imgType == 1)
        {
            jumpSystemCamera();
        }
        else
        {
            new ActionSheetDialog(activity)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("从相册选择图片",
                            ActionSheetDialog.SheetItemColor.Black, 15,
                            new ActionSheetDialog.OnSheetItemClickListener()
                            {
                                @Override
                                public void onClick(int which)
                                {
                                    ImageSelectorHelper.getInstance(activity)
                                            .executeMultiImage(1, punchcardImgList, true);
                                }
                            })
                    .addSheetItem("拍照",
                            ActionSheetDialog.SheetItemColor.Black, 15,
                            new ActionSheetDialog.OnSheetItemClickListener()
                            {
                                @Override
                                public void onClick(int which)
                                {
                                    jumpSystemCamera();
                                }
                            })
                    .show();
        }
    }

    /**
     * 跳转到系统相机
     */
    private void jumpSystemCamera()
    {
        // Only starts when some app can handle the capture intent, and the temporary output file
        // must exist before the camera is launched.
        Intent captureInent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureInent.resolveActivity(activity.getPackageManager()) != null)
        {
            try
            {
                // An IOException is only printed; the exists check below decides whether to go on.
                mTmpFile = FileUtils.createTmpFile(activity);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists())
            {
                initCAMERA(captureInent);
            }
            else
            {
                ToastUtils.showShort(R.string.mis_error_image_not_exist);
            }
        }
        else
        {
            ToastUtils.showShort(R.string.mis_msg_no_camera);
        }
    }

    /**
     * 跳转相机
     */
    private void initCAMERA(Intent intent) {
        // From API 23 the CAMERA permission is checked at runtime; when it is missing, this intent
        // is dropped and the permission result starts a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                else
                {
                    startCamera(intent);
                }
            } catch (Exception e)
            {
                ToastUtils.showShort("权限操作失败");
            }
        }
        else
        {
            startCamera(intent);
        }
    }


    /**
     * 打开相机
     *
     * @param intent
     */
    private void startCamera(Intent intent) {
        // Below API 24 a file Uri can be passed to the camera; from 24 a file Uri in an intent
        // throws, so a MediaStore content Uri for the same path is inserted and read/write grants
        // are added.
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            startActivityForResult(intent, Constant.REQUEST_CAMERA);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // Grants write access on the inserted Uri to the named package before the camera is
            // started.
            activity.grantUriPermission("cn.symedor.brivirel", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Constant.REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // A false rationale after a denial means the system will not ask again, so the
                // user is offered the app settings instead.
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A fresh capture intent is used because the one from initCAMERA was not kept;
                    // startCamera adds the output Uri.
                    startCamera(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                } else if (!b) {
                    new AlertDialog(activity).builder()
                            .setTitle("提示")
                            .setMsg("您已经拒绝权限申请，是否手动设置所需权限的状态？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                }
                            })
                            .show();
                }
                break;

            case REQUEST_CODE_ASK_PERMISSIONS:
                //通过shouldShowRequestPermissionRationale 判断是否勾选禁止后不再询问
                boolean b2 = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0]);
                //判断权限是否已经 授权
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted location is only logged; the location client is started by the map
                    // through activate.
                    XLog.d("允许后有权限");
                } else if (!b2) {
                    // A permanent denial leads to the settings dialog; a plain denial shows
                    // nothing.
                    showLocationDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void showLocationDialog()
    {
        // Offers to open the app's details settings so location can be granted by hand.
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("无法获取位置信息，请允许脉门获取你的位置信息")
                .setPositiveButton("去设置", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    }
                })
                .show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picks and captures leave the current
        // images as they are.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.REQUEST_SELECT_IMAGE) {//获取列表返回来的图片路径
                if (data == null) {
                    return;
                }
                // Album results come back as the select_result string list in the extras and
                // replace the whole image list.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                punchcardImgList = bundle.getStringArrayList("select_result");
                if (null != punchcardImgList && punchcardImgList.size() > 0) {
                    //刷新图片集合
                    attendanceRemarkAlertDialog.setPunchcardImgList(punchcardImgList);
                    return;
                }
            } else if (requestCode == Constant.REQUEST_CAMERA) {
                //拍照后，返回来的地址
                String imgPath = mTmpFile.getAbsolutePath();

                // The photo path is that of mTmpFile, which the camera wrote to through
                // EXTRA_OUTPUT.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.showShort("拍摄异常");
                    return;
                }

                // A capture replaces the list with that single photo rather than adding to it.
                punchcardImgList = new ArrayList<>();
                punchcardImgList.add(imgPath);
                if (null != punchcardImgList && punchcardImgList.size() > 0) {
                    attendanceRemarkAlertDialog.setPunchcardImgList(punchcardImgList);
                    return;
                }
            } else {
                //外勤签到地点调整返回
                if (requestCode == Constant.SELECT_CITY_REQUEST_CODE)
                {
                    // The picker returns its choice as JSON under the json key, parsed into
                    // LocationListItemBean.
                    String resultLocationStr = data.getStringExtra("json");
                    if (!TextUtils.isEmpty(resultLocationStr))
                    {
                        LocationListItemBean locationListItemBean = GsonUtils.parseJson(resultLocationStr, LocationListItemBean.class);
                        if (null != locationListItemBean)
                        {
                            LatLonPoint llpt = locationListItemBean.getLatLonPoint();
                            if (null != llpt)
                            {
                                // 进行了地点调整
                                isLocationAdjust = true;
                                // 转换为国测局（GCJ-02）坐标
                                currentLatitude = llpt.getLatitude();
                                // The picked point is passed through gps84_To_Gcj02 and the
                                // result's coordinates become the sign-in position.
                                currentLongitude = llpt.getLongitude();
                                Gps gps = PositionUtil.gps84_To_Gcj02(currentLatitude, currentLongitude);
                                currentLatitude = gps.getWgLat();
                                currentLongitude = gps.getWgLon();

                                poiName = locationListItemBean.getLocationStr();
                                addressDetail = locationListItemBean.getLocationDetailStr();

                                // Moves the marker and camera to the picked place; both need
                                // initMap to have run.
                                locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));

                                if (null != tvLocationStr)
                                {
                                    tvLocationStr.setText(poiName + "，" + addressDetail);
                                }
                            }
                        }
                    }
                    XLog.d("============");
                }
                // Every other request code returns here, so only an album result with a null or
                // empty list reaches the log below.
                return;
            }
            XLog.e("AttendancePunchcardFragment 中 attendanceRemark 方法：获取图片路径失败，punchcardImgList size == 0");
        }
    }


    /**
     * 初始化版本适配
     */
    private void initPermission()
    {
        // On API 23 and later, location permission is requested once the activity exists; older
        // versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {

            try {
                if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION},
                            REQUEST_CODE_ASK_PERMISSIONS);
                }
                else {
                    XLog.d("有权限");
                }
            } catch (Exception e)
            {
                ToastUtils.showShort("权限操作失败");
            }
        }
    }

    /**
     * 选择考勤日期
     */
    private void selectAttendanceDate()
    {
        // Opens the calendar on the selected day. The chosen date is zero-padded, so month 3 and
        // day 9 become 03 and 09, shown with dots, stored with dashes and used to reload the list.
        // Any older dialog is dismissed first so only one is open.
        if (!TextUtils.isEmpty(selectDateStr))
        {
            long selectTime = DateUtils.getTimeInMillis(selectDateStr, DateUtils.FORMAT_YMD);
            if (null != calendarAlertDialog)
            {
                calendarAlertDialog.dismiss();
                calendarAlertDialog = null;
            }
            calendarAlertDialog = new CalendarAlertDialog(activity);
            calendarAlertDialog.builder().setSelectTime(selectTime)
                    .setCancelable(false)
                    .setButtonOk(new CalendarAlertDialog.OnCalendarDateAction()
                    {
                        @Override
                        public void onCalendarDate(int year, int month, int dayOfMonth)
                        {
                            String yearStr = String.valueOf(year);
                            String monthStr = "";
                            // Values of 10 and above already have two digits; smaller ones get a
                            // leading zero.
                            if (month > 9)
                            {
                                monthStr = String.valueOf(month);
                            }
                            else
                            {
                                monthStr = "0" + String.valueOf(month);
                            }
                            String dayStr = "";
                            if (dayOfMonth > 9)
                            {
                                dayStr = String.valueOf(dayOfMonth);
                            }
                            else
                            {
                                dayStr = "0" + String.valueOf(dayOfMonth);
                            }

                            String selectDateFormatStr = yearStr + "." + monthStr + "." + dayStr;
                            tvAttendancePuchcardDate.setText(selectDateFormatStr);

                            //形成获取打卡结果需要传递的参数
                            selectDateStr = yearStr + "-" + monthStr + "-" + dayStr;

                            getAttendancePunchListData(selectDateStr);
                        }
                    }).show();
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the bindings; the root view field is kept, so onCreateView reuses it and binds
        // again.
        unbinder.unbind();
    }


    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener)
    {
        // Called by the map when its location layer is enabled; the flag makes the next good fix
        // recentre the camera.
        isActive = true;

        if (mlocationClient == null)
        {
            // The client is built once per activation with high accuracy, 2000 ms updates and
            // address lookup, which onLocationChanged needs for poiName and addressDetail.
            mlocationClient = new AMapLocationClient(getActivity());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setInterval(2000);
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);

            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            //启动定位
            mlocationClient.startLocation();
        }
    }


    @Override
    public void deactivate()
    {
        // Stops and frees the client and clears the field, so the next activate builds a new one.
        if (mlocationClient != null)
        {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation)
    {

        // Fixes are ignored once the user has picked a place, so the picked position is not
        // overwritten by GPS.
        if (null != amapLocation && (!isLocationAdjust))
        {
            // Error code 0 is a good fix: the address fields, coordinates, marker and label are
            // updated from it.
            if (amapLocation.getErrorCode() == 0)
            {
                mvFieldAttendance.setOnClickListener(this);

                String cityCode = amapLocation.getCityCode();//城市编码
                String province = amapLocation.getProvince();//省信息
                String city = amapLocation.getCity();//城市信息
                String district = amapLocation.getDistrict();//城区信息
                addressDetail = amapLocation.getAddress();
                String street = amapLocation.getStreet();//街道信息
                String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                String description = amapLocation.getDescription();
                String buildingId = amapLocation.getBuildingId();
                String floor = amapLocation.getFloor();
                String locationDetail = amapLocation.getLocationDetail();
                int satellites = amapLocation.getSatellites();
                poiName = amapLocation.getPoiName();//地址名称
                String aoiName = amapLocation.getAoiName();

                int locationType = amapLocation.getLocationType();

                currentLongitude = amapLocation.getLongitude();//获取经度
                currentLatitude = amapLocation.getLatitude();//获取纬度
                float accuracy = amapLocation.getAccuracy();

                //首次定位时把视角移到当前位置
                if (isActive)
                {
                    // Only the first fix after activate moves the camera, at zoom 19; later fixes
                    // only move the marker.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                    isActive = false;
                }


                // locMarker was added by initMap, which runs before the map can call activate.
                locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));


                XLog.i("****************************************************************************");
                XLog.i("cityCode：" + cityCode);
                XLog.i("province：" + province);
                XLog.i("city：" + city);
                XLog.i("district：" + district);
                XLog.i("addressDetail：" + addressDetail);
                XLog.i("street：" + street);
                XLog.i("streetNum：" + streetNum);
                XLog.i("description：" + description);
                XLog.i("buildingId：" + buildingId);
                XLog.i("floor：" + floor);
                XLog.i("locationDetail：" + locationDetail);
                XLog.i("satellites：" + String.valueOf(satellites));
                XLog.i("poiName：" + poiName);
                XLog.i("aoiName：" + aoiName);
                XLog.i("currentLatitude：" + String.valueOf(currentLatitude));
                XLog.i("currentLongitude：" + String.valueOf(currentLongitude));
                XLog.i("****************************************************************************");

                if (null != tvLocationStr)
                {
                    tvLocationStr.setText(poiName + "，" + addressDetail);
                }
            }
            else
            {
                // Codes 4 and 12 get their own log messages; any other code is logged generically.
                if (amapLocation.getErrorCode() == 4)
                {
                    XLog.e("AmapError：网络连接异常，请检查网络" +
                            "\nErrCode：" + String.valueOf(amapLocation.getErrorCode()) +
                            "\nErrInfo：" + amapLocation.getErrorInfo());
                }
                else if (amapLocation.getErrorCode() == 12)
                {
                    XLog.e("AmapError：缺少定位权限，请设置定位权限" +
                            "\nErrCode：" + String.valueOf(amapLocation.getErrorCode()) +
                            "\nErrInfo：" + amapLocation.getErrorInfo());
                }

                else
                    {
                        XLog.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }

            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The map view exists only after field mode was entered, so each lifecycle call is passed
        // on only when it is non-null.
        if (null != mvFieldAttendance)
        {
            mvFieldAttendance.onResume();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (null != mvFieldAttendance)
        {
            mvFieldAttendance.onPause();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the fragment's bundle.
        if (null != mvFieldAttendance)
        {
            mvFieldAttendance.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (null != mvFieldAttendance)
        {
            mvFieldAttendance.onDestroy();
        }

        // Frees the location client if deactivate did not already clear it.
        if (null != mlocationClient)
        {
            mlocationClient.onDestroy();
        }
    }


    /**
     * Created with the looper of the thread that builds the fragment, so results posted by
     * executor threads are handled there. It routes each result by what code and chains follow-up
     * requests.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING:
                    ReponseBean signinSetResultBean = (ReponseBean) msg.obj;
                    int fieldServiceSetStatus = signinSetResultBean.getStatus();

                    // Status 0 carries the settings; resetAddress 0 hides the location-adjust
                    // link, and any other value shows it and wires it to onClick.
                    if (fieldServiceSetStatus == 0)
                    {
                        fieldServiceSetBean = (FieldServiceSetBean) signinSetResultBean.getResultObject();
                        int resetAddress = fieldServiceSetBean.getResetAddress();
                        rangeDistance = fieldServiceSetBean.getRangeDistance();
                        allowAlbum = fieldServiceSetBean.getAllowAlbum();

                        if (resetAddress == 0)
                        {
                            tvLocationAdjust.setVisibility(View.GONE);
                        }
                        else
                        {
                            tvLocationAdjust.setOnClickListener(AttendancePunchcardFragment.this);
                            tvLocationAdjust.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                    {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 获取外勤签到设置信息的网络请求失败 -");
                    }
                    break;
                case CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN_COUNT:
                    // The loading dialog is closed here before any check, which also ends the
                    // loading started for a field sign-in.
                    DialogTool.dismissLoadingDialog();
                    ReponseBean signInCountResultBean = (ReponseBean) msg.obj;
                    // The view is null after unbind; the result is then dropped.
                    if (null == tvFieldAttendanceCount)
                    {
                        break;
                    }
                    int countStatus = signInCountResultBean.getStatus();

                    if (countStatus == 0)
                    {
                        FieldServiceCountResponseBean fieldServiceCountResponseBean = (FieldServiceCountResponseBean) signInCountResultBean.getResultObject();
                        int count = fieldServiceCountResponseBean.getCount();


                        // A count of 0 shows the not-signed-in text; for example 3 shows a text
                        // that includes the number 3.
                        if (count == 0)
                        {
                            tvFieldAttendanceCount.setText("今日你还未签到");
                        }
                        else
                        {
                            tvFieldAttendanceCount.setText("今天签到" + String.valueOf(count) + "次");
                        }


                    }
                    else
                    {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 获取外勤签到次数的网络请求失败 -");
                    }
                    break;


                case CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN:
                    ReponseBean fieldServiceSignInResultBean = (ReponseBean) msg.obj;
                    int fieldServiceSignInStatus = fieldServiceSignInResultBean.getStatus();

                    // A good sign-in starts a count refresh, whose result closes the loading
                    // dialog and updates the text.
                    if (fieldServiceSignInStatus == 0)
                    {
                        fieldServiceSignInCount();
                    }
                    else
                    {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 外勤签到的网络请求失败 -");
                    }
                    break;


                case CODE_ATTENDANCE_PUNCH_LIST:
                    // Success stores the list, passes it with the rule and day start to the
                    // adapter, then shows the rest-day panel when empty or tries a fast punch when
                    // not.
                    DialogTool.dismissLoadingDialog();
                    ReponseBean punchListResult = (ReponseBean) msg.obj;
                    int pushListResultStatus = punchListResult.getStatus();

                    if (pushListResultStatus == 0)
                    {
                        attendancePunchList = (ArrayList<AttendanceInfoResponseBean>) punchListResult.getResultObject();

                        //根据返回来的结果，刷新adapter
                        attendancePunchcardAdapter.setData(attendanceRuleDetailBean, startTime,
                                attendancePunchList);

                        if (null != attendancePunchList && attendancePunchList.size() > 0)
                        {
                            rlytAttendanceRest.setVisibility(View.GONE);

                            // Fast punch is tried after each successful list load, so a reload
                            // after a manual punch checks the stored flag again.
                            judgeIsFastPunch(attendancePunchList, startTime);
                        }
                        else
                        {
                            rlytAttendanceRest.setVisibility(View.VISIBLE);
                        }

                    }
                    else
                    {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 管理员判断的网络请求失败 -");
                    }
                    break;
                case CODE_ATTENDANCE_PUNCH_SAVE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean punchSaveResult = (ReponseBean) msg.obj;
                    int punchSaveResultStatus = punchSaveResult.getStatus();

                    // Status 0 shows a result dialog, orange for work status 1 and blue otherwise,
                    // then records the fast-punch flag and reloads the same day.
                    if (punchSaveResultStatus == 0)
                    {

                        AttendancePunchSaveResponseBean attendancePunchSaveResponseBean = (AttendancePunchSaveResponseBean) punchSaveResult
                                .getResultObject();
                        //获取打卡时间
                        long punchTime = attendancePunchSaveResponseBean.getPunchTime();
                        //获取打卡类型
                        int punchCardType = attendancePunchSaveResponseBean.getPunchType();
                        int workStatus = attendancePunchSaveResponseBean.getStatus();

                        int colorResId;
                        if (workStatus == 1)
                        {
                            colorResId = R.color.theme_orange_color;
                        }
                        else
                        {
                            colorResId = R.color.theme_blue_color;
                        }
                        String punchTypeStr = getPunchCardType(punchCardType, workStatus);

                        AttendancePunchcardAlertDialog attendancePunchcardAlertDialog = new
                                AttendancePunchcardAlertDialog(activity);
                        attendancePunchcardAlertDialog.builder()
                                .setPunchcardAlertDialogBg(colorResId)
                                .setTitle("打卡成功")
                                .setWorkTypeStr(punchTypeStr)
                                .setPunchcardTimeStr(DateUtils.getDate(punchTime, DateUtils.FORMAT_HM))
                                .setButtonMeKnow("我知道了").show();

                        //进行打卡后的状态保存，主要给极速考勤使用
                        saveFastPunchStatus(punchTime, punchCardType, workStatus);

                        //再次获取考勤列表
                        getAttendancePunchListData(selectDateStr);
                    }
                    else
                    {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤打卡的网络请求失败 -");
                    }
                    break;
                default:
                    // Unknown codes only close the loading dialog.
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };


    /**
     * 外勤签到的设置数据
     */
    private void obtainSigninGroupInfo()
    {
        // Every background request follows this pattern: call on the IO executor, drop a null
        // response, and post it with its what code. This one also drops the result when the host
        // activity is gone or finishing.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {

                ReponseBean attendancePunchListResult = AttendanceNetWorkManage.getInstance().getSigninGroupInfo(clientID, groupID);
                if (null == attendancePunchListResult)
                {
                    return;
                }
                if (null == handler)
                {
                    return;
                }

                Activity hostActivity = getActivity();
                if (null == hostActivity || hostActivity.isFinishing())
                {
                    return;
                }
                Message message = Message.obtain();
                message.obj = attendancePunchListResult;
                message.what = CODE_GET_ATTENDANCE_SIGNIN_GROUP_SETTING;

                handler.sendMessage(message);


            }
        });
    }

    /**
     * 外勤签到的次数
     */
    private void fieldServiceSignInCount()
    {
        // The date parts are computed on the calling thread and captured as finals for the
        // runnable.
        long currentTime = AttendanceConstant.getCurrentTime();
        final String year = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
        final String month = DateUtils.getDate(currentTime, DateUtils.FORMAT_M);
        final String day = DateUtils.getDate(currentTime, DateUtils.FORMAT_d);


        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {

                // Asks for today's sign-in count for this member and group.
                ReponseBean attendancePunchListResult = AttendanceNetWorkManage.getInstance().fieldServiceSignInCount(clientID, groupID, year, month, day);
                if (null == attendancePunchListResult)
                {
                    return;
                }
                if (null == handler)
                {
                    return;
                }

                Message message = Message.obtain();
                message.obj = attendancePunchListResult;
                message.what = CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN_COUNT;

                handler.sendMessage(message);

            }
        });

    }

    /**
     * 外勤签到
     */
    private void fieldServiceSignIn(final FieldServiceSignInRequsetBean fieldServiceSignInRequsetBean)
    {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // Posts the sign-in result; a null response is dropped and then no handler branch
                // closes the loading dialog.
                ReponseBean attendancePunchListResult = AttendanceNetWorkManage.getInstance().fieldServiceSignIn(fieldServiceSignInRequsetBean);
                if (null == attendancePunchListResult)
                {
                    return;
                }
                if (null == handler)
                {
                    return;
                }

                Message message = Message.obtain();
                message.obj = attendancePunchListResult;
                message.what = CODE_ATTENDANCE_FIELD_SERVICE_SIGN_IN;

                handler.sendMessage(message);

            }
        });

    }

    /**
     * 获取考勤列表数据
     */
    private void getAttendancePunchListData(String selectDateStr)
    {
        // Builds the day bounds by appending the first and last millisecond to the date text, then
        // stores them in fields that the runnable and the list handler read, so they hold the
        // bounds of the latest call.
        String selectDay = selectDateStr + " 00:00:00:000";
        String selectEndDay = selectDateStr + " 23:59:59:999";

        startTime = DateUtils.getTimeInMillis(selectDay, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(selectEndDay, DateUtils.FORMAT_FULL);


        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {

                // The request also carries attendanceID, which is set only in punch mode.
                ReponseBean attendancePunchListResult = AttendanceNetWorkManage.getInstance().getAttendancePunchList
                        (clientID, groupID, startTime, endTime, attendanceID);
                if (null == attendancePunchListResult)
                {
                    return;
                }
                if (null == handler)
                {
                    return;
                }

                Message message = Message.obtain();
                message.obj = attendancePunchListResult;
                message.what = CODE_ATTENDANCE_PUNCH_LIST;

                handler.sendMessage(message);

            }
        });
    }

    /**
     * 考勤打卡
     *
     * @param attendancePunchSaveRequestBean
     */
    private void attendancePunchSave(final AttendancePunchSaveRequestBean attendancePunchSaveRequestBean)
    {
        // Manual submissions are sent with fastPunch 0, and the bean is kept so the save result
        // can be compared with its shift.
        attendancePunchSaveRequestBean.setFastPunch(0);
        savePunchBean(attendancePunchSaveRequestBean);

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {

                // The result reaches the handler as CODE_ATTENDANCE_PUNCH_SAVE; a null response is
                // dropped.
                ReponseBean attendancePunchSaveResult = AttendanceNetWorkManage.getInstance().attendancePunchSave
                        (attendancePunchSaveRequestBean);
                if (null == attendancePunchSaveResult)
                {
                    return;
                }
                if (null == handler)
                {
                    return;
                }

                Message message = Message.obtain();
                message.obj = attendancePunchSaveResult;
                message.what = CODE_ATTENDANCE_PUNCH_SAVE;

                handler.sendMessage(message);

            }
        });
    }

    public void setDieldServiceSetData(FieldServiceSetBean fieldServiceSetBean)
    {
        // Applies field settings given by a caller, the same way as the handler's settings branch,
        // except that the bean is not stored and the link is left alone while views are unbound.
        if (null != fieldServiceSetBean)
        {

            int resetAddress = fieldServiceSetBean.getResetAddress();
            rangeDistance = fieldServiceSetBean.getRangeDistance();
            //是否允许从相册选图，1为允许
            allowAlbum = fieldServiceSetBean.getAllowAlbum();

            if (null != tvLocationAdjust)
            {

                if (resetAddress == 0)
                {
                    tvLocationAdjust.setVisibility(View.GONE);
                }
                else
                {
                    tvLocationAdjust.setOnClickListener(AttendancePunchcardFragment.this);
                    tvLocationAdjust.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private int convertType(int type)
    {
        // Maps rule photo type to dialog image mode: 0 gives 1, 1 gives 2, and any other value,
        // such as 2, gives 0.
        int resultType = 0;
        switch (type)
        {
            case 0:
                resultType = 1;
                break;
            case 1:
                resultType = 2;
                break;
        }
        return resultType;
    }
}
