/*
 * Shows attendance statistics for a chosen date range, either for the signed-in user alone or,
 * when the host reports admin rights, for a team, with a tab bar that switches to the user's own
 * figures. The range lives in startTime, endTime and timeType; the arrows, the preset popup and
 * the custom picker all rewrite these fields and then call setUiToData to reload. Each load runs
 * on an IO executor and posts its ReponseBean to the fragment's Handler under one of three message
 * codes, and the Handler fills the adapters and headers. The team and personal tabs each keep a
 * saved range, and the two are swapped on every tab switch.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceCalendarActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceExportReportActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.StatisticsMineAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.StatisticsProjectAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnItemAction;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.BaseRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceGroupResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsPeopleResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsProjectResponseBean;
import cn.symedor.brivirel.newsolution.ui.webview.dateselect.DateSelectManage;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.CustomPopWindow;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.dialog.IdentifyPopDialog;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 考勤统计
 */
public class AttendanceStatisticsFragment extends Fragment implements View.OnClickListener, OnItemAction {

    /**
     * Message codes that the three background loaders put in Message.what and that handler
     * switches on; they only need to differ from each other.
     */
    public static final int CODE_ATTENDANCE_GROUP_LIST = 1;//考勤组列表
    public static final int CODE_ATTENDANCE_STATISTICS_PROJECT = 2;//考勤团队统计的网络请求
    public static final int CODE_ATTENDANCE_STATISTICS_PEOPLE = 3;//考勤人员统计的网络请求

    @BindView(R.id.rlyt_select_date_table)
    RelativeLayout rlytSelectDateTable;
    @BindView(R.id.iv_select_date_last)//上一页
            ImageView ivSelectDateLast;
    @BindView(R.id.tv_select_date)//日期选择
            TextView tvSelectDate;
    @BindView(R.id.iv_select_date_next)//下一页
            ImageView ivSelectDateNext;
    @BindView(R.id.iv_select_date_mark)//日期选择的小箭头
            ImageView ivSelectDateMark;
    @BindView(R.id.rlyt_select_date)
    RelativeLayout rlytSelectDate;//日期选择的相对布局

    @BindView(R.id.lv_punch_statistics_project)//考勤项目列表
            ListView lvPunchStatisticsProject;
    /**
     * Not inflated by this fragment: onCreateView takes it from the host AttendanceMainActivity.
     * Its click handler packs the current ids and range for the export screen, and only the admin
     * branches make it visible.
     */
    private Button exportReport;//导出按钮

    /**
     * Views of the team header. They are created only when that header is inflated, in
     * onActivityCreated or setShowFirstAttendanceUI, and stay null in personal mode, so anything
     * that touches them must run after a team header exists.
     */
    private LinearLayout llytPunchcardStatisticsProject;//项目统计
    private TextView tvPunchcardShouldNum;//打卡应到人数
    private TextView tvPunchcardReallyNum;//打卡实到人数

    @BindView(R.id.llyt_no_attendance_statistics_date)//考勤统计无数据
            LinearLayout llytNoAttendanceStatisticsDate;

    @BindView(R.id.rg_punchcard_statistics_manage)//考勤统计项目个人切换
            RadioGroup rgPunchcardStatisticsManage;
    @BindView(R.id.rb_punchcard_statistics_mine)
    RadioButton rbPunchcardStatisticsMine;
    @BindView(R.id.rb_punchcard_statistics_project)
    RadioButton rbPunchcardStatisticsProject;

    @BindView(R.id.elv_punch_statistics_mine)
    ExpandableListView elvPunchStatisticsMine;

    /**
     * The active range. startTime is the first millisecond of the first day and endTime the last
     * millisecond (23:59:59.999) of the last day, both built by DateUtils from formatted strings.
     * Every loader, the export button and the calendar screen read these fields, so they must be
     * set before any request is made.
     */
    private long startTime;//开始时间
    private long endTime;//结束时间
    private int timeType;//时间类型：0今天 1昨天 2本周 3上周 4本月 5上月 6自定义
    private int otherStatus = -1;
    /**
     * Ranges saved when the user leaves a tab, so that each tab returns to its own range. A start
     * and end of zero mean the tab was never left, and the code falls back to today.
     */
    private long startTimeProject;//项目开始时间
    private long endTimeProject;//项目结束时间
    private int timeTypeProject;//项目时间格式的分类
    private long startTimeMine;//个人开始时间
    private long endTimeMine;//个人结束时间
    private int timeTypeMine;//个人时间格式的分类

    /**
     * These header views, together with rivUserImg and tvUserName, belong to mineHeaderView and
     * are replaced each time that header is inflated again.
     */
    private TextView tvAttendanceGroup;//考勤组标签
    private TextView tvAttendanceMineName;//个人考勤组名字
    private View mineHeaderView;//个人统计的头部

    @BindView(R.id.tv_info_no)
    TextView tvInfoNo;//网络异常
    @BindView(R.id.llyt_attendance_statistics)
    LinearLayout llytAttendanceStatistics;//考勤统计界面

    private CustomPopWindow popWindow;

    private TextView tvAttendanceGroupName;//考勤组名称
    private View projectHeaderView;//考勤项目统计

    /**
     * Read from the host on setup, on show and on every reload. A value of 0 selects the
     * personal-only layout, and any other value selects the team layout with tabs.
     */
    private int isAdmin;//是否管理员
    private ReponseBean attendanceRuleReponseBean;//考勤规则列表
    private AttendanceRuleDetailResponseBean attendanceRuleDetailBean;//考勤规则详情
    /**
     * Status of the host's rule response. When it equals REQUEST_SUCC, the first rule detail
     * drives the team view. Otherwise the team view depends on attendanceGroupList fetched from
     * the server.
     */
    private int status;

    /**
     * Ids sent with the team statistics request and to the export screen. It holds one id for a
     * single group, or every group's id after "全部" is picked.
     */
    private ArrayList<String> attendanceIDList;//考勤组标识ID集合
    private StatisticsProjectAdapter statisticsProjectAdapter;
    private StatisticsMineAdapter statisticsMineAdapter;
    private RoundedImageView rivUserImg;//头像
    private TextView tvUserName;//姓名

    /**
     * Filled by getAttendanceGroupList or by the CODE_ATTENDANCE_GROUP_LIST message. A non-empty
     * list is what lets the team tab load when the rule status is not a success.
     */
    private ArrayList<AttendanceGroupResponseBean> attendanceGroupList;//考勤组列表
    private Activity activity;
    private String groupID;
    private String clientID;
    Unbinder unbinder;

    private IdentifyPopDialog dialog;
    /**
     * Root view kept after the view is destroyed, so onCreateView inflates it only once and later
     * calls rebind the same tree.
     */
    private View view;
    /**
     * Set only after the network check passes and the host has a rule response. While it is false,
     * onHiddenChanged runs onActivityCreated again to retry the whole setup.
     */
    private boolean isStatisticsInit;//统计界面是否已初始化

    public AttendanceStatisticsFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // The context must be the host activity and the arguments must be present, because
        // clientID and groupID are read from them without checks. The stored activity is later
        // cast to AttendanceMainActivity.
        super.onAttach(context);
        activity = (Activity) context;
        clientID = getArguments().getString("clientID");
        groupID = getArguments().getString("groupID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because view is kept, a second call returns the same tree. ButterKnife binds again on
        // every call because onDestroyView unbinds it.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_attendance_statistics, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        // The cast requires an AttendanceMainActivity host. onActivityCreated and onHiddenChanged
        // use exportReport without a null check, so it must be set here first.
        exportReport = ((AttendanceMainActivity) activity).getExportReport();//获取导出按钮
        return view;
    }

