/*
 * Shows the detail page of one project department and acts as the entry point to its management
 * screens. On each resume and on every refresh broadcast, initData loads a ProjectDepartmentItem
 * in the background for projectDepartmentID and currentClientID. A non-null result is stored in
 * projectDepartmentDetailBean and drawn by setGroupDataToUI, and the click handlers read that
 * stored item when they build bundles or routes for the next screen. Each click in onClick is
 * first checked against GroupPermissionManager. Most branches then need a loaded item and an
 * adminLevel other than 0. The broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.InviteMemberJoinActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.WorkGroupAddressBookActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupprofile.ShareWorkActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xzenum.XZ_AUTH_STATUS;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.io.File;
import java.util.ArrayList;

/**
 * 工作组Activity(部门Activity)
 */
@RouteNode(desc = "项目部详情页面", path = "/WorkGroupDetailActivity")
public class WorkGroupDetailActivity extends BaseExtActivity implements View.OnClickListener {
    public final static int GROUP_DETAIL_MESSAGE = 1;
    /**
     * Intent extra key under which the member-usage branch passes the local path of the bundled
     * web page to MainWebViewActivity.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    @Override
    protected View getHeaderView() {
        // Returns no header view to the base activity.
        return null;
    }

    /**
     * These fields are filled when the view binder runs and set back to null by its unbind, which
     * is why later code checks several of them for null.
     */
    @BindView(R.id.ib_share)
    ImageButton ibShare;
    @BindView(R.id.iv_work_group_img)
    ImageView ivWorkGroupImg;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.iv_legalize)
    ImageView ivLegalize;
    @BindView(R.id.tv_group_id)
    TextView tvGroupId;
    @BindView(R.id.iv_project_qrcode)
    ImageView ivProjectQrcode;
    @BindView(R.id.rlyt_address_book)
    RelativeLayout rlytAddressBook;
    @BindView(R.id.tv_no_activation_num)
    TextView tvNoActivationNum;
    @BindView(R.id.rlyt_member_use_data)
    RelativeLayout rlytMemberUseData;
    @BindView(R.id.rlyt_group_chat_set)
    RelativeLayout rlytGroupChatSet;
    @BindView(R.id.rllw_address_book)
    RelativeLayout rllwAddressBook;
    @BindView(R.id.tv_no_activation_num_lw)
    TextView tvNoActivationNumLw;
    @BindView(R.id.rlyt_group_legalize)
    RelativeLayout rlytGroupLegalize;
    @BindView(R.id.tv_is_legalize)
    TextView tvIsLegalize;
    @BindView(R.id.rlyt_work_group_more_set)
    RelativeLayout rlytWorkGroupMoreSet;
    @BindView(R.id.rlyt_personalized_display)
    RelativeLayout rlytPersonalizedDisplay;
    @BindView(R.id.rlyt_manager_set)
    RelativeLayout rlytManagerSet;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    @BindView(R.id.rlyt_permissions_set)
    RelativeLayout rlytPermissionsSet;
    @BindView(R.id.tv_company_type)
    TextView tvCompanyType;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedpackets;
    @BindView(R.id.iv_manager_set_redpackets)
    ImageView ivManageSetRedpackets;
    @BindView(R.id.iv_add_redpackets)
    ImageView ivAddRedpackets;
    @BindView(R.id.rlyt_level_manage)
    RelativeLayout rlytLevelManage;
    //数据
    private ProjectDepartmentItem projectDepartmentDetailBean;
    /**
     * Copied from the loaded item's admin level after each non-null load. It stays 0 until the
     * first load, and the QR code branch passes it on even if nothing has loaded yet.
     */
    private int addressAdminLevel;
    /**
     * Key for loading data, checking admin rights and building routes. It is written by initBundle
     * from the extras and by autowiring from the intent extra of the same name.
     */
    @Autowired
    String projectDepartmentID;
    /**
     * Set in initComponent; String.valueOf turns the logged-in client ID into text for bundles and
     * the loader.
     */
    private String currentClientID;
    /**
     * A new loading dialog is stored here on every resume; the load's result callback closes it.
     */
    private Dialog progressDialog;

    private BroadcastReceiver receiver;


    /**
     * Called through the binder's debounced listener on the help button; it opens the group-manage
     * index of the help pages for this client and department.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_GROUP_MANAGE.getValue(), "");
    }

    @OnClick(R.id.rlyt_invite_member_join)
    void jumpinviteMemberJoin() {
        // Returns silently until a load has succeeded, because the route needs the loaded item's
        // group ID.
        if (projectDepartmentDetailBean == null) return;
        String urlStr = RouteTableConstant.getJumpInviteMemberAddGroupAty(projectDepartmentDetailBean.getGroupID());
        UIRouter.getInstance().openUri(this, urlStr, null);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_group_detail);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // Null extras leave projectDepartmentID as it was.
        if (extras != null) {
            projectDepartmentID = extras.getString("projectDepartmentID");
        }
    }

    /**
     * 设置部门详情的数据到页面上
     */
    private void setGroupDataToUI() {
        // Needs a non-null projectDepartmentDetailBean; its only shown caller, onPostResult,
        // checks for that first.
        String groupImg = projectDepartmentDetailBean.getGroupImg(); //项目部图片
        String groupName = projectDepartmentDetailBean.getGroupName(); //项目部名称
        String groupMsgId = projectDepartmentDetailBean.getGroupMsgId();//项目部MMID
        int unActiveNum = projectDepartmentDetailBean.getUnActiveNum(); //项目部中未激活人数
        int labourUnActiveNum = projectDepartmentDetailBean.getLabourUnActiveNum(); //劳务中未激活人数
        XZ_AUTH_STATUS authStatus = projectDepartmentDetailBean.getAuthStatus();//项目部认证状态
        int companyType = projectDepartmentDetailBean.getCompanyType();
        this.projectDepartmentDetailBean.getAdminLevel();


        // Each view is checked for null because the binder's unbind can clear these fields before
        // a late load result arrives.
        if (ivWorkGroupImg != null) {
            ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(groupImg), ivWorkGroupImg,
                    ImageLoaderHelper.getRoundDefaultOptions(R.drawable.work_group_default_avatar, R.drawable.bg_image_loading));
        }
        if (tvGroupName != null) {
            tvGroupName.setText(groupName);
        }
        if (tvGroupId != null) {
            tvGroupId.setText(groupMsgId);
        }

        if (tvNoActivationNum != null) {
            // Shows the count only when it is above zero: 3 gives "3人未激活", while 0 or a negative
            // count gives an empty string.
            tvNoActivationNum.setText(unActiveNum > 0 ? (String.valueOf(unActiveNum) + "人未激活") : "");
        }
        if (tvNoActivationNumLw != null) {
            tvNoActivationNumLw.setText(labourUnActiveNum > 0 ? (String.valueOf(labourUnActiveNum) + "人未激活") : "");
        }

        if (tvIsLegalize != null) {
            // The legalize icon is always hidden. The status appears only as text, and a status
            // other than these four leaves the text unchanged.
            ivLegalize.setVisibility(View.GONE);
            switch (authStatus) {
                case UN_AUTH://未认证
                    tvIsLegalize.setText("未认证");
                    break;
                case WAIT_CHECKED://认证待审核
                    tvIsLegalize.setText("认证待审核");
                    break;
                case AUTH://已认证
                    tvIsLegalize.setText("已认证");
                    break;
                case AUTH_FAILED://认证失败
                    tvIsLegalize.setText("认证失败");
                    break;
            }
        }

        //该公司类型下隐藏劳务通讯录
        if (companyType == 1 && VersionUIConfig.isUseLabour) {
            // With company type 1 and the labour feature switched on, the labour address-book row
            // is hidden and the company-type label reads "通讯录", so only one address book is shown.
            findViewById(R.id.rllw_address_book).setVisibility(View.GONE);
            tvCompanyType.setText("通讯录");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Autowiring runs WorkGroupDetailActivity$$Router$$Autowired, which sets
        // projectDepartmentID from the intent's extra, null included.
        AutowiredService.Factory.getInstance().create().autowire(WorkGroupDetailActivity.this);
        // Needs the views to be bound already, because it attaches listeners to each of them
        // without a null check.
        initViewListener();
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
        // This flag hides five management rows; their listeners stay attached, but hidden rows
        // cannot be tapped.
        if (VersionUIConfig.isLittleUIChange) {
            findViewById(R.id.rllw_address_book).setVisibility(View.GONE);
            findViewById(R.id.rlyt_member_use_data).setVisibility(View.GONE);
            findViewById(R.id.rlyt_group_chat_set).setVisibility(View.GONE);
            findViewById(R.id.rlyt_permissions_set).setVisibility(View.GONE);
            findViewById(R.id.rlyt_personalized_display).setVisibility(View.GONE);
        }
        // Read once per initComponent, so every later load and bundle uses this client ID.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册刷新部门详情数据广播
        registerReceiverWorkGroup();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including returns from the child screens, shows a loading dialog and forces
        // a reload, so edits made elsewhere appear here.
        progressDialog = DialogTool.showLoadingDialog(this, "加载中...");
        initData(true);
        if (ivRedpackets != null) {
            // The visibility constant for each red-packet badge comes from RedPacketsRuleManage
            // for its path and this department.
            ivRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WORK_MANAGE_ADDRESS_PATH, projectDepartmentID));
        }
        if (ivManageSetRedpackets != null) {
            ivManageSetRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SET_MANAGER_PATH, projectDepartmentID));
        }
        if (ivAddRedpackets != null) {
            ivAddRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.INVITE_ADD_GROUP_PATH, projectDepartmentID));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers the case where onCreate never created the receiver.
        if (receiver != null) {
            BroadcastUtil.unregisterReceiver(receiver);
        }
    }

    /**
     * 注册部门详情刷新广播
     */
    private void registerReceiverWorkGroup() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Matches the same action string registered below; a mismatch between the two
                // would stop refreshes.
                if (intent.getAction().equals("com.union.refresh.work.group.detail.data")) {
                    initData(true);
                }

            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.union.refresh.work.group.detail.data");
        BroadcastUtil.registerReceiver(receiver, intentFilter);
    }

    /**
     * 刷新项目部列表
     */
    public void refreshWorkGroupDetailList() {
        // Lets outside callers force the same reload that resume and the broadcast trigger.
        initData(true);
    }

    /**
     * 数据初始化
     *
     * @param isForceRefresh 是否强制刷新
     */
    private void initData(final boolean isForceRefresh) {
        // The task is tied to the activity's lifecycle and is handed the current loading dialog;
        // every shown caller passes true, so the cache is always asked for fresh data.
        new XZAsyncTask.Builder<ProjectDepartmentItem>(getLifecycle(), new OnTaskListener<ProjectDepartmentItem>() {
            @Override
            public ProjectDepartmentItem doInBackground() {
                // Runs off the main thread. Whether a cached copy is returned is decided by the
                // cache manager from the force flag.
                return OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, isForceRefresh);
            }

            @Override
            public void onPostResult(ProjectDepartmentItem projectDepartmentDetailBean) {
                // The result is stored before the null check, so a failed load (null) replaces any
                // earlier item. After that, clicks show "数据无法加载" until a later load succeeds.
                WorkGroupDetailActivity.this.projectDepartmentDetailBean = projectDepartmentDetailBean;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Stale values stay on screen when the result is null; only a non-null item
                // updates addressAdminLevel and the views.
                if (WorkGroupDetailActivity.this.projectDepartmentDetailBean != null) {
                    addressAdminLevel = WorkGroupDetailActivity.this.projectDepartmentDetailBean.getAdminLevel();
                    setGroupDataToUI();
                }
            }
        }).setDialog(progressDialog).start();
    }

    /**
     * 监听器
     */
    private void initViewListener() {
        // These rows all go through onClick and its admin check. The help button and invite row
        // are instead handled by the binder's @OnClick listeners, which skip that check.
        ibShare.setOnClickListener(this);
        ivWorkGroupImg.setOnClickListener(this);
        ivProjectQrcode.setOnClickListener(this);
        rlytAddressBook.setOnClickListener(this);
        rllwAddressBook.setOnClickListener(this);
        rlytMemberUseData.setOnClickListener(this);
        rlytGroupChatSet.setOnClickListener(this);
        rlytLevelManage.setOnClickListener(this);
        rlytGroupLegalize.setOnClickListener(this);
        rlytPersonalizedDisplay.setOnClickListener(this);
        rlytManagerSet.setOnClickListener(this);
        rlytPermissionsSet.setOnClickListener(this);
        rlytWorkGroupMoreSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before any branch, so a user who is no longer an admin gets one toast whatever
        // they tap, even on rows that need no loaded data.
        if (!(GroupPermissionManager.getInstance().isAdmin(projectDepartmentID))) {
            ToastUtils.showShort("您不是管理员了，没有操作权限");
            return;
        }
        // One bundle per click; each branch fills only the keys its target screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rlyt_work_group_more_set: //更多设置

                // Sends the item's admin level, member count and company type, plus the stored
                // addressAdminLevel, to the more-settings screen.
                if (projectDepartmentDetailBean != null) {
                    int adminLevel = projectDepartmentDetailBean.getAdminLevel();
                    int memberNum = projectDepartmentDetailBean.getGroupNumber();
                    int companyType = projectDepartmentDetailBean.getCompanyType();

                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);

                    bundle.putInt("adminLevel", adminLevel);
                    bundle.putInt("groupNumber", memberNum);
                    bundle.putInt("companyType", companyType);
                    bundle.putInt("addressAdminLevel", addressAdminLevel);

                    IntentUtils.showActivity(WorkGroupDetailActivity.this, WorkGroupMoreSetActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }

                break;
            case R.id.ib_share: //分享到微信群/朋友圈
                if (projectDepartmentDetailBean != null) {
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    IntentUtils.showActivity(WorkGroupDetailActivity.this, ShareWorkActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
            case R.id.iv_work_group_img: // project image
                if (projectDepartmentDetailBean != null) {
                    int adminLevel = projectDepartmentDetailBean.getAdminLevel();
                    // An adminLevel of 0 is treated as having no management rights here and in
                    // every branch below that reads it.
                    if (adminLevel == 0) {
                        Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    String groupImg = projectDepartmentDetailBean.getGroupImg();
                    // An empty image string falls back to Constant.GROUP_DEFAULT_AVATAR, so the
                    // photo viewer always gets a one-item list that opens at position 0.
                    if (!(StringUtils.checkEmpty(groupImg))) {
                        list.add(groupImg);
                    } else {
                        list.add(Constant.GROUP_DEFAULT_AVATAR);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("list", list);
                    intent.putExtra("pos", 0);
                    intent.setClass(this, PhotoActivity.class);
                    this.startActivity(intent);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
            case R.id.iv_project_qrcode: // project QRCode
                // Needs no loaded item; if nothing has loaded, addressAdminLevel is still 0 when
                // it is passed on.
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("addressAdminLevel", addressAdminLevel);
                IntentUtils.showActivity(WorkGroupDetailActivity.this, InviteMemberJoinActivity.class, bundle);
                break;
            case R.id.rlyt_address_book: //通信录
                if (projectDepartmentDetailBean != null) {
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putSerializable("projectDepartmentDetailBean", projectDepartmentDetailBean);
                    // Both address-book rows open WorkGroupAddressBookActivity with the same
                    // extras; the labour key tells them apart, 0 here and 1 for the labour row.
                    bundle.putInt("labour", 0);
                    bundle.putInt("addressAdminLevel", addressAdminLevel);
                    IntentUtils.showActivity(WorkGroupDetailActivity.this, WorkGroupAddressBookActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
            case R.id.rllw_address_book: //劳务通讯录
                if (projectDepartmentDetailBean != null) {
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putSerializable("projectDepartmentDetailBean", projectDepartmentDetailBean);
                    bundle.putInt("labour", 1);
                    bundle.putInt("addressAdminLevel", addressAdminLevel);
                    IntentUtils.showActivity(WorkGroupDetailActivity.this, WorkGroupAddressBookActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
            case R.id.rlyt_member_use_data: //成员使用资料
                if (projectDepartmentDetailBean != null) {
                    int adminLevel = projectDepartmentDetailBean.getAdminLevel();
                    if (adminLevel == 0) {
                        Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The city code and the loaded item travel as extras to the local web page.
                    String cityCode = projectDepartmentDetailBean.getCityCode();
                    //拼接本地地址
                    String packageRandom = getFilesDir().getAbsolutePath();
                    Intent intent = new Intent(WorkGroupDetailActivity.this, MainWebViewActivity.class);
                    // The page is served from the app's files directory: if filesDir/dist exists,
                    // filesDir/dist/index.html opens; otherwise the user is told the resource
                    // package is missing.
                    if (new File(packageRandom + "/dist").exists()) {
                        String urls = packageRandom + "/dist/index.html";
                        intent.putExtra(EXTRA_URL, urls);
                        intent.putExtra("clientID", currentClientID);
                        intent.putExtra("groupID", projectDepartmentID);
                        intent.putExtra("cityCode", cityCode);
                        intent.putExtra("modelType", "ORGANIZATION");
                        intent.putExtra("path", "");
                        intent.putExtra("projectDepartmentDetailBean", projectDepartmentDetailBean);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("资源包不存在，请稍后再试");
                    }

                } else {
                    // Unlike the other branches, a missing item returns here with no toast.
                    return;
                }
                break;
            case R.id.rlyt_group_chat_set: //群组设置
                if (projectDepartmentDetailBean == null) {
                    ToastUtils.showShort("数据无法加载");
                    break;
                }
                int adminLevel = projectDepartmentDetailBean.getAdminLevel();
                if (adminLevel == 0) {
                    Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                IntentUtils.showActivity(WorkGroupDetailActivity.this, GroupChatSetActivity.class, bundle);
                break;
            case R.id.rlyt_level_manage:
                //分级管理
                String urlStr = RouteTableConstant.getJumpGroupLevelManageActivity(projectDepartmentID);
                UIRouter.getInstance().openUri(this, urlStr,null);
                break;
            case R.id.rlyt_group_legalize://项目部认证
                if (projectDepartmentDetailBean != null) {
                    int adminLevel1 = projectDepartmentDetailBean.getAdminLevel();
                    if (adminLevel1 == 0) {
                        Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    XZ_AUTH_STATUS authStatus = projectDepartmentDetailBean.getAuthStatus();
                    int moduleTypeValue = XZ_H5_MODULE_TYPE.ATTEST.getValue();
                    // The page type defaults to Main and is then chosen by status: UN_AUTH gives
                    // Main, WAIT_CHECKED gives Attesting, AUTH_FAILED gives AttestedFail and AUTH
                    // gives AttestDone.
                    int pageType = XZ_H5_MODULE_PAGE_TYPE.Main.getValue();
                    switch (authStatus) {
                        case UN_AUTH://未认证
                            pageType = XZ_H5_MODULE_PAGE_TYPE.Main.getValue();
                            break;
                        case WAIT_CHECKED://认证待审核
                            pageType = XZ_H5_MODULE_PAGE_TYPE.Attesting.getValue();
                            break;
                        case AUTH_FAILED://认证失败
                            pageType = XZ_H5_MODULE_PAGE_TYPE.AttestedFail.getValue();
                            break;
                        case AUTH://已认证
                            pageType = XZ_H5_MODULE_PAGE_TYPE.AttestDone.getValue();
                            break;
                    }
                    // For example, a pending review for department "42" builds "?moduleType=" +
                    // ATTEST's value + "&pageType=" + Attesting's value + "&groupID=42" and opens
                    // it as an HTML route.
                    String urlStr1 = "?moduleType=" + moduleTypeValue + "&pageType=" + pageType + "&groupID=" + projectDepartmentID;

                    UIRouter.getInstance().openUri(this, RouteTableConstant.getJumpHTMLAty(urlStr1), null);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
            case R.id.rlyt_personalized_display: //个性展示
                if (projectDepartmentDetailBean == null) {
                    ToastUtils.showShort("数据无法加载");
                    break;
                }
                int adminLevel1 = projectDepartmentDetailBean.getAdminLevel();
                if (adminLevel1 == 0) {
                    Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                IntentUtils.showActivity(WorkGroupDetailActivity.this, PersonalizedDisplayActivity.class, bundle);
                break;
            case R.id.rlyt_manager_set://设置管理员
                if (projectDepartmentDetailBean != null) {
                    int adminLevel2 = projectDepartmentDetailBean.getAdminLevel();
                    if (adminLevel2 == 0) {
                        Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Reads the same admin level that was just checked, and passes it to the
                    // manager screen along with the company type.
                    int administratorRank = projectDepartmentDetailBean.getAdminLevel();
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putString("currentClientID", currentClientID);
                    bundle.putInt("adminLevel", administratorRank);
                    bundle.putInt("companyType", projectDepartmentDetailBean.getCompanyType());
                    IntentUtils.showActivity(WorkGroupDetailActivity.this, ManagerSetActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;

            case R.id.rlyt_permissions_set://权限设置
                if (projectDepartmentDetailBean != null) {
                    int adminLevel2 = projectDepartmentDetailBean.getAdminLevel();
                    if (adminLevel2 == 0) {
                        Toast.makeText(this, "您还没有管理权限", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    bundle.putString("projectDepartmentID", projectDepartmentID);
                    bundle.putString("currentClientID", currentClientID);
                    int companyType = projectDepartmentDetailBean.getCompanyType();
                    bundle.putInt("companyType", companyType);
                    // Besides the IDs and company type, the permission screen gets the department
                    // name from the loaded item.
                    bundle.putString("projectDepartmentName", projectDepartmentDetailBean.getGroupName());
                    IntentUtils.showActivity(WorkGroupDetailActivity.this, WorkGroupMicroPermissionSetActivity.class, bundle);
                } else {
                    ToastUtils.showShort("数据无法加载");
                }
                break;
        }
    }

}
