/*
 * Runs the sign-in screen, which has three tabs switched by a radio group: sign in at the current
 * map location, the user's own sign-ins for one day, and which team members did or did not sign in
 * that day. Start-up reads clientID, groupID and userName, then asks in the background for the
 * settings, the admin check, the member directory and the day's count, and applies each reply on
 * the UI thread. Location fixes fill the address fields and start a nearby POI search, whose first
 * hit becomes locationPositionBean, the value the sign-in button hands to the publish screen.
 */
package cn.symedor.brivirel.newsolution.ui.newsignin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.JudgeAdminLevelResultBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.LocationPositionBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInCountRequestBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInCountResultBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInListBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInLocationInfoRequestBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.SignInLocationInfoResultBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.beans.TeamStatisticsResultBean;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.JudgeAdminLevelTask;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInFootprintTask;
import cn.symedor.brivirel.newsolution.ui.newsignin.tasks.SignInTeamStatisticsTask;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.AMapLocUtils;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.Gps;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.PositionUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 签到
 */

public class SignInMainActivity extends BaseExtActivity implements LocationSource, AMap.OnCameraChangeListener, AMapLocationListener, View.OnClickListener
        , PoiSearch.OnPoiSearchListener, MyFootprintsAdapter.IActionOnclick, TeamStatisticsAdapter.IActionOnclick {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;//返回主聊天界面
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.btn_sign_in_setting)
    Button btnSignInSetting;//签到设置
    @BindView(R.id.tv_singin_time)
    TextView tvSingInTime;//当前时间
    @BindView(R.id.tv_singin_date)
    TextView tvSingInDate;//当前日期
    @BindView(R.id.tv_singin_name)
    TextView tvSingInName;//当前用户昵称
    /**
     * Shows signIncount, which comes from the count request and goes up by one after each publish
     * that returns RESULT_OK.
     */
    @BindView(R.id.tv_singin_frequency)
    TextView tvSingInFrequency;//总签到次数
    /**
     * Clickable with a listener only when resetAddress is not 0. Both the settings reply and the
     * settings-screen result set this.
     */
    @BindView(R.id.tv_location_adjust)
    TextView tvLocationAdjust;//地点微调
    /**
     * Shows the same signTimeText as tvSingInTime; setSignInData refreshes both together.
     */
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;//当前时间
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;//地址
    /**
     * Made visible in initComponent and hidden only when onPoiSearched builds a location, so it
     * stays up while no POI reply with code 1000 has arrived.
     */
    @BindView(R.id.pb_location)
    ProgressBar pbLocation;//定位进度
    /**
     * The permission dialog's confirm button makes this unclickable, and onResume makes it
     * clickable again once the location check returns.
     */
    @BindView(R.id.tv_signin_btn)
    TextView tvSignInBtn;//签到按钮
    @BindView(R.id.rg_sign_in)
    RadioGroup rgSignIn;//签到
    @BindView(R.id.rb_sign_in)
    RadioButton rbSignIn;//签到
    @BindView(R.id.rb_my_footprints)
    RadioButton rbMyFootPrints;//我的足迹
    @BindView(R.id.rb_team_statistics)
    RadioButton rbTeamStatistics;//团队统计
    @BindView(R.id.rlyt_sign_in)
    RelativeLayout rlytSignIn;//签到布局
    @BindView(R.id.rlyt_my_footprints)
    RelativeLayout rlytMyFootprints;//我的足迹
    @BindView(R.id.rlyt_team_statistics)
    RelativeLayout rlytTeamStatistics;//团队统计
    @BindView(R.id.rlyt_my_footprints_date)
    RelativeLayout rlytMyFootprintsDate;//我的足迹选择日期布局
    @BindView(R.id.tv_my_footprints_date)
    TextView tvMyFootprintsDate;//我的足迹选择日期
    @BindView(R.id.rlv_my_footprints)
    RecyclerView rlvMyFootprints;//我的足迹列表
    @BindView(R.id.tv_empty_my_footprints)
    TextView tvEmptyMyFootprints;//我的足迹空记录
    @BindView(R.id.rlyt_team_statistics_date)
    RelativeLayout rlytTeamStatisticsDate;//团队统计选择日期布局
    @BindView(R.id.tv_team_statistics_date)
    TextView tvTeamStatisticsDate;//团队统计选择日期
    @BindView(R.id.rlyt_already_sign_in)
    RelativeLayout rlytAlreadySignIn;//已签到团队统计
    @BindView(R.id.tv_sign_in_num)
    TextView tvAlreadySignInNum;   //已签到人数
    @BindView(R.id.tv_sign_in_text)
    TextView tvAlreadySignInText; //已签到
    @BindView(R.id.rlyt_no_sign_in)
    RelativeLayout rlytNoSignIn;//未签到团队统计
    @BindView(R.id.tv_no_sign_in_num)
    TextView tvNoSignInNum;   //未签到人数
    @BindView(R.id.tv_no_sign_in_text)
    TextView tvNoSignInText; //未签到
    @BindView(R.id.rlv_team_statistics)
    RecyclerView rlvTeamStatistics;//团队统计列表
    @BindView(R.id.tv_empty_team_statistics)
    TextView tvEmptyTeamStatistics; //团队统计空记录
    /**
     * Shown only on the unsigned sub-list, when that list is non-empty and the selected day equals
     * today.
     */
    @BindView(R.id.rlyt_must_remind)
    RelativeLayout rlytMustRemind;//必达提醒布局
    @BindView(R.id.tv_must_remind)
    TextView tvMustRemind; //团队统计必达提醒

    //************************ 地图声明************************
    private MapView mapSignin;
    /**
     * Looked up by hand, not bound. Its click listener is attached only after the first successful
     * fix, so tapping it earlier does nothing.
     */
    private ImageView mapZoom;
    private AMap aMap;
    /**
     * Set to true in onResume when the one-shot location check returns error code 0. activate
     * starts the location client only if this is already true; if not, onResume starts the client
     * later.
     */
    private boolean isHasPermission;//权限
    private AMapLocationClientOption mLocationOption;//定位的客户端参数
    /**
     * Created lazily in activate and stopped, destroyed and nulled in deactivate. onResume's null
     * check covers the time before activate runs.
     */
    private AMapLocationClient mlocationClient;//定位客户端
    /**
     * Added in initComponent at currentLatitude and currentLongitude, which are still 0.0 then. It
     * moves on each accepted fix and on a place picked in the city selector.
     */
    private Marker locMarker; //定位图标标记；

    /*******************     我的足迹、团队统计 ********************************/
    private ArrayList<SignInListBean> myFootprintsBeenList;      //我的足迹列表
    /**
     * Members who signed in on the chosen team day. Each entry carries a client ID that the
     * adapters and itemOnClickAlreadySignIn resolve through groupMemberHashMap.
     */
    private ArrayList<SignInListBean> alreadySignInList;   //已签到团队列表
    /**
     * Holds only client IDs; names and avatars come from groupMemberHashMap when the grid is shown
     * or when a reminder is sent.
     */
    private ArrayList<String> unSignInClientList; //未签到团队列表
    private MyFootprintsAdapter myFootprintsAdapter;    //我的足迹adapter
    private NoSignInMemberAdapter noSignInMemberAdapter; //未签到的成员adapter
    private TeamStatisticsAdapter teamStatisticsAdapter; //已签到的成员

    /**
     * The three footprint date parts start from currentTime in initComponent and are later
     * replaced by the strings the date dialog returns. Together they build the date label and the
     * request.
     */
    private String myFootprintsYear;   //我的足迹选择某个日期的年
    private String myFootprintsMonth;//我的足迹选择某个日期的月
    private String myFootprintsDay; //我的足迹选择某个日期的日
    /**
     * True after a successful footprint load, so returning to the tab reuses myFootprintsBeenList
     * and does not ask the server again. A publish that returns RESULT_OK sets it back to false,
     * which forces a reload.
     */
    private boolean isOnClickMyFootprintsDay = false;//我的足迹选择日期是否被点击
    private String teamStatisticsYear;   //团队统计选择某个日期的年
    private String teamStatisticsMonth;//团队统计选择某个日期的月
    private String teamStatisticsDay; //团队统计选择某个日期的日
    /**
     * setTeamStatisticsData reuses this after every reload, so the sub-list the user last chose (0
     * unsigned, any other value signed) stays selected when the date changes.
     */
    private int teamStatisticsSelectStatus = 1;    //已签到、未签到选择状态 0：未签到 1：已签到

    /**
     * Keyed by client ID and shared with both team adapters through setData, which is how their
     * rows find names and avatars.
     */
    private HashMap<String, OrgStrMemberItem> groupMemberHashMap;//组织架构成员HashMap
    //***************************************************
    private String city;//城市
    /**
     * These start as empty strings and are overwritten on every accepted fix. Both branches of
     * onPoiSearched and the place-picker result copy them into locationPositionBean.
     */
    private String province = "", district = "", addressDetail = "", street = "", streetNum = "", description = "";//省市区,详细地址,街道,街道编号
    private String cityCode, clientID, groupID, settingID, userName, signTimeText, signDateText;
    /**
     * The adjusted time in milliseconds: the stored "dTimeStamp" offset plus the device clock.
     * setSignInData recomputes it, and it sets the default dates and decides whether a team date
     * counts as today.
     */
    private long currentTime;
    /**
     * Set by accepted location fixes or by a picked place. Once a place is picked,
     * isLocationAdjust keeps later fixes from overwriting it.
     */
    private double currentLatitude, currentLongitude;
    /**
     * Defaults used until the settings reply arrives (1, 1, 500). onActivityResult uses the same
     * defaults when the settings screen returns without these extras. rangeDistance is also passed
     * to the place picker as its search bound.
     */
    private int signIncount = 0, allowAlbum = 1, resetAddress = 1, rangeDistance = 500;//总签到次数,允许上传相册,允许地点微调,地点限制范围
    private PoiSearch.Query query;
    /**
     * isActive, when true, makes the next accepted fix move the camera to zoom 19 and then clears
     * itself. isLocationAdjust, when true, makes onLocationChanged ignore fixes.
     */
    private boolean isFirstTime, isActive, isLocationAdjust = false;
    private MyLocationStyle myLocationStyle;
    /**
     * Null until the first POI reply or a picked place. While it is null, the sign-in button shows
     * a message or the permission prompt and does not open the publish screen.
     */
    private LocationPositionBean locationPositionBean;

    /**
     * Stays 0 until the admin reply arrives, so switching back to the sign-in tab before then
     * hides the settings button.
     */
    private int isSignInAdmin;//是否有签到设置权限 1：有 0：没有

    /**
     * One dialog shared by the footprint, team and admin requests. Any of their replies dismisses
     * it, and the two list loaders recreate it if it is null.
     */
    private ProgressDialog progressDialog; //进度条

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // mapSignin.onCreate must receive savedInstanceState before initComponent calls getMap.
        // The MapView's other lifecycle calls are forwarded in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        setContentView(R.layout.activity_signin_main);
        mapSignin = (MapView) findViewById(R.id.map_signin);
        mapZoom = (ImageView) findViewById(R.id.map_zoom);
        mapSignin.onCreate(savedInstanceState);
        isFirstTime = true;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, clientID, groupID and userName stay null, and the requests started in
        // initComponent are sent with those null values.
        if (bundle != null) {
            this.clientID = bundle.getString("clientID");
            this.groupID = bundle.getString("groupID");
            this.userName = bundle.getString("userName");
        }
    }

    @Override
    public void initComponent() {
        // The settings request, the admin check and the directory load all start before any view
        // is set up. Their replies touch views only on the UI thread, after this method has
        // returned.
        super.initComponent();

        // Created up front, but the footprint and team loaders still recreate it if it is null.
        progressDialog = new ProgressDialog(this);

        obtainSignInLocationInfo(clientID, groupID);

        pbLocation.setVisibility(View.VISIBLE);

        judgeAdminLevel(clientID, groupID, 7);

        // Filled asynchronously by initData. Until that message arrives, lookups by client ID
        // return null, which the item handler does not guard against.
        groupMemberHashMap = new HashMap<>(16);
        // groupMemberHashMap has to exist before this call, because the handler writes into it
        // when the directory message arrives.
        initData();

        // The tab listener below checks isSelected, not the checked state, so the three selected
        // flags are set by hand here and kept in step on every switch.
        rbSignIn.setSelected(true);
        rlytSignIn.setVisibility(View.VISIBLE);
        rlytMyFootprints.setVisibility(View.GONE);
        rlytTeamStatistics.setVisibility(View.GONE);
        tvTitle.setText("签到");
        tvSingInName.setText(userName);

        // Passing 1 also requests the day's count. The call has to come before the date fields
        // below, because it sets the currentTime they are formatted from.
        setSignInData(1);

        myFootprintsYear = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
        myFootprintsMonth = DateUtils.getDate(currentTime, DateUtils.FORMAT_MM);
        myFootprintsDay = DateUtils.getDate(currentTime, DateUtils.FORMAT_dd);

        teamStatisticsYear = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
        teamStatisticsMonth = DateUtils.getDate(currentTime, DateUtils.FORMAT_MM);
        teamStatisticsDay = DateUtils.getDate(currentTime, DateUtils.FORMAT_dd);

        tvSignInBtn.setOnClickListener(this);
        ivBacktomain.setOnClickListener(this);

        /***********************我的足迹、团队统计 begin ************************/
        if (aMap == null) {
            aMap = mapSignin.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        // Sets the blue-dot refresh interval to 2000 ms, matching the location client interval set
        // in activate.
        myLocationStyle.interval(2000);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        // Makes the map call activate and deactivate on this activity, which starts and stops the
        // location client below.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setZoomInByScreenCenter(true);
        aMap.setMyLocationEnabled(true);//设置定位可点击
        aMap.setOnCameraChangeListener(this);

        // The marker starts at 0.0, 0.0 because no fix has arrived yet. onLocationChanged and the
        // place-picker result move it later.
        MarkerOptions markerOptions = getCurrentMark(currentLatitude, currentLongitude);
        locMarker = aMap.addMarker(markerOptions);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvMyFootprints.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rlvMyFootprints.setHasFixedSize(true);
        rlvMyFootprints.setItemAnimator(new DefaultItemAnimator());
        myFootprintsAdapter = new MyFootprintsAdapter(this);
        myFootprintsAdapter.setIAction(this);
        rlvMyFootprints.setAdapter(myFootprintsAdapter);
        myFootprintsAdapter.notifyDataSetChanged();

        // Both team adapters are built once and swapped onto rlvTeamStatistics by
        // setSelectTeamStatisticsStatus, so their data survives sub-list switches.
        teamStatisticsAdapter = new TeamStatisticsAdapter(this, clientID);
        noSignInMemberAdapter = new NoSignInMemberAdapter(this, clientID);

        rgSignIn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取选中radiobutton的Id

                switch (checkedId) {
                    case R.id.rb_sign_in:   //签到
                        // The selected-flag guard skips the work when this tab is already showing,
                        // for example when the same button is reported checked again.
                        if (!rbSignIn.isSelected()) {
                            rbSignIn.setSelected(true);
                            rbMyFootPrints.setSelected(false);
                            rbTeamStatistics.setSelected(false);
                            rlytSignIn.setVisibility(View.VISIBLE);
                            rlytMyFootprints.setVisibility(View.GONE);
                            rlytTeamStatistics.setVisibility(View.GONE);
                            tvTitle.setText("签到");
                            // Shows the count already held in signIncount without asking again;
                            // setSignInData(0) refreshes only the clock fields.
                            tvSingInFrequency.setText(String.valueOf(signIncount));
                            setSignInData(0);
                            // Uses isSignInAdmin as it is now. If the admin reply has not arrived,
                            // the value is 0 and the settings button stays hidden.
                            if (isSignInAdmin == 0) {
                                btnSignInSetting.setVisibility(View.GONE);
                            } else {
                                btnSignInSetting.setVisibility(View.VISIBLE);
                                btnSignInSetting.setOnClickListener(SignInMainActivity.this);
                            }
                        }
                        break;

                    case R.id.rb_my_footprints: //我的足迹
                        if (!rbMyFootPrints.isSelected()) {
                            rbSignIn.setSelected(false);
                            rbMyFootPrints.setSelected(true);
                            rbTeamStatistics.setSelected(false);
                            rlytSignIn.setVisibility(View.GONE);
                            rlytMyFootprints.setVisibility(View.VISIBLE);
                            rlytTeamStatistics.setVisibility(View.GONE);
                            tvTitle.setText("我的足迹");
                            btnSignInSetting.setVisibility(View.GONE);

                            // The date row gets its listener only once this tab has been opened,
                            // so it cannot open a picker earlier.
                            rlytMyFootprintsDate.setOnClickListener(SignInMainActivity.this);
                            String resultStr = myFootprintsYear + "年" + myFootprintsMonth + "月" + myFootprintsDay + "日";
                            tvMyFootprintsDate.setText(resultStr);

                            // After a successful load the cached list is shown as it is; otherwise
                            // the currently chosen day is fetched.
                            if (isOnClickMyFootprintsDay) {
                                if (myFootprintsBeenList != null && myFootprintsBeenList.size() > 0) {
                                    tvEmptyMyFootprints.setVisibility(View.GONE);
                                } else {
                                    tvEmptyMyFootprints.setVisibility(View.VISIBLE);
                                }
                                myFootprintsAdapter.setData(myFootprintsBeenList);
                            } else {
                                setMyFootprintsData(myFootprintsYear, myFootprintsMonth, myFootprintsDay);
                            }
                        }
                        break;

                    case R.id.rb_team_statistics://团队统计
                        if (!rbTeamStatistics.isSelected()) {
                            rbSignIn.setSelected(false);
                            rbMyFootPrints.setSelected(false);
                            rbTeamStatistics.setSelected(true);
                            rlytSignIn.setVisibility(View.GONE);
                            rlytMyFootprints.setVisibility(View.GONE);
                            rlytTeamStatistics.setVisibility(View.VISIBLE);
                            tvTitle.setText("团队足迹");
                            btnSignInSetting.setVisibility(View.GONE);

                            // Date, signed and unsigned rows get their listeners on entry; onClick
                            // handles all three.
                            rlytTeamStatisticsDate.setOnClickListener(SignInMainActivity.this);
                            rlytAlreadySignIn.setOnClickListener(SignInMainActivity.this);
                            rlytNoSignIn.setOnClickListener(SignInMainActivity.this);

                            String resultStr = teamStatisticsYear + "年" + teamStatisticsMonth + "月" + teamStatisticsDay + "日";
                            tvTeamStatisticsDate.setText(resultStr);
                            // Team data is fetched again every time the tab is opened. It is never
                            // cached the way footprints are.
                            setTeamStatisticsData(teamStatisticsYear, teamStatisticsMonth, teamStatisticsDay);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        /***********************我的足迹、团队统计 end ************************/
    }

    //初始化数据
    private void initData() {
        // Reads the member directory on an IO thread, since the cache call may block, and hands
        // the list to the main-thread handler, which fills groupMemberHashMap.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> groupAllMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupID, clientID, true);
                // Skips posting when there is no handler to receive the message.
                if (handler == null) return;
                Message message = Message.obtain();
                message.obj = groupAllMemberList;
                message.what = PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }

    public static final int PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE = 1;
    /**
     * Created during field initialisation on the thread that builds the activity, so handleMessage
     * runs on that thread's looper and can write groupMemberHashMap without racing the adapters.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE:
                    ArrayList<OrgStrMemberItem> groupAllMemberList;//组织架构成员
                    groupAllMemberList = (ArrayList<OrgStrMemberItem>) msg.obj;
                    // Entries are keyed by client ID, so a repeated ID keeps the last item in the
                    // list.
                    if (groupAllMemberList != null && groupAllMemberList.size() > 0) {
                        for (OrgStrMemberItem item : groupAllMemberList) {
                            String clientID = item.getClientID();
                            groupMemberHashMap.put(clientID, item);
                        }
                    } else {
                        // On a missing or empty directory, a single entry for the current user is
                        // stored, so the user's own footprint details still get a member item with
                        // the name from the bundle.
                        OrgStrMemberItem memberItem = new OrgStrMemberItem();
                        memberItem.setUserName(userName);
                        memberItem.setClientID(clientID);
                        groupMemberHashMap.put(clientID, memberItem);
                        KLog.e("sign in SignInMainActivity groupAllMemberList Cache error");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /************************ 已签到/去签到 **********************************/
    private void setSignInData(int needCount) {
        // Adds the stored "dTimeStamp" offset to device time; for example, an offset of 3000 and a
        // device time of 1,000,000 give 1,003,000. With no stored value,
        // PreferencesUtils.getLong's default decides the offset.
        currentTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
        signTimeText = DateUtils.getDate(currentTime, DateUtils.FORMAT_HM);
        signDateText = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD);
        tvSingInTime.setText(signTimeText);
        tvSingInDate.setText(signDateText);
        tvCurrentTime.setText(signTimeText);
        // Only initComponent passes 1. The tab switch, the sign-in button and a successful publish
        // pass 0, which refreshes the time and date fields only.
        if (needCount == 1) {
            // The count request uses FORMAT_Y, FORMAT_M and FORMAT_d, which differ from the
            // FORMAT_MM and FORMAT_dd used for the default tab dates.
            String year = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
            String month = DateUtils.getDate(currentTime, DateUtils.FORMAT_M);
            String day = DateUtils.getDate(currentTime, DateUtils.FORMAT_d);
            obtainSignInCount(clientID, groupID, year, month, day);
        }
    }

    /**
     * 我的足迹
     */
    private void setMyFootprintsData(final String year, final String month, final String day) {
        // With no network, only a message is shown; the list and the cached flag keep their
        // current values.
        if (!NetUtil.isHasNet(UnionApplication.getContext())) {
            ToastUtils.showShort("请检查网络是否通畅！");
        } else {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            // The dialog is shown before its message is set; both calls run on the UI thread
            // before the background task starts.
            progressDialog.show();
            progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The task's call runs on the IO executor. Only XZMessageException is
                        // caught, and it leads to the message in the catch block.
                        final ReponseBean reponseBean = new SignInFootprintTask(clientID, groupID, year, month, day).getSignInFootprintResultObject();
                        final int status = reponseBean.getStatus();
                        reponseBean.getInfo();
                        /**
                         * 更新ui
                         */
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                // Only status 0 replaces the list. Any other status keeps the old
                                // list and shows a failure message.
                                if (status == 0) {
                                    myFootprintsBeenList = (ArrayList<SignInListBean>) reponseBean.getResultObject();
                                    isOnClickMyFootprintsDay = true;
                                    // A null or empty result shows the empty label and still
                                    // passes that value to the adapter.
                                    if (myFootprintsBeenList != null && myFootprintsBeenList.size() > 0) {
                                        tvEmptyMyFootprints.setVisibility(View.GONE);
                                    } else {
                                        tvEmptyMyFootprints.setVisibility(View.VISIBLE);
                                    }
                                    myFootprintsAdapter.setData(myFootprintsBeenList);
                                } else {
                                    ToastUtils.showShort("请求失败,请稍后再试");
                                }
                            }
                        });
                    } catch (XZMessageException e) {
                        // The failure path also has to dismiss the dialog, or it would stay on
                        // screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 查看我的足迹详细信息
     * @param signInListBean
     */
    @Override
    public void itemOnClick(SignInListBean signInListBean) {
        // Looks up the current user's own entry, because every footprint in this list belongs to
        // the current user; signInID picks which record SignInDetailActivity shows.
        Bundle bundle = new Bundle();
        OrgStrMemberItem memberItem = groupMemberHashMap.get(clientID);
        String signInID = signInListBean.getSignInID();
        bundle.putString("clientID", clientID);
        bundle.putString("groupID", groupID);
        bundle.putString("signInID", signInID);
        bundle.putSerializable("memberItem", memberItem);
        IntentUtils.showActivity(SignInMainActivity.this, SignInDetailActivity.class, bundle);
    }

    /**
     * 获取团队统计
     */
    private void setTeamStatisticsData(final String year, final String month, final String day) {
        // Uses the same pattern as setMyFootprintsData: check for network, show the dialog, run
        // the task on an IO thread, and apply the result on the UI thread.
        if (!NetUtil.isHasNet(UnionApplication.getContext())) {
            ToastUtils.showShort("请检查网络是否通畅！");
        } else {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.show();
            progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final ReponseBean reponseBean = new SignInTeamStatisticsTask(clientID, groupID, year, month, day).getSignInTeamStatisticsResultObject();
                        final int status = reponseBean.getStatus();
                        reponseBean.getInfo();
                        // Cast on the IO thread; the UI runnable reads the lists from it only when
                        // status is 0.
                        final TeamStatisticsResultBean teamStatisticsResultBean = (TeamStatisticsResultBean) reponseBean.getResultObject();
                        /**
                         * 更新ui
                         */
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                if (status == 0) {
                                    alreadySignInList = teamStatisticsResultBean.getSignInList();
                                    unSignInClientList = teamStatisticsResultBean.getUnSignInClientList();
                                    // The counts are the list sizes, with 0 for null or empty
                                    // lists. For example, three signed entries and a null unsigned
                                    // list show 3 and 0.
                                    if (alreadySignInList != null && alreadySignInList.size() > 0) {
                                        tvAlreadySignInNum.setText(String.valueOf(alreadySignInList.size()));
                                    } else {
                                        tvAlreadySignInNum.setText("0");
                                    }
                                    if (unSignInClientList != null && unSignInClientList.size() > 0) {
                                        tvNoSignInNum.setText(String.valueOf(unSignInClientList.size()));
                                    } else {
                                        tvNoSignInNum.setText("0");
                                    }
                                    // Redraws whichever sub-list was chosen last, so a new date
                                    // keeps the signed or unsigned view.
                                    setSelectTeamStatisticsStatus(teamStatisticsSelectStatus);
                                } else {
                                    ToastUtils.showShort("请求失败,请稍后再试");
                                }
                            }
                        });
                    } catch (XZMessageException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Status 0 shows the unsigned members in a 4-column grid; any other value shows the signed
     * list. The layout manager, padding and background are rebuilt on every call because both
     * adapters share one RecyclerView.
     */
    private void setSelectTeamStatisticsStatus(int status) {
        if (status == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rlvTeamStatistics.setLayoutManager(gridLayoutManager);
            rlvTeamStatistics.setHasFixedSize(true);
            rlvTeamStatistics.setItemAnimator(new DefaultItemAnimator());
            rlvTeamStatistics.setAdapter(noSignInMemberAdapter);
            // Padding is converted from dp: 15 at the sides and 6 at the top and bottom. The
            // signed branch resets it to 0.
            rlvTeamStatistics.setPadding(DisplayUtil.dip2px(this, 15), DisplayUtil.dip2px(this, 6), DisplayUtil.dip2px(this, 15), DisplayUtil.dip2px(this, 6));
            rlvTeamStatistics.setBackgroundColor(Color.WHITE);
            noSignInMemberAdapter.notifyDataSetChanged();

            // Highlights the unsigned labels in the theme colour and turns the signed labels
            // black; the other branch does the opposite.
            tvAlreadySignInNum.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_black));
            tvAlreadySignInText.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_black));
            tvNoSignInNum.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
            tvNoSignInText.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
            if (unSignInClientList != null && unSignInClientList.size() > 0) {
                tvEmptyTeamStatistics.setVisibility(View.GONE);
                // The reminder is offered only when the selected year, month and day, joined with
                // the 年/月/日 markers, equal currentTime formatted with FORMAT_YMD_CN. Both texts
                // must use the same digits and padding for today to match.
                String simpleTime = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD_CN);
                String nowTime = teamStatisticsYear + "年" + teamStatisticsMonth + "月" + teamStatisticsDay + "日";
                if (simpleTime.equals(nowTime)) {
                    rlytMustRemind.setVisibility(View.VISIBLE);
                    tvMustRemind.setOnClickListener(this);
                } else {
                    rlytMustRemind.setVisibility(View.GONE);
                }
            } else {
                tvEmptyTeamStatistics.setVisibility(View.VISIBLE);
                rlytMustRemind.setVisibility(View.GONE);
            }
            // The adapter gets the list together with the shared member map, which it uses to
            // resolve each unsigned client ID.
            noSignInMemberAdapter.setData(unSignInClientList,groupMemberHashMap);
            // Stored so the next reload in setTeamStatisticsData shows the same sub-list.
            teamStatisticsSelectStatus = 0;
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rlvTeamStatistics.setLayoutManager(linearLayoutManager);
            rlvTeamStatistics.setHasFixedSize(true);
            rlvTeamStatistics.setItemAnimator(new DefaultItemAnimator());
            // The click callback is set on every switch to the signed view; it leads to
            // itemOnClickAlreadySignIn.
            teamStatisticsAdapter.setIAction(this);
            rlvTeamStatistics.setAdapter(teamStatisticsAdapter);
            rlvTeamStatistics.setPadding(0, 0, 0, 0);
            rlvTeamStatistics.setBackgroundColor(SignInMainActivity.this.getResources().getColor(R.color.text_bg));
            teamStatisticsAdapter.notifyDataSetChanged();

            tvAlreadySignInNum.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
            tvAlreadySignInText.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
            tvNoSignInNum.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_black));
            tvNoSignInText.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_black));
            rlytMustRemind.setVisibility(View.GONE);
            if (alreadySignInList != null && alreadySignInList.size() > 0) {
                tvEmptyTeamStatistics.setVisibility(View.GONE);
            } else {
                tvEmptyTeamStatistics.setVisibility(View.VISIBLE);
            }
            teamStatisticsAdapter.setData(alreadySignInList,groupMemberHashMap);
            teamStatisticsSelectStatus = 1;
        }
    }

    /**
     * 查看团队成员详情
     * @param teamMemberSignInList
     * @param memberItemHashMap
     */
    @Override
    public void itemOnClickAlreadySignIn(SignInListBean teamMemberSignInList,HashMap<String,OrgStrMemberItem> memberItemHashMap) {
        // The local clientID is the member being viewed and goes out as viewClientID.
        // this.clientID is the viewer and goes out as clientID.
        String clientID = teamMemberSignInList.getClientID();
        long signInTime = teamMemberSignInList.getSignInTime();
        Bundle bundle = new Bundle();
        // Uses the map the adapter passes in, which is the same groupMemberHashMap; an ID missing
        // from it sends a null memberItem.
        OrgStrMemberItem memberItem = memberItemHashMap.get(clientID);
        bundle.putString("viewClientID", clientID);
        bundle.putString("clientID", this.clientID);
        bundle.putString("groupID", groupID);
        bundle.putLong("signInTime", signInTime);
        bundle.putSerializable("memberItem", memberItem);
        IntentUtils.showActivity(SignInMainActivity.this, SignInMonthActivity.class, bundle);
    }


    @Override
    public void onClick(View v) {
        // One bundle and request code are shared by all branches; only the settings and sign-in
        // branches fill them and start a screen for a result.
        Bundle bundle = new Bundle();//用于传输数据
        Class<?> targetActivity = null;
        int requestCode = Constant.REQUEST_CODE_SIGN_IN_PUBLISH;
        switch (v.getId()) {
            case R.id.iv_backtomain: //返回主聊天界面
                // If MainActivity is no longer on the activity stack, nothing is done.
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.btn_sign_in_setting://签到设置
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                bundle.putString("settingID", settingID);
                bundle.putInt("allowAlbum", allowAlbum);
                bundle.putInt("resetAddress", resetAddress);
                bundle.putInt("rangeDistance", rangeDistance);
                targetActivity = SignInSettingActivity.class;
                requestCode = Constant.REQUEST_CODE_SIGN_IN_SETTING;
                IntentUtils.showActivityForResult(this, targetActivity, requestCode, bundle);
                break;
            case R.id.map_zoom://返回我的位置
                // Moves to the last coordinates held, whether from a fix or from a picked place,
                // at zoom 19.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                break;
            case R.id.rlyt_my_footprints_date://我的足迹日期选择
                // selectMyFootprintsDialog shows the dialog before returning, and the listener is
                // attached right after. It runs when the user confirms a date.
                ChangeYMDDialog dialog = selectMyFootprintsDialog();
                dialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        myFootprintsYear = year;
                        myFootprintsMonth = month;
                        myFootprintsDay = day;
                        rlytMyFootprintsDate.setOnClickListener(SignInMainActivity.this);

                        String resultStr = myFootprintsYear + "年" + myFootprintsMonth + "月" + myFootprintsDay + "日";
                        tvMyFootprintsDate.setText(resultStr);

                        // Every picked date is fetched from the server, and the cached flag is set
                        // again only if the load succeeds.
                        setMyFootprintsData(myFootprintsYear, myFootprintsMonth, myFootprintsDay);
                    }
                });
                break;
            case R.id.rlyt_team_statistics_date://团队统计日期选择
                ChangeYMDDialog dialogTeamStatistics = selectTeamStatisticsDialog();
                dialogTeamStatistics.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        teamStatisticsYear = year;
                        teamStatisticsMonth = month;
                        teamStatisticsDay = day;
                        rlytTeamStatisticsDate.setOnClickListener(SignInMainActivity.this);
                        rlytAlreadySignIn.setOnClickListener(SignInMainActivity.this);
                        rlytNoSignIn.setOnClickListener(SignInMainActivity.this);
                        String resultStr = teamStatisticsYear + "年" + teamStatisticsMonth + "月" + teamStatisticsDay + "日";
                        tvTeamStatisticsDate.setText(resultStr);
                        // Reloads with the new date; setTeamStatisticsData then reapplies the
                        // signed or unsigned choice already made.
                        setTeamStatisticsData(teamStatisticsYear, teamStatisticsMonth, teamStatisticsDay);
                    }
                });
                break;
            case R.id.rlyt_already_sign_in://已签到
                // The signed and unsigned rows only switch the view; they do not ask the server
                // again.
                teamStatisticsSelectStatus = 1;
                setSelectTeamStatisticsStatus(teamStatisticsSelectStatus);
                break;
            case R.id.rlyt_no_sign_in://未签到
                teamStatisticsSelectStatus = 0;
                setSelectTeamStatisticsStatus(teamStatisticsSelectStatus);
                break;
            case R.id.tv_must_remind: //必达提醒，未签到直接选择
                // Builds one reminder entry per unsigned client ID, in list order, for
                // NewMustArriveActivity.
                ArrayList<ReadorUnreadShowAtyBean> beansList = new ArrayList<>();
                // An unsigned ID missing from groupMemberHashMap is still reminded, by its client ID
                // alone.
                for (String clnID : unSignInClientList) {
                    OrgStrMemberItem itemBean = groupMemberHashMap.get(clnID);
                    ReadorUnreadShowAtyBean atyBean = new ReadorUnreadShowAtyBean();
                    atyBean.clientId = clnID;
                    if (itemBean != null) {
                        atyBean.avatar = itemBean.getImg();
                        atyBean.name = itemBean.getUserName();
                    }
                    beansList.add(atyBean);
                }
                Intent intent = new Intent(this, NewMustArriveActivity.class);
                // The list goes into the intent as a Serializable ArrayList under the key
                // NewMustArriveActivity reads.
                intent.putExtra("unSignMemberClientIDList", beansList);
                intent.putExtra("defaultMsg", "到哪了，签个到吧~");
                intent.putExtra("isFromSignActivity", true);
                startActivity(intent);
                break;
            case R.id.tv_signin_btn://去签到
                // Refreshes currentTime first, so the publish screen gets the time at the moment
                // of tapping, not the time the screen opened.
                setSignInData(0);
                if (locationPositionBean != null) {
                    bundle.putString("clientID", clientID);
                    bundle.putString("groupID", groupID);
                    bundle.putLong("currentTime", currentTime);
                    bundle.putSerializable("locationPositionBean", locationPositionBean);
                    targetActivity = SignInPublishActivity.class;
                    requestCode = Constant.REQUEST_CODE_SIGN_IN_PUBLISH;
                    IntentUtils.showActivityForResult(this, targetActivity, requestCode, bundle);
                } else {
                    // With no location yet, the message depends on state: offline gives a network
                    // message, a known permission gives a "cannot get location" message, and
                    // otherwise the permission prompt opens.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        if (isHasPermission) {
                            ToastUtils.showShort("无法获取到地理信息...");
                        } else {
                            setttingPermissions("定位");
                        }
                    } else {
                        ToastUtils.showShort("当前网络无连接，请检查网络后重试");
                    }
                }
                break;

            case R.id.tv_location_adjust://地点微调
                // The place picker is limited by rangeDistance, and its choice comes back under
                // SELECT_CITY_REQUEST_CODE as JSON.
                Intent intentAdjust = new Intent(this, NewSelectCityActivity.class);
                intentAdjust.putExtra("transSearchBound", rangeDistance);
                startActivityForResult(intentAdjust, Constant.SELECT_CITY_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 权限设置
     *
     * @param type
     */
    private void setttingPermissions(String type) {
        // Shows a two-button prompt asking for location access. Cancel only closes it. Confirm
        // disables the sign-in button and opens the app's system settings; onResume makes the
        // button clickable again when the user returns.
        final PermissionHelper mPermissionHelper;
        mPermissionHelper = new PermissionHelper(this);
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_has_prompt);
        dialog.show();
        LinearLayout llPrompt = (LinearLayout) dialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) dialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        llPrompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText("无法获取位置信息，请允许脉门获取您的位置信息");

        tvOk.setText("去开启");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled so it cannot be tapped while the user is away in settings; onResume's
                // location callback turns it back on.
                tvSignInBtn.setClickable(false);
                dialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode ==  Constant.REQUEST_CODE_SIGN_IN_PUBLISH) {
                // Counts the new sign-in locally and does not ask the server again; for example, 2
                // becomes 3.
                signIncount++;
                tvSingInFrequency.setText(String.valueOf(signIncount));
                setSignInData(0);
                // Marks the footprint cache as stale, so the next visit to that tab loads the list
                // again with the new sign-in.
                isOnClickMyFootprintsDay = false;
            } else if (requestCode ==  Constant.REQUEST_CODE_SIGN_IN_SETTING) {
                // If the settings screen leaves out an extra, the same defaults as the field
                // initialisers apply (1, 1, 500).
                allowAlbum = data.getIntExtra("allowAlbum", 1);
                resetAddress = data.getIntExtra("resetAddress", 1);
                rangeDistance = data.getIntExtra("rangeDistance", 500);
                // When adjustment is turned off, the manually picked place is dropped and isActive
                // is set, so the next location fix takes over again and recentres the map.
                if (resetAddress == 0) {
                    isLocationAdjust = false;
                    isActive = true;
                    tvLocationAdjust.setClickable(false);
                    tvLocationAdjust.setText("禁止地点微调");
                    tvLocationAdjust.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_gray));
                } else {
                    tvLocationAdjust.setClickable(true);
                    tvLocationAdjust.setText("地点微调");
                    tvLocationAdjust.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
                    tvLocationAdjust.setOnClickListener(this);
                }
            } else if (requestCode == Constant.SELECT_CITY_REQUEST_CODE) {
                String json = data.getStringExtra("json");
                // An empty or unparseable JSON, or an item with no point, leaves the current
                // location unchanged.
                if (!TextUtils.isEmpty(json)) {
                    LocationListItemBean itemBean = GsonUtils.parseJson(json, LocationListItemBean.class);
                    if (itemBean != null) {
                        LatLonPoint latLonPoint = itemBean.getLatLonPoint();
                        if (latLonPoint != null) {
                            isLocationAdjust = true;
                            // Converts the picked point with gps84_To_Gcj02 and uses its getWgLat
                            // and getWgLon as the new centre for the marker, the camera and the
                            // bean.
                            Gps gps = PositionUtil.gps84_To_Gcj02(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            //设置地图中心点和图标位置
                            currentLatitude = gps.getWgLat();
                            currentLongitude = gps.getWgLon();
                            locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                            String landStr = itemBean.getLocationStr();
                            String locationDesc = itemBean.getLocationDetailStr();
                            // The picked landmark text is combined with the province, city and
                            // street fields from the last accepted fix.
                            locationPositionBean = new LocationPositionBean();
                            locationPositionBean.setLandmarkName(landStr);
                            locationPositionBean.setLandmarkNameLocation(locationDesc);
                            locationPositionBean.setProvince(province);
                            locationPositionBean.setCity(city);
                            locationPositionBean.setCityCode(cityCode);
                            locationPositionBean.setDistrict(district);
                            locationPositionBean.setDescription(description);
                            locationPositionBean.setStreet(street);
                            locationPositionBean.setStreetNum(streetNum);
                            locationPositionBean.setAddressDetail(addressDetail);
                            locationPositionBean.setLatitude(currentLatitude);
                            locationPositionBean.setLongitude(currentLongitude);
                            tvAddressDetail.setText(landStr + "，" + locationDesc);
                        }
                    }
                }
                XLog.d("============");
            }
        }
    }

    /**
     * 我的足迹日期选择框
     */
    private ChangeYMDDialog selectMyFootprintsDialog() {
        // Both date dialogs open on today's adjusted date, not on the date chosen before, and
        // slide in from the bottom.
        long currentTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        dialog.setLimitType("");
        String currentMyFootprintsYear = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
        String currentMyFootprintsMonth = DateUtils.getDate(currentTime, DateUtils.FORMAT_M);
        String currentMyFootprintsDay = DateUtils.getDate(currentTime, DateUtils.FORMAT_d);
        dialog.setDate(currentMyFootprintsYear, currentMyFootprintsMonth, currentMyFootprintsDay);
        dialog.show();
        return dialog;
    }

    /**
     * 团队统计选择日期框
     */
    private ChangeYMDDialog selectTeamStatisticsDialog() {
        long currentTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
        ChangeYMDDialog dialog = new ChangeYMDDialog(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style);
        dialog.setLimitType("");
        String currentTeamStatisticsYear = DateUtils.getDate(currentTime, DateUtils.FORMAT_Y);
        String currentTeamStatisticsMonth = DateUtils.getDate(currentTime, DateUtils.FORMAT_M);
        String currentTeamStatisticsDay = DateUtils.getDate(currentTime, DateUtils.FORMAT_d);
        dialog.setDate(currentTeamStatisticsYear, currentTeamStatisticsMonth, currentTeamStatisticsDay);
        dialog.show();
        return dialog;
    }


    /**
     * 判断管理权限
     *
     * @param clientID
     * @param groupID
     * @param type
     */
    private void judgeAdminLevel(final String clientID, final String groupID, final int type) {
        // Calls the admin check on an IO thread; any status or exception other than status 0 shows
        // a failure message and leaves isSignInAdmin at 0.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ReponseBean reponseBean = new JudgeAdminLevelTask(clientID, groupID, type).getJudgeAdminLevelResultObject();
                    final int status = reponseBean.getStatus();
                    reponseBean.getInfo();
                    final JudgeAdminLevelResultBean judgeAdminLevelResultBean = (JudgeAdminLevelResultBean) reponseBean.getResultObject();
                    /**
                     * 更新ui
                     */
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismisses the shared progress dialog, even if a list load showed it.
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            if (status == 0) {
                                isSignInAdmin = judgeAdminLevelResultBean.getIsAdmin();
                                if (isSignInAdmin == 0) {
                                    // The team tab is made visible in both cases; only admins also
                                    // get the settings button and its listener.
                                    rbTeamStatistics.setVisibility(View.VISIBLE);
                                    btnSignInSetting.setVisibility(View.GONE);
                                } else {
                                    rbTeamStatistics.setVisibility(View.VISIBLE);
                                    btnSignInSetting.setVisibility(View.VISIBLE);
                                    btnSignInSetting.setOnClickListener(SignInMainActivity.this);
                                }
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取设置信息
     *
     * @param clientID
     * @param groupID
     */
    private void obtainSignInLocationInfo(String clientID, String groupID) {
        // Sends a JSON request to signin/group/setting without waiting. The reply sets settingID,
        // allowAlbum, resetAddress and rangeDistance, which later go to the settings screen and
        // the place picker.
        SignInLocationInfoRequestBean requestBean = new SignInLocationInfoRequestBean();
        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);

        // Builds the reply type so the handler can decode the reply into a
        // SignInLocationInfoResultBean.
        Type resType = JSONResponseHandler.makeSubEntityType(SignInLocationInfoResultBean.class);
        try {
            new XZPostBuilder()
                    .addRequestURL("signin/group/setting")
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resType) {

                        @Override
                        public void onResult(final boolean flag, final ReponseBean responseBean) {
                            // The reply is moved onto the UI thread before any field or view is
                            // touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (flag) {
                                        int status = responseBean.getStatus();
                                        if (status == 0) {
                                            SignInLocationInfoResultBean signInLocationInfoResultBean = (SignInLocationInfoResultBean) responseBean.getResultObject();
                                            settingID = signInLocationInfoResultBean.getSettingID();
                                            allowAlbum = signInLocationInfoResultBean.getAllowAlbum();
                                            resetAddress = signInLocationInfoResultBean.getResetAddress();
                                            rangeDistance = signInLocationInfoResultBean.getRangeDistance();
                                            // Applies the same adjustment-button rules as
                                            // onActivityResult, so a reply that arrives after the
                                            // settings screen returns would overwrite its values.
                                            if (resetAddress == 0) {
                                                tvLocationAdjust.setClickable(false);
                                                tvLocationAdjust.setText("禁止地点微调");
                                                tvLocationAdjust.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.text_gray));
                                            } else {
                                                tvLocationAdjust.setClickable(true);
                                                tvLocationAdjust.setText("地点微调");
                                                tvLocationAdjust.setTextColor(SignInMainActivity.this.getResources().getColor(R.color.theme_green));
                                                tvLocationAdjust.setOnClickListener(SignInMainActivity.this);
                                            }
                                        } else {
                                            ToastUtils.showShort("请求失败,请稍后再试");
                                        }
                                    } else {
                                        ToastUtils.showShort("请求失败,请稍后再试");
                                    }
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            // A request that cannot be built is only logged; the default settings and the
            // adjustment button's layout state stay in place.
            e.printStackTrace();
        }
    }

    /**
     * 根据日期获取签到次数
     *
     * @param clientID
     * @param groupID
     * @param year
     * @param month
     * @param day
     */
    private void obtainSignInCount(String clientID, String groupID, String year, String month, String day) {
        // Asks signin/day/count for the count on the given day, using the year, month and day
        // strings from setSignInData.
        SignInCountRequestBean requestBean = new SignInCountRequestBean();
        requestBean.setClientID(clientID);
        requestBean.setGroupID(groupID);
        requestBean.setYear(year);
        requestBean.setMonth(month);
        requestBean.setDay(day);

        Type resType = JSONResponseHandler.makeSubEntityType(SignInCountResultBean.class);
        try {
            new XZPostBuilder()
                    .addRequestURL("signin/day/count")
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(resType) {

                        @Override
                        public void onResult(final boolean flag, final ReponseBean responseBean) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (flag) {
                                        int status = responseBean.getStatus();
                                        if (status == 0) {
                                            SignInCountResultBean signInCountResultBean = (SignInCountResultBean) responseBean.getResultObject();
                                            signIncount = signInCountResultBean.getCount();
                                            tvSingInFrequency.setText(String.valueOf(signIncount));
                                            // Success returns early so that only the failure paths
                                            // fall through to the message. Both failure paths show
                                            // 0 but keep signIncount unchanged.
                                            return;
                                        } else {
                                            tvSingInFrequency.setText("0");
                                        }
                                    } else {
                                        tvSingInFrequency.setText("0");
                                    }
                                    ToastUtils.showShort("请求失败,请稍后再试");
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected View getHeaderView() {
        // Returns null, so no header view is supplied for this screen.
        return null;
    }

    /*************************************************** start 定位*******************************/
    public MarkerOptions getCurrentMark(double Lat, double Lon) {

        // Builds a visible marker at the given point with the ic_location_position icon. It is
        // used once, for locMarker.
        MarkerOptions markerOption = new MarkerOptions();
        //经纬度
        markerOption.position(new LatLng(Lat, Lon));
        markerOption.visible(true);
        //设置Marker覆盖物的图片
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_position)));
        return markerOption;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Setting isActive means the first accepted fix recentres the camera. The client is built
        // only once, and it starts here only if permission was already confirmed; otherwise
        // onResume starts it.
        isActive = true;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a fix every 2000 ms with address details, so the address fields and the POI
            // search are refreshed at that rate.
            mLocationOption.setInterval(2000);//定位时间间隔
            //设置定位参数
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);
            if (isHasPermission) {
                // 开始定位
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls the field, so a later activate builds a new
        // one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // While a place picked by hand is in effect, every fix is dropped, so the marker and
        // locationPositionBean keep the picked place.
        if (amapLocation != null && !isLocationAdjust) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mapZoom.setOnClickListener(this);
                cityCode = amapLocation.getCityCode();//城市编码
                province = amapLocation.getProvince();//省
                city = amapLocation.getCity();//城市信息
                district = amapLocation.getDistrict();//城区信息
                addressDetail = amapLocation.getAddress();//地址
                street = amapLocation.getStreet();//获取街道信息
                streetNum = amapLocation.getStreetNum();//获取街道门牌号信息
                description = amapLocation.getDescription();//获取位置描述信息

                String buildingId = amapLocation.getBuildingId(); //获取室内定位建筑物ID（即POI编号）。
                String floor = amapLocation.getFloor(); //获取室内定位楼层
                String locationDetail = amapLocation.getLocationDetail(); //获取定位质量报告
                int satellites = amapLocation.getSatellites();  //获取定位使用的卫星个数
                amapLocation.getLocationType(); //获取定位类型
                currentLongitude = amapLocation.getLongitude();//获取经度
                currentLatitude = amapLocation.getLatitude();//获取纬度
                amapLocation.getAccuracy();//获取精度信息
                // Recentres only once per activation or adjustment reset, so later fixes move the
                // marker but not the camera.
                if (isActive) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 19));
                    isActive = false;
                }
                locMarker.setPosition(new LatLng(currentLatitude, currentLongitude));
                KLog.i("****************************************************************************");
                KLog.i("cityCode：" + cityCode);
                KLog.i("province：" + province);
                KLog.i("city：" + city);
                KLog.i("district：" + district);
                KLog.i("addressDetail：" + addressDetail);
                KLog.i("street：" + street);
                KLog.i("streetNum：" + streetNum);
                KLog.i("currentLatitude：" + String.valueOf(currentLatitude));
                KLog.i("currentLongitude：" + String.valueOf(currentLongitude));
                KLog.i("----------------------------------------------------------------------------");
                KLog.i("description：" + description);
                KLog.i("buildingId：" + buildingId);
                KLog.i("floor：" + floor);
                KLog.i("locationDetail：" + locationDetail);
                KLog.i("satellites：" + String.valueOf(satellites));
                KLog.i("****************************************************************************");

                //**********************************************************搜索周边
                LatLonPoint latLonPoint = new LatLonPoint(currentLatitude, currentLongitude);
                // Every accepted fix starts a new POI search around it, so locationPositionBean
                // follows the user's position.
                doSearchQuery(latLonPoint);

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                KLog.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }

    //**********************************************************开始搜索
    private void doSearchQuery(LatLonPoint lp) {
        query = new PoiSearch.Query("", "", city);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Searches within a radius of 50000 around the fix, using the city from that fix.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(lp, 50000);  //设置周边搜索的中心点以及半径
        poiSearch.setBound(searchBound);
        aMap.setOnMapClickListener(null);// 将地图的点击事件取消掉，避免多次开启poi搜索监听
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only result code 1000 with a query is handled; any other reply leaves
        // locationPositionBean and the progress bar as they were.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得搜索到的poi列表
                if (poiItems != null && poiItems.size() > 0) {
                    // The first POI returned is taken as the landmark, and its coordinates, not
                    // the fix's, go into the bean.
                    PoiItem firstItem = poiItems.get(0);
                    String landmarkName = firstItem.getTitle();// 获取标题
                    String provinceNmame = firstItem.getProvinceName();//省
                    firstItem.getProvinceCode();
                    String cityName = firstItem.getCityName();//市
                    String cityCode = firstItem.getCityCode();//市Code
                    String adName = firstItem.getAdName();//区名
                    firstItem.getAdCode();
                    firstItem.getBusinessArea();
                    LatLonPoint latLonPoint = firstItem.getLatLonPoint();//获取周边概括POIItem的LatLonPoint
                    double latitude = latLonPoint.getLatitude(); //纬度
                    double longitude = latLonPoint.getLongitude(); //经度
                    firstItem.getParkingType();
                    firstItem.getShopID();
                    firstItem.getDirection();
                    firstItem.getEmail();
                    firstItem.getPostcode();
                    firstItem.getWebsite();
                    firstItem.getTypeDes();
                    firstItem.getTypeCode();
                    firstItem.getTel();
                    String snippet = firstItem.getSnippet();// 获取地址
                    locationPositionBean = new LocationPositionBean();
                    locationPositionBean.setLandmarkName(landmarkName);
                    locationPositionBean.setLandmarkNameLocation(snippet);
                    locationPositionBean.setProvince(provinceNmame);
                    locationPositionBean.setCity(cityName);
                    locationPositionBean.setCityCode(cityCode);
                    locationPositionBean.setDistrict(adName);
                    // Description, street, street number and address come from the fix, not from
                    // the POI.
                    locationPositionBean.setDescription(description);
                    locationPositionBean.setStreet(street);
                    locationPositionBean.setStreetNum(streetNum);
                    locationPositionBean.setAddressDetail(addressDetail);
                    locationPositionBean.setLatitude(latitude);
                    locationPositionBean.setLongitude(longitude);
                    KLog.i("定位信息（有地标信息）：" + GsonUtils.toJson(locationPositionBean));
                    pbLocation.setVisibility(View.GONE);
                    tvAddressDetail.setText(landmarkName + "，" + snippet);
                } else {
                    // With no POI, the landmark is the street plus street number from the fix, and
                    // the fix's coordinates are used.
                    locationPositionBean = new LocationPositionBean();
                    locationPositionBean.setLandmarkName(street + streetNum);
                    locationPositionBean.setLandmarkNameLocation(addressDetail);
                    locationPositionBean.setProvince(province);
                    locationPositionBean.setCity(city);
                    locationPositionBean.setCityCode(cityCode);
                    locationPositionBean.setDistrict(district);
                    locationPositionBean.setDescription(description);
                    locationPositionBean.setStreet(street);
                    locationPositionBean.setStreetNum(streetNum);
                    locationPositionBean.setAddressDetail(addressDetail);
                    locationPositionBean.setLatitude(currentLatitude);
                    locationPositionBean.setLongitude(currentLongitude);
                    KLog.i("定位信息（没有地标信息）：" + GsonUtils.toJson(locationPositionBean));
                    pbLocation.setVisibility(View.GONE);
                    tvAddressDetail.setText(street + streetNum + "，" + addressDetail);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to get onResume along with the activity for the map to keep drawing.
        mapSignin.onResume();
        // Checks location once on every resume. The result sets isHasPermission and starts the
        // client if it exists, and the sign-in button is made clickable again first.
        new AMapLocUtils().getLonLat(this, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation amapLocation) {
                if (tvSignInBtn != null) {
                    tvSignInBtn.setClickable(true);
                }
                int errorCode = amapLocation.getErrorCode();
                if (errorCode == 0) {
                    // Only error code 0 marks permission as granted; codes 4, 12 and the rest log
                    // the error, and some also show a message.
                    isHasPermission = true;
                    if (mlocationClient != null)
                        mlocationClient.startLocation();
                } else if (errorCode == 4) {
                    XLog.e(amapLocation.getErrorCode() + amapLocation.getErrorInfo());
                    ToastUtils.showShort("当前网络无连接，请检查网络后重试");
                } else if (errorCode == 12) {
                    XLog.e(amapLocation.getErrorCode() + amapLocation.getErrorInfo());
                } else {
                    XLog.e(amapLocation.getErrorCode() + amapLocation.getErrorInfo());
                    ToastUtils.showShort("正在获取当前位置，请稍等。。。");
                }
                if (isFirstTime)
                    isFirstTime = false;

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the MapView together with the activity.
        mapSignin.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the map's state into the same bundle that setRootView later passes to
        // mapSignin.onCreate.
        mapSignin.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map and the location client, if one exists, when the activity goes away.
        mapSignin.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }
    /**************************************************** end 定位*********************************/

}