    /**
     * 显示考勤组
     */
    private void showAttendanceGroup(final ArrayList<AttendanceGroupResponseBean> attendanceGroupList) {
        // Builds an action sheet of group names and shows nothing for a null or empty list. Each
        // item replaces attendanceIDList, updates the group name in the team header and reloads
        // team statistics with a loading dialog.
        if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
            ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The "全部" item is added only when there are at least two groups. Picking it collects
            // every group's id into attendanceIDList, so the team request covers all groups.
            if (attendanceGroupList.size() > 1) {
                dialog.addSheetItem("全部", ActionSheetDialog.SheetItemColor.Black, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The sheet's which values start at 1 as this code uses them, so
                                // "全部" is item 1.
                                if (which == 1) {
                                    tvAttendanceGroupName.setText("全部");//考勤组名字
                                    attendanceIDList = new ArrayList<>();
                                    for (AttendanceGroupResponseBean attendanceGroupResponseBean :
                                            attendanceGroupList) {
                                        String attendanceID = attendanceGroupResponseBean.getAttendanceID();
                                        attendanceIDList.add(attendanceID);
                                    }
                                    obtainPunchProjectStatisticsData();
                                }
                            }
                        });
            }
            for (int i = 0; i < attendanceGroupList.size(); i++) {
                dialog.addSheetItem(attendanceGroupList.get(i).getAttendanceName(), ActionSheetDialog.SheetItemColor.Black, 15,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String attendanceName;
                                // With more than one group, item 1 is "全部" and group i is item i +
                                // 2, hence which - 2. With a single group there is no "全部" and the
                                // offset is 1. For example, with three groups, tapping the third
                                // name gives which = 4 and index 2.
                                if (attendanceGroupList.size() > 1) {
                                    // 第一项为“全部”，考勤组从第二项开始
                                    if (which > 1) {
                                        attendanceName = attendanceGroupList.get(which - 2).getAttendanceName();//考勤组名字
                                        String attendanceID = attendanceGroupList.get(which - 2).getAttendanceID();
                                        attendanceIDList = new ArrayList<>();
                                        attendanceIDList.add(attendanceID);
                                        tvAttendanceGroupName.setText(attendanceName);//考勤组名字
                                    }
                                } else {
                                    attendanceName = attendanceGroupList.get(which - 1).getAttendanceName();//考勤组名字
                                    String attendanceID = attendanceGroupList.get(which - 1).getAttendanceID();
                                    attendanceIDList = new ArrayList<>();
                                    attendanceIDList.add(attendanceID);
                                    tvAttendanceGroupName.setText(attendanceName);//考勤组名字
                                }
                                // The reload runs after either branch and uses whatever
                                // attendanceIDList holds at that moment.
                                obtainPunchProjectStatisticsData();
                            }
                        });
            }
            dialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /**
         * 导出统计
         */
        exportReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle is built at click time, so it carries the ids and range in effect
                // when the user taps export, not those from setup.
                Bundle bundle = new Bundle();
                bundle.putString("clientID", clientID);
                bundle.putString("groupID", groupID);
                bundle.putStringArrayList("attendanceIDList", attendanceIDList);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                IntentUtils.showActivity(activity, AttendanceExportReportActivity.class, bundle);
            }
        });
        // Hidden by default; only the admin branch below shows it again.
        exportReport.setVisibility(View.GONE);

        // When offline, a message with a no-network icon is shown and the method returns before
        // isStatisticsInit is set, so the next show retries. setBounds is needed because
        // setCompoundDrawables draws a drawable only with bounds already set.
        if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            tvInfoNo.setVisibility(View.GONE);
            llytAttendanceStatistics.setVisibility(View.VISIBLE);
        } else {
            tvInfoNo.setVisibility(View.VISIBLE);
            llytAttendanceStatistics.setVisibility(View.GONE);
            tvInfoNo.setText("网络异常，请连接后重试");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_no_network);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvInfoNo.setCompoundDrawables(drawable, null, null, null);
            return;
        }

        // Every first setup starts at today (timeType 0) before any request is sent.
        setToDay();//设置今天

        isAdmin = ((AttendanceMainActivity) activity).getIsAdmin();
        attendanceRuleReponseBean = ((AttendanceMainActivity) activity).getAttendanceRuleReponseBean();
        // Without a rule response from the host, setup stops here with isStatisticsInit still
        // false, so onHiddenChanged repeats the whole method later.
        if (attendanceRuleReponseBean == null) {
            return;
        }
        isStatisticsInit = true;

        status = attendanceRuleReponseBean.getStatus();
        // Personal mode hides the tab bar and the team list. The first rule detail, when the
        // status is a success and the list is non-empty, supplies the attendanceID used by the
        // personal request and by the calendar screen.
        if (isAdmin == 0) {//个人
            exportReport.setVisibility(View.GONE);
            if (status == AttendanceConstant.REQUEST_SUCC) {
                ArrayList<AttendanceRuleDetailResponseBean> resultObjectList = (ArrayList<AttendanceRuleDetailResponseBean>)
                        attendanceRuleReponseBean.getResultObject();
                if (resultObjectList != null && resultObjectList.size() > 0) {
                    attendanceRuleDetailBean = resultObjectList.get(0);
                }
            }
            rgPunchcardStatisticsManage.setVisibility(View.GONE);
            lvPunchStatisticsProject.setVisibility(View.GONE);
            elvPunchStatisticsMine.setVisibility(View.VISIBLE);
            llytNoAttendanceStatisticsDate.setVisibility(View.GONE);

            statisticsMineAdapter = new StatisticsMineAdapter(activity);
            statisticsMineAdapter.setOnItemAction(this);
            elvPunchStatisticsMine.setAdapter(statisticsMineAdapter);
            statisticsMineAdapter.notifyDataSetChanged();

            // The previous header is removed first because every addHeaderView adds another
            // header, so repeated setups would otherwise stack them.
            if (mineHeaderView != null) {
                elvPunchStatisticsMine.removeHeaderView(mineHeaderView);
            }
            mineHeaderView = View.inflate(activity, R.layout.layout_attendance_statistics_mine_head, null);
            mineHeaderView.findViewById(R.id.rlyt_punchcard_calendar).setOnClickListener(this);
            rivUserImg = mineHeaderView.findViewById(R.id.riv_user_img);//头像
            tvUserName = mineHeaderView.findViewById(R.id.tv_user_name);//姓名
            tvAttendanceGroup = mineHeaderView.findViewById(R.id.tv_attendance_group);//考勤组标签
            tvAttendanceMineName = mineHeaderView.findViewById(R.id.tv_attendance_mine_name);//考勤组名字
            elvPunchStatisticsMine.addHeaderView(mineHeaderView);
            // A null indicator removes the default expand arrow from each group row.
            elvPunchStatisticsMine.setGroupIndicator(null);
            setUserInfo();
            punchPeopleStatistics();
        } else {//项目以及个人切换
            // Admin mode shows export and the tab bar and starts on the team list. The personal
            // list stays hidden until selectMineButton builds it.
            exportReport.setVisibility(View.VISIBLE);
            rgPunchcardStatisticsManage.setVisibility(View.VISIBLE);
            elvPunchStatisticsMine.setVisibility(View.GONE);

            // With a successful rule response and at least one rule, the first rule becomes the
            // selected group. An empty list shows the no-data layout and sends no request.
            if (status == AttendanceConstant.REQUEST_SUCC) {
                ArrayList<AttendanceRuleDetailResponseBean> resultObjectList = (ArrayList<AttendanceRuleDetailResponseBean>)
                        attendanceRuleReponseBean.getResultObject();
                if (resultObjectList != null && resultObjectList.size() > 0) {
                    attendanceRuleDetailBean = resultObjectList.get(0);
                    lvPunchStatisticsProject.setVisibility(View.VISIBLE);
                    llytNoAttendanceStatisticsDate.setVisibility(View.GONE);

                    statisticsProjectAdapter = new StatisticsProjectAdapter(activity, clientID, groupID);
                    lvPunchStatisticsProject.setAdapter(statisticsProjectAdapter);
                    statisticsProjectAdapter.notifyDataSetChanged();

                    projectHeaderView = View.inflate(activity, R.layout.layout_attendance_statistics_project_head, null);
                    tvAttendanceGroupName = projectHeaderView.findViewById(R.id.tv_attendance_group_name);
                    llytPunchcardStatisticsProject = projectHeaderView.findViewById(R.id.llyt_punchcard_statistics_project);
                    tvPunchcardShouldNum = projectHeaderView.findViewById(R.id.tv_punchcard_should_num);
                    tvPunchcardReallyNum = projectHeaderView.findViewById(R.id.tv_punchcard_really_num);
                    tvAttendanceGroupName.setOnClickListener(this);

                    lvPunchStatisticsProject.addHeaderView(projectHeaderView);

                    // The team view starts with only the first rule's group selected. The
                    // group-name header view is clickable and opens the group sheet through
                    // onClick.
                    String attendanceID = attendanceRuleDetailBean.getAttendanceID();
                    attendanceIDList = new ArrayList<>();
                    attendanceIDList.add(attendanceID);
                    String attendanceName = attendanceRuleDetailBean.getAttendanceName();
                    tvAttendanceGroupName.setText(attendanceName);
                    // Header visibility is decided before the request because the Handler writes
                    // the counts only when the header is visible.
                    projectStatisticsHeaderShow();
                    obtainPunchProjectStatisticsData();
                } else {
                    lvPunchStatisticsProject.setVisibility(View.GONE);
                    llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a successful rule response, the group list is fetched from the server,
                // and its first group drives the team view.
                getAttendanceGroupList();
            }
            // The listener is attached only in admin mode, where the tab bar is visible. Each
            // switch saves the leaving tab's range, restores the other one and reloads.
            rgPunchcardStatisticsManage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.rb_punchcard_statistics_mine:
                            selectMineButton();
                            break;
                        case R.id.rb_punchcard_statistics_project:
                            selectProjectButton();
                            break;
                    }
                }
            });
        }
        /**
         * 展开一组时收起其他组
         */
        elvPunchStatisticsMine.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding one group collapses every other, so at most one is open. This reads
                // statisticsMineAdapter, which in admin mode is first created by selectMineButton;
                // the expandable list stays hidden until then.
                int groupCount = statisticsMineAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        elvPunchStatisticsMine.collapseGroup(i);
                    }
                }
            }
        });
        // 设置日期相对布局的点击事件
        rlytSelectDate.setOnClickListener(this);
        // 设置向左点击事件
        ivSelectDateLast.setOnClickListener(this);
        // 设置向右点击事件
        ivSelectDateNext.setOnClickListener(this);
    }

    private void getAttendanceGroupList() {
        // Posts client and group ids to attendance/list and parses a list of group beans. On a
        // non-empty result, the first group is shown through setShowFirstAttendanceUI, which
        // leaves this loading dialog open until team statistics arrive. Every other path dismisses
        // it and shows the no-data layout.
        DialogTool.showLoadingDialog(activity, "加载中...", true);
        BaseRequestBean requestBean = new BaseRequestBean.Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .build();
        // This type makes the handler deserialize the result object as a list of
        // AttendanceGroupResponseBean, which the cast below relies on.
        Type type = JSONResponseHandler.makeListSubEntityTypeWithClass(AttendanceGroupResponseBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        try {
            builder.addRequestURL("attendance/list")
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler<AttendanceGroupResponseBean>(type) {
                                      @Override
                                      public void onResult(boolean isOK, ReponseBean responseBean) {
                                          // lvPunchStatisticsProject becomes null once ButterKnife
                                          // unbinds in onDestroyView, so a reply that arrives late
                                          // only closes the dialog and touches no views.
                                          if (lvPunchStatisticsProject == null) {
                                              DialogTool.dismissLoadingDialog();
                                              return;
                                          }
                                          if (isOK) {
                                              if (responseBean != null) {
                                                  attendanceGroupList = (ArrayList<AttendanceGroupResponseBean>)
                                                          responseBean.getResultObject();
                                                  if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                                                      AttendanceGroupResponseBean attendanceGroupResponseBean = attendanceGroupList.get(0);
                                                      setShowFirstAttendanceUI(attendanceGroupResponseBean);
                                                  } else {
                                                      lvPunchStatisticsProject.setVisibility(View.GONE);
                                                      llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
                                                      DialogTool.dismissLoadingDialog();
                                                  }
                                              } else {
                                                  lvPunchStatisticsProject.setVisibility(View.GONE);
                                                  llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
                                                  DialogTool.dismissLoadingDialog();
                                                  // A success flag with no body is treated like a
                                                  // failure: the no-data layout plus a toast.
                                                  ToastUtils.showShort("请求失败,请稍后再试");
                                                  XLog.e("- 获取组织架构信息的网络请求成功，无数据 -");
                                              }
                                          } else {
                                              lvPunchStatisticsProject.setVisibility(View.GONE);
                                              llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
                                              DialogTool.dismissLoadingDialog();
                                              ToastUtils.showShort("请求失败,请稍后再试");
                                              XLog.e("- 获取组织架构信息的网络请求失败 -");
                                          }
                                      }
                                  }
                    );
        } catch (XZHTTPException e) {
            // An XZHTTPException from building or sending the request is caught here
            // synchronously, and the team list is replaced by the no-data layout.
            lvPunchStatisticsProject.setVisibility(View.GONE);
            llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
            DialogTool.dismissLoadingDialog();
            XLog.e("organization/dep/info 接口 失败", e.getErrCode() + e.getErrMsg());
        }

    }

    private void setShowFirstAttendanceUI(AttendanceGroupResponseBean attendanceGroupResponseBean) {
        // Repeats the header and adapter setup of the success path in onActivityCreated, but for a
        // group taken from the server list. It calls getProjectStatisticsData directly instead of
        // obtainPunchProjectStatisticsData because the loading dialog from getAttendanceGroupList
        // is still showing.
        lvPunchStatisticsProject.setVisibility(View.VISIBLE);
        llytNoAttendanceStatisticsDate.setVisibility(View.GONE);

        statisticsProjectAdapter = new StatisticsProjectAdapter(activity, clientID, groupID);
        lvPunchStatisticsProject.setAdapter(statisticsProjectAdapter);
        statisticsProjectAdapter.notifyDataSetChanged();

        projectHeaderView = View.inflate(activity, R.layout.layout_attendance_statistics_project_head, null);
        tvAttendanceGroupName = projectHeaderView.findViewById(R.id.tv_attendance_group_name);
        llytPunchcardStatisticsProject = projectHeaderView.findViewById(R.id.llyt_punchcard_statistics_project);
        tvPunchcardShouldNum = projectHeaderView.findViewById(R.id.tv_punchcard_should_num);
        tvPunchcardReallyNum = projectHeaderView.findViewById(R.id.tv_punchcard_really_num);
        tvAttendanceGroupName.setOnClickListener(this);

        lvPunchStatisticsProject.addHeaderView(projectHeaderView);

        String attendanceID = attendanceGroupResponseBean.getAttendanceID();
        attendanceIDList = new ArrayList<>();
        attendanceIDList.add(attendanceID);
        String attendanceName = attendanceGroupResponseBean.getAttendanceName();
        tvAttendanceGroupName.setText(attendanceName);
        projectStatisticsHeaderShow();
        getProjectStatisticsData();
    }

    private void setUserInfo() {
        // Reads the user's own contact record from the organization cache on an IO thread, passing
        // clientID as both ids, then posts to the UI thread. A null record leaves the header as it
        // was.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem userDetailItem = OrgStrCacheManage.getInstance().
                        getContactorDetailInfo(clientID, clientID, false);
                if (userDetailItem != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String displayImg = userDetailItem.getImg();
                            String userName = userDetailItem.getUserName();
                            // The views are checked because the header may have been replaced, or
                            // the fragment unbound, by the time this post runs.
                            if (rivUserImg != null) {
                                // The avatar URL goes through ImageSizeConvertHelper, and round
                                // options supply the default avatar and the loading placeholder.
                                ImageLoaderHelper.loadImage(getContext(),
                                        ImageSizeConvertHelper.getAvatarImageUrl(displayImg),
                                        rivUserImg,
                                        ImageLoaderHelper.getRoundDefaultOptions(R.drawable
                                                .ic_user_default_avatar, R.drawable.bg_image_loading));
                            }

                            if (tvUserName != null) {
                                tvUserName.setText(userName);
                            }
                        }
                    });
                }
            }
        });
    }

    private void setDateSelectBoxShow(long startTime, long endTime, int timeType) {
        // Both bounds are formatted to day strings. The same day gives a single date, and anything
        // longer gives "start ~ end". The timeType argument is not read. For example, today's
        // range formats both ends to one day and shows only that date.
        String start = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD_POINT);
        String end = DateUtils.getDate(endTime, DateUtils.FORMAT_YMD_POINT);
        if (start.equals(end)) {
            tvSelectDate.setText(start);
        } else {
            tvSelectDate.setText(start + " ~ " + end);
        }
    }

    /**
     * 项目统计的头部隐藏显示
     */
    private void projectStatisticsHeaderShow() {
        // The should/actual counts are shown only for single-day ranges: today, yesterday, or a
        // custom range of at most 86399999 ms. That value is one day minus a millisecond, the span
        // from 00:00:00.000 to 23:59:59.999. A custom two-day range spans 172799999 ms and hides
        // the header. This needs llytPunchcardStatisticsProject, so it must be called only after a
        // team header exists.
        if (timeType == 0 || timeType == 1) {
            llytPunchcardStatisticsProject.setVisibility(View.VISIBLE);
        } else if (timeType == 6) {
            // 自定义时间不超过一天时显示
            if ((endTime - startTime) <= 86399999L) {
                llytPunchcardStatisticsProject.setVisibility(View.VISIBLE);
            } else {
                llytPunchcardStatisticsProject.setVisibility(View.GONE);
            }
        } else {
            llytPunchcardStatisticsProject.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The host shows and hides this fragment instead of replacing it, so data is reloaded each
        // time it becomes visible again. Export is hidden first and shown again only in the admin
        // branch.
        super.onHiddenChanged(hidden);
        XLog.i("AttendanceStatisticsFragment is ：" + String.valueOf(hidden));
        if (!hidden) {
            exportReport.setVisibility(View.GONE);
            if (NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
                tvInfoNo.setVisibility(View.GONE);
                llytAttendanceStatistics.setVisibility(View.VISIBLE);
            } else {
                tvInfoNo.setVisibility(View.VISIBLE);
                llytAttendanceStatistics.setVisibility(View.GONE);
                tvInfoNo.setText("网络异常，请连接后重试");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_no_network);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInfoNo.setCompoundDrawables(drawable, null, null, null);
                return;
            }
            // If setup never finished (offline or no rule response earlier), onActivityCreated
            // runs again with a null bundle, which repeats the network check and the whole layout.
            if (!isStatisticsInit) {
                onActivityCreated(null);
                return;
            }
            isAdmin = ((AttendanceMainActivity) activity).getIsAdmin();//判断是否管理员
            attendanceRuleReponseBean = ((AttendanceMainActivity) activity).getAttendanceRuleReponseBean();
            if (attendanceRuleReponseBean == null) {
                return;
            }

            status = attendanceRuleReponseBean.getStatus();
            // A personal refresh keeps the current range and reloads the user info as well as the
            // statistics.
            if (isAdmin == 0) {//个人
                exportReport.setVisibility(View.GONE);
                setUserInfo();
                punchPeopleStatistics();
            } else {//项目以及个人切换
                exportReport.setVisibility(View.VISIBLE);
                // Admin mode reloads the active tab. The team tab needs either a successful rule
                // response with at least one rule or a loaded group list; otherwise it sends no
                // request.
                if (status == AttendanceConstant.REQUEST_SUCC) {
                    ArrayList<AttendanceRuleDetailResponseBean> resultObjectList = (ArrayList<AttendanceRuleDetailResponseBean>)
                            attendanceRuleReponseBean.getResultObject();
                    if (resultObjectList != null && resultObjectList.size() > 0) {
                        // The rule detail is reset to the first rule, while attendanceIDList keeps
                        // whatever group was last picked in the sheet.
                        attendanceRuleDetailBean = resultObjectList.get(0);
                        if (rbPunchcardStatisticsProject.isChecked()) {
                            obtainPunchProjectStatisticsData();
                        } else {
                            setUserInfo();
                            punchPeopleStatistics();
                        }
                    } else {
                        XLog.d("服务器返回的数据有问题");
                    }
                } else {
                    if (rbPunchcardStatisticsProject.isChecked()) {
                        if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                            obtainPunchProjectStatisticsData();
                        }
                    } else {
                        setUserInfo();
                        punchPeopleStatistics();
                    }
                }
            }
        }
    }

    /**
     * 选择个人
     */
    private void selectMineButton() {
        // Saves the team range into the *Project fields before loading the personal range, so the
        // team tab can restore it later. A personal range of zero and zero means the tab was never
        // visited, so it starts at today.
        startTimeProject = startTime;
        endTimeProject = endTime;
        timeTypeProject = timeType;
        if (startTimeMine == 0 && endTimeMine == 0) {
            setToDay();//设置今天
        } else {
            startTime = startTimeMine;
            endTime = endTimeMine;
            timeType = timeTypeMine;
            setDateSelectBoxShow(startTime, endTime, timeType);
        }
        // The team list and no-data layout are hidden. The personal list gets a new adapter and
        // header on every switch, so the header fields point at the views actually on screen.
        lvPunchStatisticsProject.setVisibility(View.GONE);
        llytNoAttendanceStatisticsDate.setVisibility(View.GONE);
        elvPunchStatisticsMine.setVisibility(View.VISIBLE);
        statisticsMineAdapter = new StatisticsMineAdapter(activity);
        statisticsMineAdapter.setOnItemAction(this);
        elvPunchStatisticsMine.setAdapter(statisticsMineAdapter);
        statisticsMineAdapter.notifyDataSetChanged();
        if (mineHeaderView != null) {
            elvPunchStatisticsMine.removeHeaderView(mineHeaderView);
        }
        mineHeaderView = View.inflate(activity, R.layout.layout_attendance_statistics_mine_head, null);
        mineHeaderView.findViewById(R.id.rlyt_punchcard_calendar).setOnClickListener(this);
        rivUserImg = mineHeaderView.findViewById(R.id.riv_user_img);//头像
        tvUserName = mineHeaderView.findViewById(R.id.tv_user_name);//姓名
        tvAttendanceGroup = mineHeaderView.findViewById(R.id.tv_attendance_group);//考勤组标签
        tvAttendanceMineName = mineHeaderView.findViewById(R.id.tv_attendance_mine_name);//考勤组名字
        elvPunchStatisticsMine.addHeaderView(mineHeaderView);
        elvPunchStatisticsMine.setGroupIndicator(null);
        setUserInfo();
        punchPeopleStatistics();
    }

    /**
     * 选择项目
     */
    private void selectProjectButton() {
        // Mirror of selectMineButton: saves the personal range and restores the team range, or
        // uses today if the team range was never saved. Header visibility is recomputed because
        // timeType may differ from when the team tab was last shown.
        startTimeMine = startTime;
        endTimeMine = endTime;
        timeTypeMine = timeType;
        if (startTimeProject == 0 && endTimeProject == 0) {
            setToDay();//设置今天
        } else {
            startTime = startTimeProject;
            endTime = endTimeProject;
            timeType = timeTypeProject;
            setDateSelectBoxShow(startTime, endTime, timeType);
        }
        // Team data loads only with a successful rule response or a non-empty group list;
        // otherwise the no-data layout is shown in place of the team list.
        if (status == AttendanceConstant.REQUEST_SUCC) {
            projectStatisticsHeaderShow();
            lvPunchStatisticsProject.setVisibility(View.VISIBLE);
            llytNoAttendanceStatisticsDate.setVisibility(View.GONE);
            obtainPunchProjectStatisticsData();
        } else {
            if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                projectStatisticsHeaderShow();
                lvPunchStatisticsProject.setVisibility(View.VISIBLE);
                llytNoAttendanceStatisticsDate.setVisibility(View.GONE);
                obtainPunchProjectStatisticsData();
            } else {
                lvPunchStatisticsProject.setVisibility(View.GONE);
                llytNoAttendanceStatisticsDate.setVisibility(View.VISIBLE);
            }
        }
        elvPunchStatisticsMine.setVisibility(View.GONE);
    }

    @Override
    public void onTime(long time, int type) {
        // Callback from StatisticsMineAdapter, registered through setOnItemAction, that opens the
        // calendar screen. Type 1 opens at the start of the current range, and any other type at
        // the time passed in. The attendanceID is empty when there is no rule detail.
        String attendanceID;
        if (attendanceRuleDetailBean != null) {
            attendanceID = attendanceRuleDetailBean.getAttendanceID();
        } else {
            attendanceID = "";
        }
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putLong("selectTime", startTime);
        } else {
            bundle.putLong("selectTime", time);
        }
        bundle.putString("attendanceID", attendanceID);
        bundle.putString("clientID", clientID);
        // viewClientID equals clientID, so the calendar shows the signed-in user's own records.
        bundle.putString("viewClientID", clientID);
        bundle.putString("groupID", groupID);
        IntentUtils.showActivity(activity, AttendanceCalendarActivity.class, bundle);
    }

    /**
     * 添加点击事件
     */
    @Override
    public void onClick(View v) {
        // The default label sits between cases, but Java still sends each listed id to its own
        // case, so the order has no effect here.
        switch (v.getId()) {
            case R.id.rlyt_punchcard_calendar://考勤日历
                // Same bundle as onTime, using the start of the current range as the selected
                // time.
                String attendanceID;
                if (attendanceRuleDetailBean != null) {
                    attendanceID = attendanceRuleDetailBean.getAttendanceID();
                } else {
                    attendanceID = "";
                }
                Bundle bundle = new Bundle();
                bundle.putLong("selectTime", startTime);
                bundle.putString("attendanceID", attendanceID);
                bundle.putString("clientID", clientID);
                bundle.putString("viewClientID", clientID);
                bundle.putString("groupID", groupID);
                IntentUtils.showActivity(activity, AttendanceCalendarActivity.class, bundle);
                break;
            case R.id.tv_attendance_group_name://考勤组名称
                // Tapping the group name reuses the loaded list when there is one. Otherwise it
                // fetches the list first, and the sheet then opens from the Handler.
                if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                    showAttendanceGroup(attendanceGroupList);
                } else {
                    obtainAttendanceGroupList();
                }
                break;
            default:
                break;
            case R.id.iv_select_date_last:
                // Custom ranges (timeType 6) are neither stepped nor reloaded. For the other
                // types, the step method rewrites the range and may reclassify timeType. The
                // reload runs even when a next step is refused, so the unchanged range is
                // requested again.
                onClickSelectDateLast();//上一页日历逻辑
                if (timeType != 6) {
                    setUiToData();//设置当前数据
                }
                break;
            case R.id.iv_select_date_next:
                onClickSelectDateNext();//下一页日历逻辑
                if (timeType != 6) {
                    setUiToData();//设置当前数据
                }
                break;
            /**
             * 选择日期弹框
             */
            case R.id.rlyt_select_date:
                // The arrow turns 180 degrees when the popup opens and another 180 when it is
                // dismissed, ending where it started.
                ivSelectDateMark.animate().rotationBy(180).start();//变化小箭头的角度

                // The popup is inflated again on each tap. setStatisticsSelectDate marks the
                // current option before handleLogic wires the clicks, and popWindow is kept so
                // those clicks can dismiss it.
                View popView = LayoutInflater.from(activity).inflate(R.layout.layout_statistics_select_date, null);
                setStatisticsSelectDate(popView);//提示用户当前选择日期
                handleLogic(popView);//实现点击日期弹框
                popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                ivSelectDateMark.animate().rotationBy(180).start();//变化小箭头的角度
                            }
                        })
                        .enableBackgroundDark(true)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBgDarkAlpha(0.7f)
                        .setAnimationStyle(R.style.CustomPopWindowStyle)
                        .setView(popView)
                        .create()
                        .showAsDropDown(rlytSelectDate, 0, 0);

                break;
        }
    }

    private void setUiToData() {
        // The central reload after any range change. isAdmin is read from the host again. Personal
        // mode always loads personal data. Admin mode loads the checked tab, and the team tab only
        // under the same data condition used elsewhere.
        isAdmin = ((AttendanceMainActivity) activity).getIsAdmin();//判断是否管理员
        if (isAdmin == 0) {//个人
            punchPeopleStatistics();
        } else {//项目以及个人切换
            if (rbPunchcardStatisticsProject.isChecked()) {
                if (status == AttendanceConstant.REQUEST_SUCC) {
                    obtainPunchProjectStatisticsData();
                } else {
                    if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                        obtainPunchProjectStatisticsData();
                    }
                }
            } else {
                punchPeopleStatistics();
            }
        }
    }

    private void onClickSelectDateLast() {
        // Types 0 and 1 step back one day, 2 and 3 one week, 4 and 5 one month, always measured
        // from startTime. Type 6 and unknown values leave the range unchanged.
        switch (timeType) {
            case 0://今天
            case 1://昨天
                dayLastData();//查询上一天
                break;
            case 2://本周
            case 3://上周
                weekLastData();//查询上一周
                break;
            case 4://本月
            case 5://上月
                monthLastData();//查询上一月
                break;
            case 6://自定义时间
            default:
                break;
        }
    }

    /**
     * 上一页月的数据
     */
    private void monthLastData() {
        // Moves the range to the calendar month before the one holding startTime: back one month,
        // then day 1, then getActualMaximum for the last day, so the end follows the month's real
        // length of 28 to 31 days.
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date lastMonthStart = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastMonthEnd = calendar.getTime();

        String lastMonthStartNum = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD);
        String lastMonthEndNum = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD);

        // Bounds are rebuilt from formatted day strings with fixed time suffixes, which must match
        // DateUtils.FORMAT_FULL, so the start is 00:00:00.000 of the first day and the end
        // 23:59:59.999 of the last day.
        String startDate = lastMonthStartNum + " " + "00:00:00:000";
        String endDate = lastMonthEndNum + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        String lastMonthStartDate = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD_POINT);
        String lastMonthEndDate = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(lastMonthStartDate + " ~ " + lastMonthEndDate);

        // The same calendar is set back to now to get the current month, then moved back one month
        // to get the previous month, for comparison with the new range.
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date thisMonthStart = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date thisMonthEnd = calendar.getTime();
        String thisStartDate = DateUtils.parse(thisMonthStart, DateUtils.FORMAT_YMD_POINT);
        String thisEndDate = DateUtils.parse(thisMonthEnd, DateUtils.FORMAT_YMD_POINT);

        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date lastStartDate = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastEndDate = calendar.getTime();
        String lastStart = DateUtils.parse(lastStartDate, DateUtils.FORMAT_YMD_POINT);
        String lastEnd = DateUtils.parse(lastEndDate, DateUtils.FORMAT_YMD_POINT);

        // The previous calendar month gives 5 and the current month 4. Otherwise timeType is left
        // as it was (4 or 5), so the arrows keep stepping by month. For example, stepping back
        // from last month gives the month before it, which matches neither, and timeType stays 5.
        if ((lastMonthStartDate + " ~ " + lastMonthEndDate).equals(lastStart + " ~ " + lastEnd)) {
            timeType = 5;// 选择上月 -- 点击筛选时间
        } else if ((lastMonthStartDate + " ~ " + lastMonthEndDate).equals(thisStartDate + " ~ " + thisEndDate)) {
            timeType = 4;// 选择本月 -- 点击筛选时间
        } else {
            XLog.i("onClickSelectDateLast no thisMonth，no lastMonth");
        }
    }

    /**
     * 上一页周的数据
     */
    private void weekLastData() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week is 0 for Sunday and 1 for
        // Monday. For a Monday start, as the week presets produce, the start moves 1 - 1 - 7 = -7
        // days and the end 7 - 1 - 7 = -1 day, giving the previous Monday through Sunday.
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startTime));
        endCalendar.setTime(new Date(startTime));
        int week = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        startCalendar.add(Calendar.DATE, 1 - week - 7);
        endCalendar.add(Calendar.DATE, 7 - week - 7);
        Date lastWeekDayStart = startCalendar.getTime();
        Date lastWeekDayEnd = endCalendar.getTime();

        String lastWeekStart = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD);
        String lastWeekEnd = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD);

        String startDate = lastWeekStart + " " + "00:00:00:000";
        String endDate = lastWeekEnd + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        String lastWeekStartDate = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD_POINT);
        String lastWeekEndDate = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(lastWeekStartDate + " ~ " + lastWeekEndDate);

        // number maps today to Monday 1 through Sunday 7: Monday gives (2 + 5) % 7 + 1 = 1 and
        // Sunday gives (1 + 5) % 7 + 1 = 7. The offsets 1 - number - 7 and -number land on Monday
        // and Sunday of the previous week, so the thisWeek values here hold last week.
        startCalendar.setTime(new Date(currentTime));
        endCalendar.setTime(new Date(currentTime));
        int number = (startCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        startCalendar.add(Calendar.DATE, 1 - number - 7);
        endCalendar.add(Calendar.DATE, 7 - number - 7);
        Date thisWeekDayStart = startCalendar.getTime();
        Date thisWeekDayEnd = endCalendar.getTime();

        String thisWeekStartDate = DateUtils.parse(thisWeekDayStart, DateUtils.FORMAT_YMD_POINT);
        String thisWeekEndDate = DateUtils.parse(thisWeekDayEnd, DateUtils.FORMAT_YMD_POINT);

        // The current Monday-to-Sunday week: a Monday-first calendar with DAY_OF_WEEK set to
        // Monday and then Sunday inside today's week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date dayStart = calendar.getTime();

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date dayEnd = calendar.getTime();
        String currentDayStart = DateUtils.parse(dayStart, DateUtils.FORMAT_YMD_POINT);
        String currentDayEnd = DateUtils.parse(dayEnd, DateUtils.FORMAT_YMD_POINT);

        // The previous week gives 3 and the current week 2. Otherwise timeType stays 2 or 3, so
        // the arrows keep stepping weekly.
        if ((lastWeekStartDate + " ~ " + lastWeekEndDate).equals(thisWeekStartDate + " ~ " + thisWeekEndDate)) {
            timeType = 3;// 选择上周 -- 点击筛选时间
        } else if ((lastWeekStartDate + " ~ " + lastWeekEndDate).equals(currentDayStart + " ~ " + currentDayEnd)) {
            timeType = 2;// 选择本周 -- 点击筛选时间
        } else {
            XLog.i("onClickSelectDateLast no thisWeek，no lastWeek");
        }
    }

    /**
     * 查询上一天
     */
    private void dayLastData() {
        // Moves back one day from startTime and covers that whole day. The new day being yesterday
        // gives 1 and today gives 0; otherwise timeType stays 0 or 1, so the arrows keep stepping
        // by day.
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();//昨天

        String yesterdayDate = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD_POINT);
        String dayStart = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD);
        String startDate = dayStart + " " + "00:00:00:000";
        String endDate = dayStart + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);
        tvSelectDate.setText(yesterdayDate);

        calendar.setTime(new Date(currentTime));
        Date currentTimeToday = calendar.getTime();//今天
        String todayDate = DateUtils.parse(currentTimeToday, DateUtils.FORMAT_YMD_POINT);
        calendar.add(Calendar.DATE, -1);
        Date currentTimeYesterday = calendar.getTime();//昨天
        String yesterday2 = DateUtils.parse(currentTimeYesterday, DateUtils.FORMAT_YMD_POINT);
        if (yesterday2.equals(yesterdayDate)) {
            timeType = 1;//选择昨天 -- 点击筛选时间
        } else if (todayDate.equals(yesterdayDate)) {
            timeType = 0;// 选择今天 -- 点击筛选时间
        } else {
            XLog.i("onClickSelectDateLast no today，no yesterday");
        }
    }

    private void onClickSelectDateNext() {
        // Same mapping as onClickSelectDateLast, stepping forward instead.
        switch (timeType) {
            case 0://今天
            case 1://昨天
                dayNextData();//查询下一天
                break;
            case 2://本周
            case 3://上周
                weekNextData();//查询下一周
                break;
            case 4://本月
            case 5://上月
                monthNextData();//查询下一月
                break;
            case 6://自定义时间
            default:
                break;
        }
    }

    /**
     * 下一页月的数据
     */
    private void monthNextData() {
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        // Refuses a step when the range contains now or lies ahead of it. With start no later than
        // end, the two conditions together amount to now <= endTime. For example, on today's range
        // now falls inside, so the toast shows and nothing changes.
        if ((currentTime < startTime && currentTime < endTime)
                || (currentTime >= startTime && currentTime <= endTime)) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        // The month after the one holding startTime: forward one month, day 1, then the last day
        // through getActualMaximum.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date lastMonthStart = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastMonthEnd = calendar.getTime();

        String lastMonthStartNum = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD);
        String lastMonthEndNum = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD);

        String startDate = lastMonthStartNum + " " + "00:00:00:000";
        String endDate = lastMonthEndNum + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        String lastMonthStartDate = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD_POINT);
        String lastMonthEndDate = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(lastMonthStartDate + " ~ " + lastMonthEndDate);

        // Same reclassification as monthLastData: stepping forward into the current month gives 4,
        // and into the previous month gives 5.
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date thisMonthStart = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date thisMonthEnd = calendar.getTime();
        String thisStartDate = DateUtils.parse(thisMonthStart, DateUtils.FORMAT_YMD_POINT);
        String thisEndDate = DateUtils.parse(thisMonthEnd, DateUtils.FORMAT_YMD_POINT);

        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date lastStartDate = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastEndDate = calendar.getTime();
        String lastStart = DateUtils.parse(lastStartDate, DateUtils.FORMAT_YMD_POINT);
        String lastEnd = DateUtils.parse(lastEndDate, DateUtils.FORMAT_YMD_POINT);

        if ((lastMonthStartDate + " ~ " + lastMonthEndDate).equals(lastStart + " ~ " + lastEnd)) {
            timeType = 5;// 选择上月 -- 点击筛选时间
        } else if ((lastMonthStartDate + " ~ " + lastMonthEndDate).equals(thisStartDate + " ~ " + thisEndDate)) {
            timeType = 4;// 选择本月 -- 点击筛选时间
        } else {
            XLog.i("onClickSelectDateLast no thisMonth，no lastMonth");
        }
    }

    /**
     * 下一页周的数据
     */
    private void weekNextData() {
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        // Same guard as monthNextData: no stepping past the range that contains now.
        if ((currentTime < startTime && currentTime < endTime)
                || (currentTime >= startTime && currentTime <= endTime)) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(startTime));
        endCalendar.setTime(new Date(startTime));
        // From a Monday start, week is 1, so the start moves 7 - (1 - 1) = 7 days and the end 7 -
        // 1 + 7 = 13 days, giving the next Monday through Sunday.
        int week = startCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        startCalendar.add(Calendar.DATE, 7 - (1 - week));
        endCalendar.add(Calendar.DATE, 7 - week + 7);
        Date lastWeekDayStart = startCalendar.getTime();
        Date lastWeekDayEnd = endCalendar.getTime();

        String lastWeekStart = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD);
        String lastWeekEnd = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD);

        String startDate = lastWeekStart + " " + "00:00:00:000";
        String endDate = lastWeekEnd + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        String lastWeekStartDate = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD_POINT);
        String lastWeekEndDate = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(lastWeekStartDate + " ~ " + lastWeekEndDate);

        // The comparison values match weekLastData: last week from the number offsets, the current
        // week from the Monday-first calendar.
        startCalendar.setTime(new Date(currentTime));
        endCalendar.setTime(new Date(currentTime));
        int number = (startCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        startCalendar.add(Calendar.DATE, 1 - number - 7);
        endCalendar.add(Calendar.DATE, 7 - number - 7);
        Date thisWeekDayStart = startCalendar.getTime();
        Date thisWeekDayEnd = endCalendar.getTime();

        String thisWeekStartDate = DateUtils.parse(thisWeekDayStart, DateUtils.FORMAT_YMD_POINT);
        String thisWeekEndDate = DateUtils.parse(thisWeekDayEnd, DateUtils.FORMAT_YMD_POINT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date dayStart = calendar.getTime();

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date dayEnd = calendar.getTime();
        String currentDayStart = DateUtils.parse(dayStart, DateUtils.FORMAT_YMD_POINT);
        String currentDayEnd = DateUtils.parse(dayEnd, DateUtils.FORMAT_YMD_POINT);

        if ((lastWeekStartDate + " ~ " + lastWeekEndDate).equals(thisWeekStartDate + " ~ " + thisWeekEndDate)) {
            timeType = 3;// 选择上周 -- 点击筛选时间
        } else if ((lastWeekStartDate + " ~ " + lastWeekEndDate).equals(currentDayStart + " ~ " + currentDayEnd)) {
            timeType = 2;// 选择本周 -- 点击筛选时间
        } else {
            XLog.i("onClickSelectDateLast no thisWeek，no lastWeek");
        }
    }

    /**
     * 查询下一天
     */
    private void dayNextData() {
        // Applies the same guard, then moves one day forward from startTime; the yesterday
        // variable holds that next day.
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        if ((currentTime < startTime && currentTime < endTime)
                || (currentTime >= startTime && currentTime <= endTime)) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(startTime));
        calendar.add(Calendar.DATE, 1);
        Date yesterday = calendar.getTime();

        String yesterdayDate = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD_POINT);
        String dayStart = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD);
        String startDate = dayStart + " " + "00:00:00:000";
        String endDate = dayStart + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);
        tvSelectDate.setText(yesterdayDate);

        calendar.setTime(new Date(currentTime));
        Date currentTimeToday = calendar.getTime();//今天
        String todayDate = DateUtils.parse(currentTimeToday, DateUtils.FORMAT_YMD_POINT);
        calendar.add(Calendar.DATE, -1);
        Date currentTimeYesterday = calendar.getTime();//昨天
        String yesterday2 = DateUtils.parse(currentTimeYesterday, DateUtils.FORMAT_YMD_POINT);
        // Reaching yesterday gives 1 and reaching today gives 0, and the guard stops the step from
        // going past today.
        if (yesterday2.equals(yesterdayDate)) {
            timeType = 1;//选择昨天 -- 点击筛选时间
        } else if (todayDate.equals(yesterdayDate)) {
            timeType = 0;// 选择今天 -- 点击筛选时间
        } else {
            XLog.i("no today，no yesterday");
        }
    }

    /**
     * 选择日期
     */
    private void setStatisticsSelectDate(View popView) {
        // Marks the current range in the popup. The custom option is first reset to gray. A preset
        // radio is checked only when timeType names that preset and the range still equals the
        // preset computed from now; otherwise the custom option turns blue. For example, stepping
        // back twice from this month leaves timeType 5 on an older month, so custom turns blue.
        RadioButton tvToday = popView.findViewById(R.id.tv_today);
        RadioButton tvYesterday = popView.findViewById(R.id.tv_yesterday);
        RadioButton tvThisWeek = popView.findViewById(R.id.tv_this_week);
        RadioButton tvLastWeek = popView.findViewById(R.id.tv_last_week);
        RadioButton tvThisMonth = popView.findViewById(R.id.tv_this_month);
        RadioButton tvLastMonth = popView.findViewById(R.id.tv_last_month);
        TextView tvCustomDateRange = popView.findViewById(R.id.tv_custom_date_range);
        tvCustomDateRange.setBackgroundResource(R.drawable.shape_gray_bg);
        tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_gray_text_color));

        String start = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD_POINT);
        String end = DateUtils.getDate(endTime, DateUtils.FORMAT_YMD_POINT);
        // The today and yesterday checks compare only the start day, since those ranges cover a
        // single day.
        if (timeType == 0) {// 选择今天 -- 获取数据
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            String todayDate = DateUtils.getDate(currentTime,  DateUtils.FORMAT_YMD_POINT);
            if (start.equals(todayDate)) {
                tvToday.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }
        } else if (timeType == 1) {// 选择昨天 -- 获取数据
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTime));
            calendar.add(Calendar.DATE, -1);
            Date yesterday = calendar.getTime();//昨天
            String yesterdayDate = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD_POINT);
            if (start.equals(yesterdayDate)) {
                tvYesterday.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }
        } else if (timeType == 2) {// 选择本周 -- 获取数据
            // The same Monday-first current-week computation as setThisWeek, compared on both
            // ends.
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTime));
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(7);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Date lastThisStartDate = calendar.getTime();
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            Date lastThisEndDate = calendar.getTime();

            String lastThisStart = DateUtils.parse(lastThisStartDate, DateUtils.FORMAT_YMD_POINT);
            String lastThisEnd = DateUtils.parse(lastThisEndDate, DateUtils.FORMAT_YMD_POINT);
            if (start.equals(lastThisStart) && end.equals(lastThisEnd)) {
                tvThisWeek.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }
        } else if (timeType == 3) {// 选择上周 -- 获取数据
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(currentTime));
            endCalendar.setTime(new Date(currentTime));
            // The same last-week offsets as setLastWeek, compared on both ends.
            int week = (startCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            startCalendar.add(Calendar.DATE, 1 - week - 7);
            endCalendar.add(Calendar.DATE, 7 - week - 7);
            Date lastWeekDayStart = startCalendar.getTime();
            Date lastWeekDayEnd = endCalendar.getTime();
            String lastStart = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD_POINT);
            String lastEnd = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD_POINT);
            if (start.equals(lastStart) && end.equals(lastEnd)) {
                tvLastWeek.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }

        } else if (timeType == 4) {// 选择本月 -- 获取数据
            Calendar calendar = Calendar.getInstance();
            long currentTime = AttendanceConstant.getCurrentTime();
            calendar.setTime(new Date(currentTime));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date thisMonthStart = calendar.getTime();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date thisMonthEnd = calendar.getTime();
            String thisStartDate = DateUtils.parse(thisMonthStart, DateUtils.FORMAT_YMD_POINT);
            String thisEndDate = DateUtils.parse(thisMonthEnd, DateUtils.FORMAT_YMD_POINT);
            if (start.equals(thisStartDate) && end.equals(thisEndDate)) {
                tvThisMonth.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }
        } else if (timeType == 5) {// 选择上月 -- 获取数据
            Calendar calendar = Calendar.getInstance();
            long currentTime = AttendanceConstant.getCurrentTime();
            calendar.setTime(new Date(currentTime));
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date lastMonthStart = calendar.getTime();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date lastMonthEnd = calendar.getTime();

            String lastMonthStartDate = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD_POINT);
            String lastMonthEndDate = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD_POINT);
            if (start.equals(lastMonthStartDate) && end.equals(lastMonthEndDate)) {
                tvLastMonth.setChecked(true);
            } else {
                tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
                tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            }
        } else {
            // Type 6 and unknown values always highlight the custom option and check no preset.
            tvCustomDateRange.setBackgroundResource(R.drawable.shape_blue_box_bg);
            tvCustomDateRange.setTextColor(this.activity.getResources().getColor(R.color.theme_blue_color));
            XLog.i("AttendanceStatisticsFragment，timeType：" + String.valueOf(timeType));
        }
    }

    /**
     * 考勤组查询
     */
    private void obtainAttendanceGroupList() {
        // Fetches the group list on an IO thread through AttendanceNetWorkManage and posts it with
        // CODE_ATTENDANCE_GROUP_LIST; the Handler dismisses the dialog and opens the sheet. A null
        // response posts nothing.
        DialogTool.showLoadingDialog(activity, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean responseBean = AttendanceNetWorkManage.
                        getInstance().getAttendanceGroupList(clientID, groupID);
                if (responseBean == null) {
                    return;
                }
                if (handler == null) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = responseBean;
                message.what = CODE_ATTENDANCE_GROUP_LIST;
                handler.sendMessage(message);
            }
        });
    }

    /*********************************** 考勤统计 ***********************************/

    private void obtainPunchProjectStatisticsData() {//项目统计
        // Shows the dialog and then sends the request; the Handler's
        // CODE_ATTENDANCE_STATISTICS_PROJECT case dismisses the dialog.
        DialogTool.showLoadingDialog(activity, "加载中...", true);
        getProjectStatisticsData();
    }

    private void getProjectStatisticsData() {
        // startTime, endTime, timeType and attendanceIDList are read when the runnable runs on the
        // IO thread, not when it is scheduled, so a range change made in between goes into the
        // request. The result is posted as CODE_ATTENDANCE_STATISTICS_PROJECT.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean responseBean = AttendanceNetWorkManage.getInstance()
                        .punchProjectStatistics(clientID, groupID, attendanceIDList, startTime, endTime, timeType);
                if (responseBean == null) {
                    return;
                }
                if (handler == null) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = responseBean;
                message.what = CODE_ATTENDANCE_STATISTICS_PROJECT;
                handler.sendMessage(message);
            }
        });
    }

    private void punchPeopleStatistics() {//个人统计
        DialogTool.showLoadingDialog(activity, "加载中...", true);
        // The attendanceID is captured before submitting and is an empty string without a rule
        // detail. clientID is passed twice, as the requesting and the viewed user, while the range
        // fields are read when the runnable runs.
        final String attendanceID;
        if (attendanceRuleDetailBean != null) {
            attendanceID = attendanceRuleDetailBean.getAttendanceID();
        } else {
            attendanceID = "";
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean responseBean = AttendanceNetWorkManage.getInstance()
                        .punchPeopleStatistics(clientID, clientID, groupID,
                                attendanceID, startTime, endTime, timeType);
                if (responseBean == null) {
                    return;
                }
                if (handler == null) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = responseBean;
                message.what = CODE_ATTENDANCE_STATISTICS_PEOPLE;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the fragment. Each case dismisses the loading dialog first, then casts msg.obj to
     * ReponseBean; the loaders never post a null bean.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_ATTENDANCE_GROUP_LIST://考勤组列表
                    ReponseBean responseBean = (ReponseBean) msg.obj;
                    DialogTool.dismissLoadingDialog();
                    // On success, the list is stored and the sheet opens. showAttendanceGroup
                    // ignores a null or empty list, so nothing appears in that case.
                    if (responseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        Object attendanceBean = responseBean.getResultObject();
                        attendanceGroupList = (ArrayList<AttendanceGroupResponseBean>) attendanceBean;
                        showAttendanceGroup(attendanceGroupList);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤组列表的网络请求失败 -");
                    }
                    break;
                case CODE_ATTENDANCE_STATISTICS_PROJECT://项目统计
                    ReponseBean responseBean1 = (ReponseBean) msg.obj;
                    DialogTool.dismissLoadingDialog();
                    if (responseBean1.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        // The result object is cast to the project bean. The counts are written
                        // only while the count header is visible, that is, for a single-day range,
                        // and the adapter receives the range and timeType together with the bean.
                        PunchcardStatisticsProjectResponseBean bean = (PunchcardStatisticsProjectResponseBean) responseBean1.getResultObject();
                        int shouldPunch = bean.getShouldPunch();
                        int actuallyPunch = bean.getActuallyPunch();
                        if (llytPunchcardStatisticsProject.getVisibility() == View.VISIBLE) {
                            tvPunchcardShouldNum.setText(String.valueOf(shouldPunch));
                            tvPunchcardReallyNum.setText(String.valueOf(actuallyPunch));
                        }
                        statisticsProjectAdapter.setData(bean, startTime, endTime, timeType);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤团队统计的网络请求失败 -");
                    }
                    break;
                case CODE_ATTENDANCE_STATISTICS_PEOPLE://个人统计
                    ReponseBean responseBean2 = (ReponseBean) msg.obj;
                    DialogTool.dismissLoadingDialog();
                    if (responseBean2.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        PunchcardStatisticsPeopleResponseBean bean = (PunchcardStatisticsPeopleResponseBean) responseBean2.getResultObject();
                        String attendanceName = bean.getAttendanceName();
                        // An empty group name hides the group label and clears the name; otherwise
                        // both are shown.
                        if (TextUtils.isEmpty(attendanceName)) {
                            tvAttendanceGroup.setVisibility(View.GONE);
                            tvAttendanceMineName.setText("");
                        } else {
                            tvAttendanceGroup.setVisibility(View.VISIBLE);
                            tvAttendanceMineName.setText(attendanceName);
                        }
                        statisticsMineAdapter.setData(bean);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤人员统计的网络请求失败 -");
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    /**********************************选择日期的弹框**********************************/

    /**
     * 按钮触发的事件监听
     */
    private void handleLogic(View popView) {
        // One listener serves all seven popup options. The popup is dismissed first. A preset then
        // sets the range and timeType, updates the team header and reloads. The custom option only
        // opens the picker, whose callback does the header update and the reload.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.tv_today://今天
                        setToDay();//设置今天
                        judgeHeaderShow();//判断是否显示项目统计头部
                        setUiToData();//设置当前数据
                        break;
                    case R.id.tv_yesterday://昨天
                        setYesterDay();
                        judgeHeaderShow();
                        setUiToData();
                        break;
                    case R.id.tv_this_week://本周
                        setThisWeek();
                        judgeHeaderShow();
                        setUiToData();
                        break;
                    case R.id.tv_last_week://上周
                        setLastWeek();
                        judgeHeaderShow();
                        setUiToData();
                        break;
                    case R.id.tv_this_month://本月
                        setThisMonth();
                        judgeHeaderShow();
                        setUiToData();
                        break;
                    case R.id.tv_last_month://上月
                        setLastMonth();
                        judgeHeaderShow();
                        setUiToData();
                        break;
                    case R.id.tv_custom_date_range://自定义时间
                        setCustomDateRange();
                        break;
                }
            }
        };

        popView.findViewById(R.id.tv_today).setOnClickListener(listener);
        popView.findViewById(R.id.tv_yesterday).setOnClickListener(listener);
        popView.findViewById(R.id.tv_this_week).setOnClickListener(listener);
        popView.findViewById(R.id.tv_last_week).setOnClickListener(listener);
        popView.findViewById(R.id.tv_this_month).setOnClickListener(listener);
        popView.findViewById(R.id.tv_last_month).setOnClickListener(listener);
        popView.findViewById(R.id.tv_custom_date_range).setOnClickListener(listener);


    }

    /**
     * 判断是否显示项目统计头部
     */
    private void judgeHeaderShow() {
        // Acts only in the admin layout (tab bar visible) with the team tab checked and team data
        // available, because the count header exists only then. In personal mode nothing happens.
        if (rgPunchcardStatisticsManage.getVisibility() == View.VISIBLE) {//项目和个人切换的显示下
            if (status == AttendanceConstant.REQUEST_SUCC) {
                if (rbPunchcardStatisticsProject.isChecked()) {
                    projectStatisticsHeaderShow();
                }
            } else {
                if (attendanceGroupList != null && attendanceGroupList.size() > 0) {
                    if (rbPunchcardStatisticsProject.isChecked()) {
                        projectStatisticsHeaderShow();
                    }
                }
            }
        }
    }

    /**
     * 设置今天
     */
    private void setToDay() {
        // Today is formatted twice: in point format for the label, and as FORMAT_YMD with fixed
        // suffixes for the millisecond bounds. timeType becomes 0.
        long currentTime = AttendanceConstant.getCurrentTime();
        String day = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD_POINT);

        String today = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD);
        String startDate = today + " " + "00:00:00:000";
        String endDate = today + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 0;// 选择今天 -- 点击筛选时间
        tvSelectDate.setText(day);
    }

    /**
     * 设置昨天
     */
    private void setYesterDay() {
        // One day back from now; the variable named today holds yesterday's date.
        Calendar calendar = Calendar.getInstance();
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        calendar.setTime(new Date(currentTime));
        calendar.add(Calendar.DATE, -1);
        Date yesterday = calendar.getTime();

        String day = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD_POINT);

        String today = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD);
        String startDate = today + " " + "00:00:00:000";
        String endDate = today + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 1;// 选择昨天 -- 点击筛选时间
        tvSelectDate.setText(day);
    }

    /**
     * 设置本周
     */
    private void setThisWeek() {
        // A Monday-first calendar with DAY_OF_WEEK set to Monday and then Sunday gives Monday
        // through Sunday of today's week. Without the Monday-first setting, a Sunday-first locale
        // would move Sunday to the start of the week rather than its end.
        Calendar calendar = Calendar.getInstance();
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        calendar.setTime(new Date(currentTime));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date startDay = calendar.getTime();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date endDay = calendar.getTime();

        String startWeekDay = DateUtils.parse(startDay, DateUtils.FORMAT_YMD);
        String endWeekDay = DateUtils.parse(endDay, DateUtils.FORMAT_YMD);
        String startDate = startWeekDay + " " + "00:00:00:000";
        String endDate = endWeekDay + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 2;// 选择本周 -- 点击筛选时间

        String startWeekDayPoint = DateUtils.parse(startDay, DateUtils.FORMAT_YMD_POINT);
        String endWeekDayPoint = DateUtils.parse(endDay, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(startWeekDayPoint + " ~ " + endWeekDayPoint);
    }

    /**
     * 设置上周
     */
    private void setLastWeek() {
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(new Date(currentTime));
        endCalendar.setTime(new Date(currentTime));
        // Same offsets as weekLastData's number. For example, on a Wednesday DAY_OF_WEEK is 4, so
        // week = (4 + 5) % 7 + 1 = 3; the start moves 1 - 3 - 7 = -9 days to last week's Monday,
        // and the end moves -3 days to last Sunday.
        int week = (startCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        startCalendar.add(Calendar.DATE, 1 - week - 7);
        endCalendar.add(Calendar.DATE, 7 - week - 7);
        Date lastWeekDayStart = startCalendar.getTime();
        Date lastWeekDayEnd = endCalendar.getTime();

        String startWeekDay = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD);
        String endWeekDay = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD);
        String startDate = startWeekDay + " " + "00:00:00:000";
        String endDate = endWeekDay + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 3;// 选择上周 -- 点击筛选时间

        String startWeekDayPoint = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD_POINT);
        String endWeekDayPoint = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(startWeekDayPoint + " ~ " + endWeekDayPoint);
    }

    /**
     * 设置本月
     */
    private void setThisMonth() {
        // Day 1 and getActualMaximum of the current month give its first and last days.
        Calendar calendar = Calendar.getInstance();
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        calendar.setTime(new Date(currentTime));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date startDay = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date endDay = calendar.getTime();

        String startWeekDay = DateUtils.parse(startDay, DateUtils.FORMAT_YMD);
        String endWeekDay = DateUtils.parse(endDay, DateUtils.FORMAT_YMD);
        String startDate = startWeekDay + " " + "00:00:00:000";
        String endDate = endWeekDay + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 4;// 选择本月 -- 点击筛选时间
        String startWeekDayPoint = DateUtils.parse(startDay, DateUtils.FORMAT_YMD_POINT);
        String endWeekDayPoint = DateUtils.parse(endDay, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(startWeekDayPoint + " ~ " + endWeekDayPoint);

    }

    /**
     * 设置上月
     */
    private void setLastMonth() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间
        calendar.setTime(new Date(currentTime));
        // Going back a month first, then setting day 1, keeps the result in the previous month
        // even when today is the 31st, since Calendar clamps the day when adding months.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date lastMonthStart = calendar.getTime();
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastMonthEnd = calendar.getTime();

        String startWeekDay = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD);
        String endWeekDay = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD);
        String startDate = startWeekDay + " " + "00:00:00:000";
        String endDate = endWeekDay + " " + "23:59:59:999";
        startTime = DateUtils.getTimeInMillis(startDate, DateUtils.FORMAT_FULL);
        endTime = DateUtils.getTimeInMillis(endDate, DateUtils.FORMAT_FULL);

        timeType = 5;// 选择上月 -- 点击筛选时间
        String startWeekDayPoint = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD_POINT);
        String endWeekDayPoint = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD_POINT);
        tvSelectDate.setText(startWeekDayPoint + " ~ " + endWeekDayPoint);
    }

    /**
     * 自定义日期范围
     */
    private void setCustomDateRange() {
        // Picks the picker's mode from the current range: 0 for day, 1 for week, 2 for month. For
        // a custom range the span decides: under 86400000 ms (one day) gives day, under 604800000
        // ms (seven days) gives week, else month. For example, a three-day custom range spans
        // 259199999 ms and opens in week mode.
        int dateSelectType;
        if (timeType == 0 || timeType == 1) {
            dateSelectType = 0;
        } else if (timeType == 2 || timeType == 3) {
            dateSelectType = 1;
        } else if (timeType == 4 || timeType == 5) {
            dateSelectType = 2;
        } else {
            long differenceValue = (endTime - startTime);
            if (differenceValue < 86400000L) {//不足一天
                dateSelectType = 0;
            } else if (differenceValue < 604800000L) {//不足一周
                dateSelectType = 1;
            } else {
                dateSelectType = 2;
            }
        }

        // The picker drops from rlytSelectDateTable. Its callback stores the new bounds, maps them
        // back to a timeType, updates the team header and reloads.
        DateSelectManage.getInstance().initSelectDatePopView(activity, rlytSelectDateTable, 0,
                startTime, endTime, dateSelectType, 0, R.color.theme_blue_color, 0,
                new DateSelectManage.OnClickDataCallBack() {

                    @Override
                    public void callBackData(int dateSelectType, long startTimeInMillis, long endTimeInMillis) {
                        startTime = startTimeInMillis;
                        endTime = endTimeInMillis;
                        getCustomDateRange(dateSelectType, startTime, endTime);
                        //判断是否显示项目统计头部
                        judgeHeaderShow();
                        //设置当前数据，数据筛选后
                        setUiToData();
                    }
                });
    }

    /**
     * 显示日期控件选中的时间，并与预设的日期选项比较得出时间类型
     */
    private void getCustomDateRange(int type, long start, long end) {
        // Shows the picked range and maps it back to a preset when it matches one. Day mode
        // matches today or yesterday by start day, week mode the current or last week, month mode
        // the current or last month. Anything else becomes 6, which stops the arrows from stepping
        // and highlights custom in the popup.
        String startDate = DateUtils.getDate(start, DateUtils.FORMAT_YMD_POINT);
        String endDate = DateUtils.getDate(end, DateUtils.FORMAT_YMD_POINT);
        if (type == 0) {    //比较天的数据
            tvSelectDate.setText(startDate);

            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            String todayDate = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD_POINT);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTime));
            calendar.add(Calendar.DATE, -1);
            Date yesterday = calendar.getTime();//昨天
            String yesterdayDate = DateUtils.parse(yesterday, DateUtils.FORMAT_YMD_POINT);
            if (startDate.equals(todayDate)) {
                timeType = 0;
            } else if (startDate.equals(yesterdayDate)) {
                timeType = 1;
            } else {
                timeType = 6;
            }
        } else if (type == 1) { //比较周的数据
            tvSelectDate.setText(startDate + " ~ " + endDate);

            Calendar calendar = Calendar.getInstance();
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            calendar.setTime(new Date(currentTime));
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setMinimalDaysInFirstWeek(7);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Date lastThisStartDate = calendar.getTime();
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            Date lastThisEndDate = calendar.getTime();
            String lastThisStart = DateUtils.parse(lastThisStartDate, DateUtils.FORMAT_YMD_POINT);
            String lastThisEnd = DateUtils.parse(lastThisEndDate, DateUtils.FORMAT_YMD_POINT);

            Calendar startCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(currentTime));
            endCalendar.setTime(new Date(currentTime));
            int w = (startCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
            startCalendar.add(Calendar.DATE, 1 - w - 7);
            endCalendar.add(Calendar.DATE, 7 - w - 7);
            Date lastWeekDayStart = startCalendar.getTime();
            Date lastWeekDayEnd = endCalendar.getTime();

            String lastStart = DateUtils.parse(lastWeekDayStart, DateUtils.FORMAT_YMD_POINT);
            String lastEnd = DateUtils.parse(lastWeekDayEnd, DateUtils.FORMAT_YMD_POINT);

            if ((startDate + " ~ " + endDate).equals(lastThisStart + " ~ " + lastThisEnd)) {
                timeType = 2;
            } else if ((startDate + " ~ " + endDate).equals(lastStart + " ~ " + lastEnd)) {
                timeType = 3;
            } else {
                timeType = 6;
            }
        } else {    //比较月份的数据
            tvSelectDate.setText(startDate + " ~ " + endDate);

            Calendar calendar = Calendar.getInstance();
            long currentTime = AttendanceConstant.getCurrentTime();//当前时间
            calendar.setTime(new Date(currentTime));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date thisMonthStart = calendar.getTime();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date thisMonthEnd = calendar.getTime();
            String thisStartDate = DateUtils.parse(thisMonthStart, DateUtils.FORMAT_YMD_POINT);
            String thisEndDate = DateUtils.parse(thisMonthEnd, DateUtils.FORMAT_YMD_POINT);


            // The calendar is reset to now because the lines above moved it to the last day of the
            // current month.
            calendar.setTime(new Date(currentTime));
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date lastMonthStart = calendar.getTime();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date lastMonthEnd = calendar.getTime();
            String lastMonthStartDate = DateUtils.parse(lastMonthStart, DateUtils.FORMAT_YMD_POINT);
            String lastMonthEndDate = DateUtils.parse(lastMonthEnd, DateUtils.FORMAT_YMD_POINT);

            if ((startDate + " ~ " + endDate).equals(thisStartDate + " ~ " + thisEndDate)) {
                timeType = 4;
            } else if ((startDate + " ~ " + endDate).equals(lastMonthStartDate + " ~ " + lastMonthEndDate)) {
                timeType = 5;
            } else {
                timeType = 6;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields, which the getAttendanceGroupList callback
        // checks, but view is kept so the same tree is rebound later. Header fields found with
        // findViewById are not cleared.
        unbinder.unbind();
    }
}
