/*
 * Shows the address-book screen of one project department: a watermark switch, a count of
 * unactivated members, and rows that open member management, invitation, activation and
 * principal-setting screens. initComponent calls initData, which shows a loading dialog and starts
 * up to two background tasks. One fetches the phone-book settings (watermark, unactivated count,
 * charge persons). The other runs only when the bundle held no department item and reads that item
 * from the local cache. Each task posts its result to a main-thread handler, which applies it to
 * the views. Toggling the switch sends the new value through setWaterMark and the same handler,
 * and returning from a screen started with REQUEST_CODE_SET_GROUP_CHARGE_PERSON runs initData
 * again.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrPhoneBookSetResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrProjectDepartmentPhoneBookResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * @Description: 通讯录
 */

public class WorkGroupAddressBookActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Watermark values as passed to phoneBookSet and stored in waterMark: 0 means off and 1 means
     * on.
     */
    public static final int WATER_MARK_CLOSE = 0;
    public static final int WATER_MARK_OPEN = 1;
    /**
     * Handler message codes. The value 1 also appears in WATER_MARK_OPEN, but the two sets are
     * used in separate places.
     */
    public static final int WORK_GROUP_ADDRESS_BOOK_DETAIL_MESSAGE = 1;
    public static final int WATER_MARK_STATUS_MESSAGE_OPEN = 2;
    public static final int WATER_MARK_STATUS_MESSAGE_CLOSE = 3;
    public static final int GROUP_DETAIL_MESSAGE = 4;
    /**
     * Both OrganizationOperateActivity and SetPrincipalActivity are started with this code, so
     * returning from either one reloads the data in onActivityResult.
     */
    public static final int REQUEST_CODE_SET_GROUP_CHARGE_PERSON = 11212;//设置群负责人以及水印


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_switch_watermark)
    CheckBox btnSwitchWatermark;
    @BindView(R.id.rlyt_member_department_manage)
    RelativeLayout rlytMemberDepartmentManage;
    @BindView(R.id.rlyt_invite_member_join)
    RelativeLayout rlytInviteMemberJoin;
    @BindView(R.id.rlyt_activation_member)
    RelativeLayout rlytActivationMember;
    @BindView(R.id.tv_un_active_num)
    TextView tvUnActiveNum;//未激活人数
    @BindView(R.id.rlyt_set_principal)
    RelativeLayout rlytSetPrincipal;//设置负责人
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    @BindView(R.id.tv_hint_setPrincipal)
    TextView tvHintSetPrincipal;
    @BindView(R.id.rl_address_watermark)
    RelativeLayout rlAddressWatermark;
    @BindView(R.id.iv_member_manage_redpackets)
    ImageView ivManageRedPackets;
    @BindView(R.id.iv_invite_member_redpackets)
    ImageView ivInviteMemberRedPackets;
    @BindView(R.id.iv_activation_member_redpackets)
    ImageView ivActivationMemberRedPackets;


    private String currentClientID;//当前客户的id
    private String projectDepartmentID;//项目部的id

    private int waterMark = 0;//水印 0关1开
    private int labour;//是否是劳务
    private int addressAdminLevel;//条目管理权限
    /**
     * Set from the phone-book result and null until that result arrives. It is sent back unchanged
     * in phoneBookSet and handed to SetPrincipalActivity.
     */
    private ArrayList<String> chargePersonList;

    /**
     * Comes from the bundle, or from the cache in initData when the bundle had none. The
     * member-management and set-principal rows refuse to open while it is null.
     */
    private ProjectDepartmentItem projectDepartmentDetailBean;


    /**
     * The binder's debounced click listener calls this. It opens the help page at the
     * invite-member module index for the current client and department.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_INVITE_GROUP_MEMBER.getValue(), "");
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        // The layout must contain every id the binder looks up, or binding fails.
        setContentView(R.layout.activity_workgroup_addressbook);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Without a bundle every field keeps its default. Bundle.getInt also returns 0 for missing
        // keys, so labour and addressAdminLevel read as 0 when they are absent.
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentDetailBean = (ProjectDepartmentItem) bundle.getSerializable("projectDepartmentDetailBean");
            labour = bundle.getInt("labour");
            addressAdminLevel = bundle.getInt("addressAdminLevel");
        }
    }

    /**
     * Does nothing while the department item is null. In that case the GROUP_DETAIL_MESSAGE branch
     * calls it again once the cache read delivers the item.
     */
    private void setDataToUI() {
        if (projectDepartmentDetailBean != null) {
            // Only companyType 0 changes the title and hint. Other types keep the texts from the
            // layout.
            if (projectDepartmentDetailBean.getCompanyType() == 0) {
                //公司类型
                //是否是劳务
                if (labour == 0) {
                    //不是劳务
                    tvHintSetPrincipal.setText("脉门会自动向“负责人”汇报项目部的员工使用数据");
                    tvTitle.setText("项目部通讯录");
                } else {
                    tvHintSetPrincipal.setText("脉门会自动向“负责人”汇报劳务的员工使用数据");
                    // For labour departments the watermark row is hidden whatever the permission.
                    rlAddressWatermark.setVisibility(View.GONE);
                    tvTitle.setText("劳务通讯录");
                }
            }

            // This only hides views and never shows them, so running it twice cannot undo an
            // earlier hide.
            boolean isJurisdiction = GroupPermissionManager.getInstance().hasAddressPermission(projectDepartmentDetailBean);
            //仅管理权限显示水印
            if (!isJurisdiction) {
                //权限设置 分支机构管理权限
                rlAddressWatermark.setVisibility(View.GONE);
                //权限设置 项目部部分权限隐藏
                rlytInviteMemberJoin.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs on the main thread from the handler. The stored waterMark and chargePersonList are what
     * the switch click and the set-principal row use later.
     */
    private void setGroupDataToUI(OrgStrProjectDepartmentPhoneBookResponseBean responseBean) {
        waterMark = responseBean.getWaterMark();
        int unActiveNum = responseBean.getUnActiveNum();
        chargePersonList = responseBean.getChargePerson();

        setWaterMarkUI(waterMark);
        if (tvUnActiveNum != null) {
            // For example, a count of 3 shows "3人未激活", while 0 or a negative count clears the
            // text.
            tvUnActiveNum.setText(unActiveNum > 0 ? String.valueOf(unActiveNum) + "人未激活" : "");
        }
    }

    /**
     * Any value other than WATER_MARK_OPEN shows the switch as off.
     */
    private void setWaterMarkUI(int para) {
        if (btnSwitchWatermark != null) {
            if (para == WATER_MARK_OPEN) {
                btnSwitchWatermark.setChecked(true);
            } else {
                btnSwitchWatermark.setChecked(false);
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initData();
        initViewListener();
        // Feature flags in VersionUIConfig can hide the help button and the set-principal row.
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
        if (VersionUIConfig.isLittleUIChange) {
            findViewById(R.id.rlyt_set_principal).setVisibility(View.GONE);
        }

        // The result of isShowRedPackets goes straight to setVisibility, so it has to be a View
        // visibility constant such as VISIBLE or GONE.
        ivManageRedPackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.MEMBER_MANAGE_PATH, projectDepartmentID));
        ivInviteMemberRedPackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.INVITE_MEMBER_PATH, projectDepartmentID));
        ivActivationMemberRedPackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.ACTIVE_MEMBER_PATH, projectDepartmentID));

    }

    /**
     * Called on creation and again after a child screen returns. Each call shows the loading
     * dialog and fetches the settings again.
     */
    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The blocking request runs on the IO executor, and its result travels back through the
        // handler so that the views are changed only on the main thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrProjectDepartmentPhoneBookResponseBean resultProjectDepartmentPhoneBean = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentPhoneBookList(currentClientID, projectDepartmentID,labour);

                if (resultProjectDepartmentPhoneBean != null) {
                    // Stops without posting if the handler is null.
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = resultProjectDepartmentPhoneBean;
                    message.what = WORK_GROUP_ADDRESS_BOOK_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    // On failure the dialog is dismissed here on the worker thread, and the screen
                    // keeps its previous values.
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });

        // On a reload after onActivityResult the item is usually already set, so only the
        // phone-book fetch repeats.
        if (projectDepartmentDetailBean == null) {
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
                //先取本地数据
                projectDepartmentDetailBean = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, false);

                if (projectDepartmentDetailBean != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = projectDepartmentDetailBean;
                    message.what = GROUP_DETAIL_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            });
        }

        // Runs at once with the bundle's item. If that item was absent, this call has no effect
        // until the cache result arrives.
        setDataToUI();
    }

    /**
     * Sends the requested watermark value to the server together with the current charge persons.
     * On success the message code decides which handler branch stores the final value.
     */
    private void setWaterMark(int para) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrPhoneBookSetResponseBean resultPara = OrganizationalStructureRequestManage.getInstance().phoneBookSet(currentClientID, projectDepartmentID, chargePersonList, para,labour);

                if (resultPara != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = resultPara;
                    // Trace: para 1 gives WATER_MARK_STATUS_MESSAGE_OPEN, and the handler then
                    // sets waterMark to 1 and checks the switch. Para 0 leads to waterMark 0 and
                    // an unchecked switch.
                    if (para == WATER_MARK_OPEN) {
                        message.what = WATER_MARK_STATUS_MESSAGE_OPEN;
                        waterMark = WATER_MARK_CLOSE;
                    } else {
                        message.what = WATER_MARK_STATUS_MESSAGE_CLOSE;
                        waterMark = WATER_MARK_OPEN;
                    }
                    handler.sendMessage(message);
                } else {
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }

            }
        });
    }

    private void initViewListener() {
        rlytMemberDepartmentManage.setOnClickListener(this);
        rlytInviteMemberJoin.setOnClickListener(this);
        rlytActivationMember.setOnClickListener(this);
        rlytSetPrincipal.setOnClickListener(this);
        if (btnSwitchWatermark != null) {
            btnSwitchWatermark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request is chosen from the stored waterMark, not from the checkbox's new
                    // state. For example, waterMark 1 sends WATER_MARK_CLOSE (0).
                    boolean isChecked = btnSwitchWatermark.isChecked();
                    //0关1开
                    boolean isOpen = waterMark == WATER_MARK_OPEN;
                    if (isOpen) {
                        //开关之前为开 现在点击就要为关闭
                        setWaterMark(WATER_MARK_CLOSE);
                    } else {
                        //开关之前为关 现在点击就要为打开
                        setWaterMark(WATER_MARK_OPEN);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        Bundle mbundle;
        // Dispatches on the clicked row's id. All four rows share this listener, as set in
        // initViewListener.
        switch (view.getId()) {
            case R.id.rlyt_member_department_manage:
                //成员管理组织结构
                 {
                    if (projectDepartmentDetailBean == null) {
                        ToastUtils.showShort("数据无法加载");
                        return;
                    }
                    if (projectDepartmentDetailBean == null) return;
                    boolean isAuthority = GroupPermissionManager.getInstance().hasAddressPermission(projectDepartmentDetailBean);
                    // With permission the screen is started for a result, so returning from it
                    // reloads the data. Otherwise OrganizationShowActivity is started without a
                    // result and causes no reload.
                    if (isAuthority) {
                        //管理权限

                        mbundle = new Bundle();
                        mbundle.putString("currentClientID", currentClientID);
                        mbundle.putString("projectDepartmentID", projectDepartmentID);
                        mbundle.putInt("adminLevel", projectDepartmentDetailBean.getAdminLevel());

                        // The list holds a single entry, the department's own group name.
                        ArrayList<String> branchAllNameList = new ArrayList<>();
                        branchAllNameList.add(projectDepartmentDetailBean.getGroupName());
                        mbundle.putSerializable("branchAllNameList", branchAllNameList);
                        mbundle.putString("projectDepartmentName",projectDepartmentDetailBean.getGroupName());
                        mbundle.putInt("labour", labour);
                        mbundle.putInt("companyType", projectDepartmentDetailBean.getCompanyType());
                        mbundle.putInt("addressAdminLevel", addressAdminLevel);

                        IntentUtils.showActivityForResult(this, OrganizationOperateActivity.class, REQUEST_CODE_SET_GROUP_CHARGE_PERSON, mbundle);
                    } else {
                        mbundle = new Bundle();
                        mbundle.putString("currentClientID", currentClientID);
                        mbundle.putString("projectDepartmentID", projectDepartmentID);
                        mbundle.putInt("adminLevel", projectDepartmentDetailBean.getAdminLevel());

                        ArrayList<String> branchAllNameList = new ArrayList<>();
                        branchAllNameList.add(projectDepartmentDetailBean.getGroupName());
                        mbundle.putSerializable("branchAllNameList", branchAllNameList);
                        mbundle.putInt("labour", labour);
                        mbundle.putInt("companyType", projectDepartmentDetailBean.getCompanyType());
                        mbundle.putInt("addressAdminLevel", addressAdminLevel);
                        IntentUtils.showActivity(this, OrganizationShowActivity.class, mbundle);
                    }
                }
                break;
            case R.id.rlyt_invite_member_join:
                //邀请成员加入
                mbundle = new Bundle();
                mbundle.putString("currentClientID", currentClientID);
                mbundle.putString("projectDepartmentID", projectDepartmentID);
                // This screen receives the labour flag under the key isLabour rather than labour.
                mbundle.putInt("isLabour", labour);
                mbundle.putInt("addressAdminLevel", addressAdminLevel);
                IntentUtils.showActivity(this, InviteMemberJoinActivity.class, mbundle);
                break;
            case R.id.rlyt_activation_member:
                //激活成员
                String jumpActivationMemberActivity = RouteTableConstant.getJumpActivationMemberActivity(projectDepartmentID,labour);
                UIRouter.getInstance().openUri(this,jumpActivationMemberActivity,null);
                break;
            case R.id.rlyt_set_principal:
                //设置负责人
                if (projectDepartmentDetailBean == null) {
                    ToastUtils.showShort("数据无法加载");
                    return;
                }
                mbundle = new Bundle();
                mbundle.putString("currentClientID", currentClientID);
                mbundle.putString("projectDepartmentID", projectDepartmentID);
                // chargePersonList is still null here if the phone-book result has not arrived
                // yet.
                mbundle.putInt("waterMark", waterMark);
                mbundle.putInt("labour", labour);
                mbundle.putInt("companyType", projectDepartmentDetailBean.getCompanyType());
                mbundle.putStringArrayList("chargePersonList", chargePersonList);
                IntentUtils.showActivityForResult(this, SetPrincipalActivity.class, REQUEST_CODE_SET_GROUP_CHARGE_PERSON, mbundle);
                break;
            default:
                break;
        }
    }


    /**
     * Created with no Looper argument, so it is tied to the thread that builds the activity, which
     * is where these messages are handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WORK_GROUP_ADDRESS_BOOK_DETAIL_MESSAGE:
                    //通迅录首页
                    OrgStrProjectDepartmentPhoneBookResponseBean responseBean = (OrgStrProjectDepartmentPhoneBookResponseBean) msg.obj;
                    setGroupDataToUI(responseBean);
                    DialogTool.dismissLoadingDialog();
                    break;
                case GROUP_DETAIL_MESSAGE:
                    // Stores the cached item and applies it again. The loading dialog is left to
                    // the phone-book result to dismiss.
                    projectDepartmentDetailBean = (ProjectDepartmentItem) msg.obj;
                    setDataToUI();
                    break;
                case WATER_MARK_STATUS_MESSAGE_OPEN:
                    waterMark = WATER_MARK_OPEN;
                    setWaterMarkUI(waterMark);
                    DialogTool.dismissLoadingDialog();
                    break;
                case WATER_MARK_STATUS_MESSAGE_CLOSE:
                    waterMark = WATER_MARK_CLOSE;
                    setWaterMarkUI(waterMark);
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either child screen started with this code can change the charge persons or the
        // watermark, so the data is fetched again.
        if (requestCode == REQUEST_CODE_SET_GROUP_CHARGE_PERSON) {
            initData();
        }
    }
}
