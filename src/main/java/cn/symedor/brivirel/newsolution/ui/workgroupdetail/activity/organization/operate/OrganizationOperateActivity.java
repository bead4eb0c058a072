/*
 * Shows one branch of an organization tree, with sub-departments listed above members and a
 * horizontal breadcrumb of parent branch names, and launches the add, move, delete, search and
 * settings screens for it. initBundle reads the branch and breadcrumb from the launching Bundle,
 * initComponent builds both lists, and each onResume runs initData, which fetches on an IO thread
 * and hands results to the main-thread handler for refreshUI. Every instance registers itself in
 * OrgStrOperationManage so breadcrumb taps can finish or switch to earlier ones, and onDestroy
 * unregisters it. Picker results return through onActivityResult, which forwards chosen people to
 * AddMemberActivity or runs startBatchMove.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.WaterMarkProduceManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickComplexItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.AddMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchChooseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchOperationActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BranchSettingsActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.EditeMemberInfoActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.OrgStrDataItemBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.OrganizationTopShowAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.SearchMemberActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.OrgStrOperationManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromOrganizationActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetDepartmentProjectBranchInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetRegexResonseBean;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 组织架构主页面
 */


public class OrganizationOperateActivity extends BaseExtActivity implements OnClickComplexItemCallBack
        ,OnClickItemCallBack{

    /**
     * These views are filled in by the generated binder and set back to null by its unbind, so
     * code that runs late, such as posted runnables, must check them or isAlive before use.
     */
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.llyt_contacts_search)
    LinearLayout llytContactsSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_branchs)
    RecyclerView rvBranchs;
    @BindView(R.id.rl_branchs)
    RelativeLayout rlBranchs;
    @BindView(R.id.rv_orgstr_data)
    RecyclerView rvOrgstrData;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.tv_add_branch)
    TextView tvAddBranch;
    @BindView(R.id.tv_add_labour)
    TextView tvAddLabour;
    @BindView(R.id.tv_branch_setttings)
    TextView tvBranchSetttings;
    @BindView(R.id.iv_water_Mark)
    ImageView ivWaterMark;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedPackets;

    /**
     * Breadcrumb of branch names from the top of the tree down to this branch, with this branch's
     * name as the last entry. It is handed to child screens through their Bundle, extended in
     * initBundle and rewritten by refreshUI and onItemClickCallBack.
     */
    private ArrayList<String> branchAllNameList = new ArrayList<>();

    /**
     * Request codes compared in onActivityResult; results with any code other than RESULT_OK are
     * ignored there.
     */
    public static final int REQUEST_CODE_ADD_BRANCH = 10010;
    public static final int REQUEST_CODE_ADD_MEMBERS = 10011;
    public static final int REQUEST_CODE_ADD_MEMBERS_CONTACT = 10012;
    public static final int REQUEST_CODE_ADD_MEMBERS_LABOUR_PROJECT = 10013;
    public static final int REQUEST_CODE_SEARCHMEMBER = 10014;

    /**
     * Equals REQUEST_CODE_SEARCHMEMBER, so a result from BatchOperationActivity lands in that
     * case, which does nothing; the list is reloaded by onResume instead.
     */
    public static final int REQUEST_CODE_BATCH_OPEATE = 10014;

    public static final int REQUEST_CODE_SELECT_MEMBER = 10015;

    public static final int REQUEST_CODE_CHOOSE_DEPT = 10016;


    private int companyType;//公司类型 0团队
    /**
     * 0 or 1. It picks the project side or the labour side in isManageLevel, in the button layout
     * and in the add-member menus, and it is sent with the branch request and to every child
     * screen.
     */
    private int labour;

    //返回的机构详情数据
    private OrgStrGetDepartmentProjectBranchInfoResponseBean branckInfo;

    /**
     * After initBundle, branchID falls back to projectDepartmentID and branchName to
     * projectDepartmentName when the Bundle gives none, so the root screen of a project uses the
     * project's own ID and name.
     */
    private String currentClientID,projectDepartmentID,projectDepartmentName,branchName,branchID;

    private OrganizationOperateAdapter organizationShowAdapter;
    private OrganizationTopShowAdapter organizationTopShowAdapter;

    /**
     * Only compared in onRequestPermissionsResult. It has the same value as
     * REQUEST_CODE_ADD_MEMBERS_LABOUR_PROJECT, but the two arrive through different callbacks.
     */
    public final int REQUEST_CODE_ASK_PERMISSIONS_PHONE = 10013;
    /**
     * Read only by isManageLevel to decide whether an adminLevel of 0 is raised to 10.
     */
    private int addressAdminLevel;

    /**
     * adminLevel 0 makes the operation button read "管理" and is passed to the list adapter.
     * groupMemberNum is filled by the background task started in onCreate and stays 0 until that
     * task finishes.
     */
    private int adminLevel,groupMemberNum;//管理员权限等级
    /**
     * Set from the server in initData; where it is still empty, the stored "num_regex" value is
     * used. If both are empty, isMobile accepts any non-empty number.
     */
    private String regexStr;
    /**
     * Written on the IO thread in initData and read inside the runnable posted to the main thread
     * from there.
     */
    private ProjectDepartmentItem departmentProjectItemInfo;

    @Override
    public void setRootView(Bundle bundle) {
        setContentView(R.layout.activity_ogrstr_show);
        // Adding to the shared list here, before initBundle, is what lets breadcrumb taps from
        // other instances find and finish this one; onDestroy removes it again.
        OrgStrOperationManage.getInstance().getOperationActivityList().add(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle!=null){
            currentClientID = bundle.getString("currentClientID");
            adminLevel = bundle.getInt("adminLevel");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            ArrayList<String> branchAllNameListTemp = (ArrayList<String>) bundle.getSerializable("branchAllNameList");
            labour = bundle.getInt("labour",0);
            companyType = bundle.getInt("companyType", 0);
            branchName= bundle.getString("branchName");
            addressAdminLevel = bundle.getInt("addressAdminLevel");

            // Raises only an adminLevel of 0. For example, adminLevel 0 with addressAdminLevel 2
            // and labour 1 makes isManageLevel true, so adminLevel becomes 10 and the screen shows
            // "移动/删除" instead of "管理".
            if (adminLevel == 0) {
                if (isManageLevel())
                    adminLevel = 10;
            }

            // Extends the inherited breadcrumb with this branch, e.g. ["P","A"] plus "B" gives
            // ["P","A","B"]. Nothing is appended when branchName is empty, even though branchName
            // is filled from projectDepartmentName a few lines below, and with no list in the
            // Bundle the breadcrumb stays empty.
            if (branchAllNameListTemp != null) {
                branchAllNameList = branchAllNameListTemp;
                if (!StringUtils.checkEmpty(branchName)) {
                    branchAllNameList.add(branchName);
                }
            }

            // An absent branchID means this screen shows the project department itself.
            // initViewListener detects that case by comparing branchID with projectDepartmentID.
            branchID = bundle.getString("branchID");
            if (StringUtils.checkEmpty(branchID)) {
                branchID = projectDepartmentID;
            }

            if (StringUtils.checkEmpty(branchName)) {
                branchName = projectDepartmentName;
            }
            // Registers this instance under its branchID in the manager's map; onItemClickCallBack
            // and onDestroy use that map.
            OrgStrOperationManage.getInstance().addOperateActivity(branchID, this);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // initView must run before initViewListener, and both rely on the fields set by initBundle
        // (adminLevel, branchName, branchID, companyType, labour).
        initView();
        initViewListener();
        if (ivRedPackets != null) {
            // The red-packet manager returns a visibility value that is passed straight to
            // setVisibility, based on the add-member path and this project.
            ivRedPackets.setVisibility(RedPacketsRuleManage.getInstance()
                    .isShowRedPackets(RedPacketsRuleManage.ADD_MEMBER_PATH, projectDepartmentID));
        }
    }



    /**
     * 初始化控件组件
     */
    private void initView(){

        // The adapter receives adminLevel once, at creation, so it sees the level after any raise
        // made in initBundle but no later change.
        organizationShowAdapter = new OrganizationOperateAdapter(this,adminLevel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrgstrData.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrgstrData.setHasFixedSize(true);
        ((SimpleItemAnimator) rvOrgstrData.getItemAnimator()).setSupportsChangeAnimations(false);
        rvOrgstrData.setAdapter(organizationShowAdapter);
        organizationShowAdapter.setOnClickComplexItemCallBack(this);


        organizationTopShowAdapter = new OrganizationTopShowAdapter(this, branchName);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBranchs.setLayoutManager(linearLayoutManager1);
        rvBranchs.setAdapter(organizationTopShowAdapter);
        organizationTopShowAdapter.setDataList(branchAllNameList);
        // Scrolls the breadcrumb to its last entry so the current branch is visible. The guard
        // avoids scrolling to position -1 when the list is empty.
        if (ObjectUtils.isNotEmpty(branchAllNameList)) {
            rvBranchs.smoothScrollToPosition(branchAllNameList.size() - 1);
        }
        organizationTopShowAdapter.setOnClickItemCallBack(this);

        // Shown here by default; initViewListener hides it again on the root of a team's labour
        // side.
        tvOperation.setVisibility(View.VISIBLE);
        tvOperation.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after any screen opened from here
        // returns, including results that onActivityResult itself ignores.
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData(){

        // The loading dialog shown here is dismissed once the branch request returns, again in
        // refreshUI, and through the handler's non-zero messages.
        DialogTool.showLoadingDialog(this, "加载中...");
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The branch request is a blocking call, so it runs on the IO executor with the
                // client, project, branch and labour values from initBundle.
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance()
                        .getProjectDepartmentBranchInfo(currentClientID, projectDepartmentID, branchID, labour);
                DialogTool.dismissLoadingDialog();
                // Stops before parsing if the activity has died during the request, so nothing is
                // posted to a destroyed screen.
                if (!OrganizationOperateActivity.this.isAlive())
                    return;

                parseBranchInfoResponse(reponseBean);

                // The regex is fetched after the branch data. Only a status of 0 with a result
                // object updates regexStr; otherwise the stored fallback applies later.
                ReponseBean RegexBean = OrganizationalStructureRequestManage.getInstance().getRegex();
                if (RegexBean != null) {
                    if (RegexBean.getStatus() == 0) {
                        Object obj = RegexBean.getResultObject();
                        if (obj != null) {
                            // The untyped result object is turned into the typed bean by writing
                            // it to JSON and parsing that JSON back.
                            String objJson = GsonUtils.toJson(obj);
                            OrgStrGetRegexResonseBean regexBean = GsonUtils.parseJson(objJson, OrgStrGetRegexResonseBean.class);
                            if (regexBean != null)
                                regexStr = regexBean.getRegexStr();
                        }
                    }
                }

                //盖水印和获取配置参数
                departmentProjectItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, true);
                if (departmentProjectItemInfo != null && OrganizationOperateActivity.this.isAlive()) {
                    projectDepartmentName = departmentProjectItemInfo.getGroupName();
                    // The view changes below must run on the main thread, and the handler was
                    // created with the activity, so posting to it runs them there.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int isShowWaterMark = departmentProjectItemInfo.getWaterMark();
                                // Checked again because the posted runnable can run after the
                                // activity has finished.
                                if (OrganizationOperateActivity.this == null || !isAlive()) {
                                    return;
                                }
                                int height = ivWaterMark.getHeight();
                                int width = ivWaterMark.getWidth();
                                if (isShowWaterMark == 1) {
                                    String realName = UserInstance.getInstance().getNowUserName();
                                    String tel = UserInstance.getInstance().getNowLoginName();
                                    // Keeps the last four characters of the login name, e.g.
                                    // "13800001234" gives "1234". A login name shorter than four
                                    // characters makes substring throw, and the catch below then
                                    // leaves the watermark as it was.
                                    tel = tel.substring(tel.length() - 4, tel.length());
                                    // The watermark text is drawn as the member list's background,
                                    // made from the group name and the user's name followed by
                                    // those four digits.
                                    WaterMarkProduceManage.getInstance().setWaterMarkTextBg(rvOrgstrData, OrganizationOperateActivity.this, "脉门  " + departmentProjectItemInfo.getGroupName(), (realName + " " + tel));
                                    ivWaterMark.setVisibility(View.VISIBLE);
                                } else {
                                    // Without a watermark the image is hidden and the list
                                    // background is reset to white, which replaces any watermark
                                    // set by an earlier resume.
                                    ivWaterMark.setVisibility(View.GONE);
                                    rvOrgstrData.setBackgroundColor(Color.WHITE);
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });
                }

            }
        });

    }

    /**
     * Replaced as a whole by parseBranchInfoResponse on the IO thread and handed to the adapter by
     * refreshUI on the main thread.
     */
    private ArrayList<OrgStrDataItemBean> orgStrDataItemBeenList = new ArrayList<>();


    /**
     * 解析机构名称的数据
     * @param reponseBean
     */
    private void parseBranchInfoResponse(ReponseBean reponseBean){

        // A null response changes nothing; the dialog has already been dismissed by the caller.
        if (reponseBean != null ){
            if(reponseBean.getStatus() == 0){
                //解析数据，成员数据和部门数据
                Object obj = reponseBean.getResultObject();
                if (obj != null){
                    String objJson = GsonUtils.toJson(obj);
                    // branckInfo stays null until the first successful parse, and onViewClicked
                    // ignores every tap until then.
                    branckInfo = GsonUtils.parseJson(objJson,OrgStrGetDepartmentProjectBranchInfoResponseBean.class);

                    ArrayList<OrgStrMemberItem> memberList = branckInfo.getMemberList();
                    ArrayList<SubDepListBean> subDepListBeanList = branckInfo.getSubDepList();

                    // A new list is built on the IO thread so the one the adapter holds is never
                    // changed here; it replaces the field only once it is complete.
                    ArrayList<OrgStrDataItemBean> newItemList = new ArrayList<>();

                    // Departments are added before members, so the adapter shows sub-departments
                    // first. For example, 2 departments and 3 members give 5 items, with the
                    // departments at positions 0 and 1; the click handlers read positions from
                    // this order.
                    for (SubDepListBean subDepListBean:subDepListBeanList){
                        OrgStrDataItemBean orgStrDataItemBean = new OrgStrDataItemBean();
                        orgStrDataItemBean.setItemType(1);//部门的数据
                        orgStrDataItemBean.setSubDepListBean(subDepListBean);
                        newItemList.add(orgStrDataItemBean);
                    }

                    for (OrgStrMemberItem orgStrMemberItem:memberList){
                        OrgStrDataItemBean orgStrDataItemBean = new OrgStrDataItemBean();
                        orgStrDataItemBean.setItemType(0);//成员的数据
                        orgStrDataItemBean.setMemberItem(orgStrMemberItem);
                        newItemList.add(orgStrDataItemBean);

                    }

                    orgStrDataItemBeenList = newItemList;
                    //组织架构数据
                    Message message = Message.obtain();
                    // arg1 0 tells the handler to refresh; any other value would only dismiss the
                    // loading dialog.
                    message.arg1 = 0;
                    if (handler != null && isAlive())
                        handler.sendMessage(message);

                }

            }else {

                // A non-zero status only hides the base progress on the main thread and keeps the
                // data already on screen.
                if (handler != null && isAlive()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            OrganizationOperateActivity.this.baseHideProgress();
                        }
                    });
                }


            }
        }
    }

    /**
     * addressAdminLevel 1 manages only the project side (labour 0), 2 only the labour side (labour
     * 1), 3 both sides, and any other value neither. For example, level 1 with labour 1 returns
     * false.
     */
    private boolean isManageLevel(){

        if (addressAdminLevel == 1) {
            return labour == 0;
        } else if (addressAdminLevel == 2) {
            return labour == 1;
        } else if (addressAdminLevel == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化控件监听器
     */
    private void initViewListener(){

        //操作相关
        if (adminLevel == 0){
            // Uses adminLevel after any raise made in initBundle.
            tvOperation.setText("管理");
        }else {
            tvOperation.setText("移动/删除");
        }
        // True only on the project's root screen. There the settings button is hidden; on a team's
        // labour side (companyType 0, labour 1) only the add-labour button stays. Any other branch
        // shows settings and the operation button.
        if (branchID.equals(projectDepartmentID)){
            tvBranchSetttings.setVisibility(View.GONE);
            if (companyType == 0&&labour==1){
                tvAddLabour.setVisibility(View.VISIBLE);
                tvBranchSetttings.setVisibility(View.GONE);
                tvAddBranch.setVisibility(View.GONE);
                tvAddMember.setVisibility(View.GONE);
                tvOperation.setVisibility(View.GONE);

            }else {
                tvAddLabour.setVisibility(View.GONE);
                tvBranchSetttings.setVisibility(View.GONE);
            }
        }else {
            tvBranchSetttings.setVisibility(View.VISIBLE);
            tvOperation.setVisibility(View.VISIBLE);
        }
        rlBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Created as a field, so it is bound to the main thread's looper, where the activity is
     * constructed; IO tasks send messages or post runnables to it.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int msgtype = msg.arg1;
            if(msgtype == 0){
                //刷新界面
                refreshUI();
            }else{
                //结束加载圈
                DialogTool.dismissLoadingDialog();
            }
        }
    };

    /**
     * 刷新界面
     */
    private void refreshUI(){
        // The views are null after unbind, so a refresh that arrives after that returns before
        // touching them.
        DialogTool.dismissLoadingDialog();
        if (tvTitle == null)
            return;

        organizationShowAdapter.setDataList(orgStrDataItemBeenList);

        //处理部门名称
        String branchNameTmp = branckInfo.getDepName();


        // Adjusts the breadcrumb to the server's name. In a team (companyType 0) with more than
        // two entries, the last entry is replaced, e.g. ["P","A","old"] gives ["P","A",depName]. A
        // single entry ["P"] gains a team project or team labour label, and two entries are kept
        // unchanged, so later refreshes are stable. Other company types always replace the last
        // entry.
        if (companyType == 0) {
            if (branchAllNameList.size() > 2) {
                branchAllNameList.remove(branchAllNameList.size() - 1);
                branchAllNameList.add(branchNameTmp);

            }
            if (branchAllNameList.size() == 1) {
                branchAllNameList.add(labour == 0 ? getString(R.string.text_team_project) : getString(R.string.text_team_labour));
            }
        } else {
            branchAllNameList.remove(branchAllNameList.size() - 1);
            branchAllNameList.add(branchNameTmp);
        }

        branchName = branchNameTmp;

        // The title shows the last breadcrumb entry when there are two or more entries, otherwise
        // the server's department name.
        if (branchAllNameList.size() > 1) {
            tvTitle.setText(branchAllNameList.get(branchAllNameList.size() - 1));
        } else {
            tvTitle.setText(branchName);
        }

        organizationTopShowAdapter.setDataList(branchAllNameList);
        // Records the department's ID under its name, which is what getBranchIDByBranchName later
        // uses when a breadcrumb tap has to open this branch again.
        OrgStrOperationManage.getInstance().addBranchInfo(branckInfo.getDepID(), branckInfo.getDepName());
    }

    /**
     * 顶部数据点击
     * @param type
     */
    @Override
    public void onItemClickCallBack(int type) {
        List<OrganizationOperateActivity> organizationOperateActivityList =
                OrgStrOperationManage.getInstance().getOperationActivityList();
        // type is the tapped breadcrumb position. Position 0 finishes every registered instance,
        // this one included, which leaves the organization tree entirely.
        if (type == 0){
            for (OrganizationOperateActivity organizationOperateActivity : organizationOperateActivityList){
                if (!organizationOperateActivity.isFinishing()){
                    organizationOperateActivity.finish();
                }
            }
        }else{
            // Position 1 reads breadcrumb entry 0, while any higher position reads the entry at
            // that same index.
            String tmpBranchName = type == 1 ? branchAllNameList.get(0) : branchAllNameList.get(type);
            OrganizationOperateActivity organizationOperateActivity = OrgStrOperationManage.getInstance()
                    .getOperateActivityByBranchName(tmpBranchName);

            //是否存在的判断
            if (organizationOperateActivity == null){
                for (int i = branchAllNameList.size() - 1; i >= 0; i--) {
                    if (i > type) {
                        branchAllNameList.remove(i);
                    } else {
                        break;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("branchID", OrgStrOperationManage.getInstance().getBranchIDByBranchName(tmpBranchName));
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("adminLevel", adminLevel);
                bundle.putSerializable("branchAllNameList", branchAllNameList);
                bundle.putString("projectDepartmentName", projectDepartmentName);
                bundle.putInt("labour", labour);
                bundle.putInt("companyType", companyType);
                bundle.putInt("addressAdminLevel", addressAdminLevel);
                IntentUtils.showActivity(this, OrganizationOperateActivity.class, bundle);
                OrgStrOperationManage.getInstance().switchOperationActivityList(OrgStrOperationManage.getInstance()
                        .getOperationActivityList().size()-1);
                // The activity launched above is created later, so the list still holds only
                // existing instances here. When this is the only one, it unregisters itself from
                // the map and finishes.
                if (OrgStrOperationManage.getInstance().getOperationActivityList().size() == 1){
                    OrgStrOperationManage.getInstance().removeOperateActMapByValue(this);
                    finish();
                }

            }else {
                // Defaults to one less than the tapped position, e.g. 2 gives 1, and is replaced
                // by the instance's real index in the shared list when it is found there.
                int position = type - 1;
                if (organizationOperateActivity != null){
                    int realPosition = OrgStrOperationManage.getInstance().getOperationActivityList().indexOf(organizationOperateActivity);
                    if (realPosition != -1){
                        position = realPosition;
                    }
                }
                OrgStrOperationManage.getInstance().switchOperationActivityList(position);
            }


        }
    }

    /**
     * 中间item的点击
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Used for department rows: the clicked department's ID and name open a child instance,
        // which appends that name to a copy of this breadcrumb in its initBundle.
        OrgStrDataItemBean orgStrDataItemBean = organizationShowAdapter.getDataList().get(position);
        SubDepListBean subDepListBean = orgStrDataItemBean.getSubDepListBean();

        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("branchID", subDepListBean.getDepID());
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putInt("adminLevel", adminLevel);
        bundle.putString("branchName", subDepListBean.getDepName());
        bundle.putSerializable("branchAllNameList", branchAllNameList);
        bundle.putString("projectDepartmentName", projectDepartmentName);
        bundle.putInt("labour", labour);
        bundle.putInt("companyType", companyType);
        bundle.putInt("addressAdminLevel", addressAdminLevel);
        IntentUtils.showActivity(this, OrganizationOperateActivity.class, bundle);
    }

    /**
     * 中间item的点击，进入member详情
     * @param position
     */
    @Override
    public void onClickButtonTypeOne(int position) {
        Bundle bundle = new Bundle();
        OrgStrDataItemBean orgStrDataItemBean = organizationShowAdapter.getDataList().get(position);
        OrgStrMemberItem memberItem = orgStrDataItemBean.getMemberItem();
        String memberClientID = memberItem.getClientID();
        Class classTmp;
        // Tapping one's own member row opens the profile screen; any other member opens the
        // contact detail screen for that friend ID.
        if (memberClientID.equals(currentClientID)){
            bundle.putString("TITLE_TYPE", "个人资料");
            classTmp = CompleteInfoActivity.class;
        }else {
            bundle.putString("friendID", memberClientID);
            bundle.putString("clientID",currentClientID);
            classTmp=NewContactDetailAty.class;
        }
        IntentUtils.showActivity(this,classTmp,bundle);

    }

    /**
     * 中间item的点击,进入编辑界面
     * @param position
     */
    @Override
    public void onClickButtonTypeTwo(int position) {
        //进入编辑界面
        Bundle bundle = new Bundle();
        // The member editor receives the member object together with the project and breadcrumb,
        // so it can present the member's position in the tree.
        OrgStrDataItemBean orgStrDataItemBean = organizationShowAdapter.getDataList().get(position);
        OrgStrMemberItem memberItem = orgStrDataItemBean.getMemberItem();

        bundle.putString("currentClientID",currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putString("projectDepartmentName", projectDepartmentName);
        bundle.putSerializable("memberItem",memberItem);
        bundle.putSerializable("branchAllNameList", branchAllNameList);
        bundle.putInt("labour",labour);
        bundle.putInt("companyType",companyType);
        IntentUtils.showActivity(this,EditeMemberInfoActivity.class,bundle);
    }

    @OnClick({R.id.tv_operation, R.id.rl_search, R.id.tv_add_member, R.id.tv_add_branch, R.id.tv_branch_setttings, R.id.tv_add_labour})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Every button does nothing until the first branch load has filled branckInfo.
        if (ObjectUtils.isEmpty(branckInfo))
            return;
        // Captured at tap time; the sheet callbacks below use this list and this bundle, so they
        // act on the members as they were when the button was tapped.
        ArrayList<OrgStrMemberItem> memberList = branckInfo.getMemberList();
        switch (view.getId()) {
            case R.id.tv_operation:
                ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(this).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("批量移动员工", ActionSheetDialog.SheetItemColor.Blue, 15
                                , new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //批量移动员工
                                        batchOperation(bundle, false, memberList);
                                    }
                                })
                        .addSheetItem("批量删除员工", ActionSheetDialog.SheetItemColor.Blue, 15
                                , new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        //批量删除员工
                                        batchOperation(bundle, true, memberList);
                                    }
                                });
                mActionSheetDialog.show();
                break;

            case R.id.rl_search:
                //搜索
                bundle.putSerializable("memberList", memberList);
                bundle.putInt("adminLevel", adminLevel);
                bundle.putSerializable("branchAllNameList", branchAllNameList);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putInt("labour", labour);
                bundle.putInt("companyType", companyType);
                IntentUtils.showActivityForResult(this, SearchMemberActivity.class, REQUEST_CODE_SEARCHMEMBER, bundle);

                break;
            case R.id.tv_add_branch:
                //添加部门
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                // The new department's parent is this branch, and its displayed parent name is the
                // last breadcrumb entry. A successful result reaches REQUEST_CODE_ADD_BRANCH and
                // reloads the list.
                bundle.putString("parentBranchID", branchID);
                bundle.putInt("labour", labour);
                bundle.putString("parentBranchName", branchAllNameList.get(branchAllNameList.size() - 1));
                IntentUtils.showActivityForResult(this, AddBranchActivity.class, REQUEST_CODE_ADD_BRANCH, bundle);
                break;

            case R.id.tv_add_labour:
                //团队增加劳务
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("parentBranchID", branchID);
                bundle.putString("parentBranchName", branchAllNameList.get(branchAllNameList.size() - 1));
                bundle.putInt("labour", labour);
                // Uses the same screen and request code as adding a department, told apart only by
                // isLabour, so a successful result also reloads the list.
                bundle.putBoolean("isLabour", true);
                IntentUtils.showActivityForResult(this, AddBranchActivity.class, REQUEST_CODE_ADD_BRANCH, bundle);

                break;
            case R.id.tv_add_member:
                //添加成员
                if (GroupPermissionManage.getInstance().
                        handleIntPermissionData(100, projectDepartmentID, groupMemberNum)) {
                    // For teams with labour enabled, the first source depends on the side: the
                    // project side (labour 0) picks from labour, the labour side picks from the
                    // project department. All other cases offer only contacts, phone book and
                    // manual input.
                    if (companyType == 0 && VersionUIConfig.isUseLabour) {
                        if (labour == 0) {
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTitle(getResources().getString(R.string.text_team_person), 15)

                                    .addSheetItem("从劳务选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {//选择劳务的人员进行添加
                                            fromSelectTeam(true);
                                        }
                                    })
                                    .addSheetItem("从脉门联系人选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            fromContactSelect();
                                        }
                                    }).addSheetItem("从手机通讯录选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            addMemberFromPhoneBook();
                                        }
                                    }).addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            manualInput();
                                        }
                                    })
                                    .show();
                            break;

                        } else {
                            new ActionSheetDialog(this).builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .setTitle(getResources().getString(R.string.text_team_person), 15)
                                    .addSheetItem("从项目部选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {//选择项目部的人员进行添加
                                            fromSelectTeam(false);
                                        }
                                    })
                                    .addSheetItem("从脉门联系人选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            fromContactSelect();
                                        }
                                    }).addSheetItem("从手机通讯录选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            addMemberFromPhoneBook();
                                        }
                                    })
                                    .addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            manualInput();
                                        }
                                    })

                                    .show();
                            break;
                        }
                    } else {
                        new ActionSheetDialog(this).builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitle(getResources().getString(R.string.text_team_person), 15)

                                .addSheetItem("从脉门联系人选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        fromContactSelect();
                                    }
                                }).addSheetItem("从手机通讯录选择", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        addMemberFromPhoneBook();
                                    }
                                }).addSheetItem("手动输入", ActionSheetDialog.SheetItemColor.Blue, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        manualInput();
                                    }
                                })

                                .show();
                        break;
                    }
                } else {
                    //没有添加权限时打开本地网页
                    String path = getFilesDir().getAbsolutePath();

                    Intent intent = new Intent(this, MainWebViewActivity.class);
                    File file = new File(path + "/dist");
                    if (file.exists()) {
                        intent.putExtra("WebViewLoadUrl", path + "/dist/index.html");
                        intent.putExtra("clientID",currentClientID);
                        intent.putExtra("groupID", projectDepartmentID);
                        intent.putExtra("cityCode", "");
                        intent.putExtra("modelType", "USERLEVEL");
                        intent.putExtra("upgradeProject", 100);
                        intent.putExtra("path","USERLEVEL");
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_branch_setttings:
                //分部管理设置
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("branchID", branchID);
                ArrayList<OrgStrMemberItem> orgStrMemberItemArrayList = branckInfo.getMemberList();
                // Members whose manager flag is 1 are sent as managers, next to the full member
                // list of the branch.
                ArrayList<OrgStrMemberItem> manageList = new ArrayList<>();
                for (OrgStrMemberItem lis:orgStrMemberItemArrayList){
                    if (lis.getManager() == 1){
                        manageList.add(lis);
                    }
                }
                bundle.putSerializable("manageList",manageList);
                bundle.putSerializable("branchMemberList", orgStrMemberItemArrayList);
                bundle.putString("branchName", branchAllNameList.get(branchAllNameList.size() - 1));
                // The parent name is the project name when the breadcrumb has two entries or
                // fewer, otherwise the second-to-last entry; e.g. ["P","A","B"] gives "A" and
                // ["P","A"] gives the project name.
                bundle.putString("superbranchName", branchAllNameList.size() <= 2 ? projectDepartmentName : branchAllNameList.get(branchAllNameList.size() - 2));
                bundle.putInt("labour",labour);
                IntentUtils.showActivity(this, BranchSettingsActivity.class, bundle);
                break;
        }
    }

    private void batchOperation(Bundle bundle, boolean isDelete, ArrayList<OrgStrMemberItem> memberList) {
        // Moving does not use the loaded member list. It opens the project-wide member picker,
        // whose result goes through selectBatchGroup and the department chooser to startBatchMove.
        if (!isDelete) {
            //移动人员来自项目部选择功能
            SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 1, 1, true, false, true, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
            SelectMemberManage.setFromLabour(labour);
            SelectMemberManage.setCompanyType(companyType);
            SelectProjectTeamBranchActivity.callActivity(this,REQUEST_CODE_SELECT_MEMBER);
            return;
        }

        if (ObjectUtils.isNotEmpty(memberList)) {
            ArrayList<OrgStrMemberItem> tmpMemberList = new ArrayList<>();
            if (isDelete) {
                // Only members with adminLevel 0 are offered for deletion. If every member has a
                // non-zero level, the screen still opens with an empty list.
                for (OrgStrMemberItem itemTmp : memberList) {
                    if (itemTmp.getAdminLevel() == 0)
                        tmpMemberList.add(itemTmp);
                }
            } else {
                tmpMemberList.addAll(memberList);
            }


            bundle.putSerializable("memberList", tmpMemberList);
            bundle.putString("projectDepartmentID", projectDepartmentID);
            bundle.putString("projectDepartmentName", projectDepartmentName);
            bundle.putString("currentClientID", currentClientID);
            bundle.putString("parentBranchID", branchID);
            bundle.putBoolean("isDelete", isDelete);

            bundle.putInt("labour", labour);
            bundle.putInt("companyType", companyType);
            if (ObjectUtils.isNotEmpty(branchAllNameList)) {
                bundle.putString("parentBranchName", branchAllNameList.get(branchAllNameList.size() - 1));
            }
            // This instance is registered with the manager before the batch screen starts.
            OrgStrOperationManage.getInstance().setOrganizationOperateActivity(this);
            IntentUtils.showActivityForResult(this, BatchOperationActivity.class, REQUEST_CODE_BATCH_OPEATE, bundle);
        } else {
            // An empty or missing member list stops here with a toast, and no screen is opened.
            ToastUtils.showShort("该部门暂未添加成员，不能进行批量操作");
        }
    }

    private ArrayList<OrgStrMemberItemTmp> selectMemberList;
    /**
     * Runs after the member picker returns; with no members selected nothing happens. The
     * department chooser is allowed to switch group when any selected member has adminLevel 20.
     */
    private void selectBatchGroup() {

        if (selectMemberList != null && selectMemberList.size() > 0) {
            boolean canSwitchGroup = false;
            for (OrgStrMemberItemTmp memberItemTmp : selectMemberList) {
                if (memberItemTmp.getAdminLevel() == 20) {
                    canSwitchGroup = true;
                    break;
                }
            }
            BatchBranchChooseActivity.callActivity(this, null,
                    projectDepartmentName, projectDepartmentID,
                    currentClientID, "", -1, -1, companyType, 1, false,
                    false, canSwitchGroup, REQUEST_CODE_CHOOSE_DEPT);
        }
    }

    private void manualInput() {
        // Where the server gave no regex, the value stored under "num_regex" is used. The same
        // fallback is repeated before every launch of AddMemberActivity and in isMobile.
        if (StringUtils.checkEmpty(regexStr)) {
            String tmpRegex = XZKVStore.getInstance().get("num_regex");
            if (!TextUtils.isEmpty(tmpRegex)) {
                regexStr = tmpRegex;
            }
        }
        Bundle bundle = new Bundle();
        // isContactShow true marks manual entry with nothing filled in; the flows that prefill a
        // person pass false.
        bundle.putBoolean("isContactShow", true);
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("regexStr", regexStr);
        bundle.putString("currentBranchName", branchName);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putString("projectDepartmentName",projectDepartmentName);
        bundle.putString("branchID", branchID);
        bundle.putInt("labour", labour);
        bundle.putInt("companyType", companyType);

        IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
    }

    private void fromSelectTeam(boolean isLabour) {
        // The picker's settings are stored in SelectMemberManage before the launch. The single
        // chosen person is later read from there in onActivityResult.
        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 0, 1, true, false, true, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        SelectMemberManage.setLabour(isLabour ? 1 : 0);
        SelectMemberManage.setFromLabour(labour);
        String groupName = "";
        // In a team the picker title is the labour or project label for the chosen side; other
        // company types use the project department's name.
        if (companyType == 0) {
            if (isLabour) {
                groupName = "劳务";
            } else {
                groupName = "项目部";
            }
        } else {
            groupName = projectDepartmentName;
        }
        IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, REQUEST_CODE_ADD_MEMBERS_LABOUR_PROJECT,
                "groupName", groupName);
    }

    private void fromContactSelect() {
        SelectMemberManage.setJumpSelectMemberData(currentClientID, "", 0, 0, false, false, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        SelectMemberManage.setFromLabour(labour);
        SelectMemberManage.setCompanyType(companyType);
        String text = "请确认该成员已转让主管理员身份！";
        // Sets the toast text about the main administrator role for the contact picker, whose
        // chosen person is read from SelectMemberManage on return.
        SelectMemberManage.setSelectAdminToast(true, text);
        IntentUtils.showActivityForResult(this, SelectMemberFromContactActivity.class, REQUEST_CODE_ADD_MEMBERS_CONTACT);
    }

    private void addMemberFromPhoneBook() {
        // From API 23 the contacts permission is checked at run time. If it is missing, it is
        // requested and the picker is opened from onRequestPermissionsResult instead; either way
        // the pick returns with code 11014.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int temp = checkSelfPermission(Manifest.permission.READ_CONTACTS);
                if (temp != PackageManager.PERMISSION_GRANTED) {
                    String[] params = {Manifest.permission.READ_CONTACTS};
                    requestPermissions(params, REQUEST_CODE_ASK_PERMISSIONS_PHONE);

                } else {
                    Intent intent = new Intent();
                    // 使用系统默认联系人action
                    intent.setAction(Intent.ACTION_PICK);
                    // 通过系统联系人 uri 发起请求
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 11014);
                }
            } catch (Exception e) {
                ToastUtils.showShort("权限操作失败");
            }
        } else {
            Intent intent = new Intent();
            // 使用系统默认联系人action
            intent.setAction(Intent.ACTION_PICK);
            // 通过系统联系人 uri 发起请求
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 11014);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_PHONE:
                // An empty grant array, as with a cancelled request, counts as refused and opens
                // the dialog that offers the app settings.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Intent intent = new Intent();
                    // 使用系统默认联系人action
                    intent.setAction(Intent.ACTION_PICK);
                    // 通过系统联系人 uri 发起请求
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);

                    startActivityForResult(intent, 11014);
                } else {
                    // Permission Denied
                    setttingPermissions("读取联系人");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Both registrations are removed before the activity is torn down, so breadcrumb taps in
        // other instances no longer reach this one.
        OrgStrOperationManage.getInstance().getOperationActivityList().remove(this);
        OrgStrOperationManage.getInstance().removeOperateActMapByValue(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both add flows only need a reload of the branch data.
                case REQUEST_CODE_ADD_BRANCH:
                case REQUEST_CODE_ADD_MEMBERS:
                    initData();
                    break;
                case REQUEST_CODE_ADD_MEMBERS_CONTACT: {
                    // The chosen person is turned into a member with their login name as phone
                    // number, then AddMemberActivity is opened prefilled (isContactShow false).
                    // Its success comes back as REQUEST_CODE_ADD_MEMBERS and reloads the list.
                    OrgStrMemberItemTmp orgStrMemberItemTmp = SelectMemberManage.getSelectSingleData();
                    XLog.d("" + GsonUtils.toJson(orgStrMemberItemTmp));
                    String userName = orgStrMemberItemTmp.getUserName();
                    OrgStrMemberItem memberItem = new OrgStrMemberItem();
                    memberItem.setPhoneNum(orgStrMemberItemTmp.getLoginName());
                    memberItem.setUserName(userName);
                    if (StringUtils.checkEmpty(regexStr)) {
                        String tmpRegex = XZKVStore.getInstance().get("num_regex");
                        if (!TextUtils.isEmpty(tmpRegex)) {
                            regexStr = tmpRegex;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isContactShow", false);
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("regexStr", regexStr);
                    bundle.putString("currentBranchName", branchName);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putSerializable("orgStrMemberItem", memberItem);
                    bundle.putString("projectDepartmentName", projectDepartmentName);
                    bundle.putString("branchID", branchID);
                    bundle.putInt("labour", labour);
                    bundle.putInt("companyType", companyType);

                    IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
                }
                break;
                case REQUEST_CODE_ADD_MEMBERS_LABOUR_PROJECT: {
                    // Same prefilled hand-off as the contact picker, for a person picked from the
                    // labour or project side.
                    OrgStrMemberItemTmp orgStrMemberItemTmp = SelectMemberManage.getSelectSingleData();
                    XLog.d("" + GsonUtils.toJson(orgStrMemberItemTmp));
                    String userName = orgStrMemberItemTmp.getUserName();
                    OrgStrMemberItem memberItem = new OrgStrMemberItem();
                    memberItem.setPhoneNum(orgStrMemberItemTmp.getLoginName());
                    memberItem.setUserName(userName);
                    if (StringUtils.checkEmpty(regexStr)) {
                        String tmpRegex = XZKVStore.getInstance().get("num_regex");
                        if (!TextUtils.isEmpty(tmpRegex)) {
                            regexStr = tmpRegex;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isContactShow", false);
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("regexStr", regexStr);
                    bundle.putString("currentBranchName", branchName);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putSerializable("orgStrMemberItem", memberItem);
                    bundle.putString("projectDepartmentName", projectDepartmentName);
                    bundle.putString("branchID", branchID);
                    bundle.putInt("labour", labour);
                    bundle.putInt("companyType", companyType);

                    IntentUtils.showActivityForResult(this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
                }
                break;
                case REQUEST_CODE_SEARCHMEMBER:
                    break;
                case REQUEST_CODE_SELECT_MEMBER:
                    // The filtered selection is kept in a field because startBatchMove needs it
                    // after the next screen, the department chooser, returns.
                    selectMemberList = SelectMemberManage.getFilterSelectMemberList();
                    selectBatchGroup();
                    break;
                case REQUEST_CODE_CHOOSE_DEPT: {
                    HashMap<String, SubDepListBean> selectSubDepList = (HashMap<String, SubDepListBean>) data.getSerializableExtra("data");
                    // This local labour comes from the chooser's result and shadows the field, so
                    // the move request uses the side chosen there.
                    int labour = data.getIntExtra("labour", 0);
                    startBatchMove(selectSubDepList, selectMemberList, labour);
                }
                break;

                case 11014: {
                    if (data == null)
                        return;

                    Uri uri = data.getData();
                    ContentResolver reContentResolverol= getContentResolver();
                    // Reads the picked contact's display name and ID, then queries that contact's
                    // phone rows and takes the first row's "data1" column, the phone number
                    // column. Any exception on the way shows the permission dialog and stops.
                    Cursor contactCursor=reContentResolverol.query(uri, null, null, null, null);
                    if(contactCursor != null){
                        contactCursor.moveToFirst();
                        String phone = "";
                        int nameFieldColumnIndex = contactCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                        String contactName;
                        try {
                            contactName = contactCursor.getString(nameFieldColumnIndex);//联系人姓名
                            // 根据联系人ID查询对应的电话号码
                            String ID = contactCursor.getString(contactCursor .getColumnIndex(ContactsContract.Contacts._ID)); //Get contact ID
                            Cursor contactPhones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ID,
                                    null,
                                    null);
                            if(contactPhones != null){
                                contactPhones.moveToFirst();
                                phone = contactPhones.getString(contactPhones.getColumnIndex("data1"));
                                // 处理联系人头像
                                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,Long.valueOf(ID)); //获得联系人的通用URI
                                InputStream photoStream = ContactsContract.Contacts
                                        .openContactPhotoInputStream(getContentResolver(), contactUri);//取得联系人头像
                                Bitmap photoBitmap = BitmapFactory.decodeStream(photoStream);
                            }
                            contactPhones.close();
                            contactCursor.close();
                        }catch (Exception e){
                            setttingPermissions("读取联系人");
                            return;
                        }
                        // A missing or empty name is rejected before the phone number, each with
                        // its own toast.
                        if (contactName==null) {
                            ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                            return;
                        }
                        if (contactName.isEmpty()) {
                            ToastUtils.showShort("该联系人没有设置名称，无法添加！");
                            return;
                        }
                        if (phone == null) {
                            ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                            return;
                        }
                        if (phone.isEmpty()) {
                            ToastUtils.showShort("该联系人没有设置手机号码，无法添加！");
                            return;
                        }

                        // Separators are removed before validation, e.g. "138-0000 1234" becomes
                        // "13800001234".
                        phone = phone.replace(" ", "");
                        phone = phone.replace("-", "");
                        phone = phone.replace("*","");
                        phone = phone.replace("#","");
                        phone = phone.replace("/","");

                        //手机号码校验
                        boolean isMobile = isMobile(phone);

                        // A number that fails isMobile stops here; otherwise the contact is passed
                        // on prefilled, like the picker flows.
                        if (isMobile == false) {
                            ToastUtils.showShort("该联系人电话号码不是手机号码，无法添加！");
                            return;
                        }

                        if (StringUtils.checkEmpty(regexStr)) {
                            String tmpRegex = XZKVStore.getInstance().get("num_regex");
                            if (!TextUtils.isEmpty(tmpRegex)) {
                                regexStr = tmpRegex;
                            }
                        }
                        OrgStrMemberItem memberItem = new OrgStrMemberItem();
                        memberItem.setPhoneNum(phone);
                        memberItem.setUserName(contactName);

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isContactShow", false);
                        bundle.putString("currentClientID", currentClientID);
                        bundle.putString("regexStr", regexStr);
                        bundle.putString("currentBranchName", branchName);
                        bundle.putString("projectDepartmentID", projectDepartmentID);
                        bundle.putSerializable("orgStrMemberItem", memberItem);
                        bundle.putString("projectDepartmentName", projectDepartmentName);
                        bundle.putString("branchID", branchID);
                        bundle.putInt("labour", labour);
                        bundle.putInt("companyType", companyType);
                        IntentUtils.showActivityForResult(OrganizationOperateActivity.this, AddMemberActivity.class, REQUEST_CODE_ADD_MEMBERS, bundle);
                    }else{
                        setttingPermissions("读取联系人");
                        XLog.d("无法查询到联系人，没有 读取联系人 权限");
                    }
                }
                break;
            }
        }
    }

    //使用正则表达式校验手机号码，没有正则时不做限制
    public boolean isMobile(String mobiles) {
        // Uses the same "num_regex" fallback when the server gave no regex.
        if (StringUtils.checkEmpty(regexStr)) {
            String tmpRegex = XZKVStore.getInstance().get("num_regex");
            if (!TextUtils.isEmpty(tmpRegex)) {
                regexStr = tmpRegex;
            }
        }

        // Empty input is rejected. With no regex at all any other input passes; otherwise
        // String.matches needs the whole number to match the pattern, not just a part of it.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else {
            if (TextUtils.isEmpty(regexStr))
                return true;
            else
                return mobiles.matches(regexStr);
        }
    }

    //是否去设置开启相应权限
    private void setttingPermissions(String str) {
        PermissionHelper mPermissionHelper = new PermissionHelper(this);
        ForegroundColorSpan ecSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        String showText = "您已经拒绝" + str + "权限申请，\n是否手动设置所需权限的状态？";
        InputDialog inputDialog = new InputDialog(this,R.layout.dialog_has_prompt);
        inputDialog.show();
        LinearLayout linear = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_cotext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        linear.setVisibility(View.VISIBLE);
        tv_cotext.setText(showText);
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_cotext.getText().toString());
        // The prompt is colored in three spans: the 5-character lead-in, the permission name after
        // it, and the rest. With a 5-character name, positions 0 to 5 use the project color, 5 to
        // 10 blue and 10 to the end the project color again.
        builder.setSpan(ecSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blueSpan, 5, str.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(ecSpan, str.length() + 5, showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_cotext.setText(builder);
        tv_ok.setText("手动设置");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                // The confirm button closes the dialog and opens the app's system settings page.
                mPermissionHelper.startAppSettings();
            }
        });
    }


    /**
     * Binds again here; super.onCreate has already bound the views in init() (BaseHelper),
     * before initBundle and initComponent. The member count used by the add permission check is
     * loaded in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // initBundle has already run inside super.onCreate, so the IDs are set here. The
                // member count is read only when the project item is cached and the activity is
                // still alive; otherwise groupMemberNum stays 0.
                ProjectDepartmentItem departmentProjectItemInfo = OrgStrCacheManage.getInstance()
                        .getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, false);
                if (departmentProjectItemInfo != null && isAlive()) {
                    ArrayList<OrgStrMemberItem> orgStrMemberItems = OrgStrCacheManage.getInstance()
                            .getDepartmentProjectMemberList(projectDepartmentID, currentClientID, false);
                    groupMemberNum = orgStrMemberItems.size();
                }
            }
        });

    }

    private void startBatchMove(HashMap<String, SubDepListBean> selectList, ArrayList<OrgStrMemberItemTmp> selectMemberList, int labour) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> clientIDList = new ArrayList<>();
                ArrayList<String> clientBranchIDList = new ArrayList<>();

                // Collects the selected members' client IDs and the chosen departments' IDs, taken
                // from the map values in HashMap iteration order, and sends them in one request on
                // the IO thread.
                for (OrgStrMemberItemTmp itemTmp : selectMemberList) {
                    clientIDList.add(itemTmp.getClientID());
                }
                Iterator iterator = selectList.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    clientBranchIDList.add(((SubDepListBean) entry.getValue()).getDepID());
                }

                ReponseBean response = OrganizationalStructureRequestManage.getInstance()
                        .changeProjectDepartmentBranchs(currentClientID, projectDepartmentID, clientIDList, clientBranchIDList, labour);
                // The response is used only while the activity is alive.
                if (isAlive()) {
                    parseMoveResponse(response);
                }
            }
        });

    }

    private void parseMoveResponse(ReponseBean response) {
        // A null response gives no feedback at all. Otherwise the status is shown on the main
        // looper: 0 shows success and reloads through initData, and any other value shows the
        // failure toast and logs it.
        if (response != null) {
            int status = response.getStatus();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (status != 0) {
                        XLog.e("批量移动人员的网络请求失败");
                        ToastUtils.showShort("批量移动失败");
                        return;
                    }
                    ToastUtils.showShort("批量移动成功");
                    initData();
                }
            });
        }

    }

}
