/*
 * Shows the members of a project department who have not activated their accounts and lets the
 * user send them an invitation notice. initComponent runs initView, which sets up the list and
 * asynchronously loads the department to decide whether the set-principal row shows. It then runs
 * initData, which fetches department details and the unregistered list on an IO thread and posts
 * them to the main-thread handler, which fills the UI. Tapping the download button opens a confirm
 * dialog, at most once per five minutes per user and department. Confirming posts the adapter's
 * client IDs with autoNotice and labour, and a successful response records the send time.
 * autoNotice and groupName are written by the background load and read by later UI steps.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.ActivationMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrUnActiveNoticeRequestBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetUnregisterListInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrUnActiveNoticeResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.GroupPermissionManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Routed at /ActivationMemberActivity. The router injects labour and projectDepartmentID from
 * intent extras, and initBundle can overwrite both from a bundle.
 */
@RouteNode(path = "/ActivationMemberActivity", desc = "项目部激活员工页面")
public class ActivationMemberActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack {


    @BindView(R.id.llyt_text)
    LinearLayout llytText;
    @BindView(R.id.tv_no_use_member_num)
    TextView tvNoUseMemberNum;
    @BindView(R.id.tv_all_member_already_activation)
    TextView tvAllMemberAlreadyActivation;
    @BindView(R.id.rlv_activation_member)
    RecyclerView rlvActivationMember;
    @BindView(R.id.btn_switch_auto_invite_activation)
    CheckBox btnSwitchAutoInviteActivation;
    @BindView(R.id.btn_download_use_brivirel)
    Button btnDownloadUseBrivirel;
    @BindView(R.id.rlyt_set_principal)
    RelativeLayout rlytSetPrincipal;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedpackets;
    /**
     * These are the values of autoNotice. The switch shows checked only for AUTO_NOTICE_OPEN; any
     * other value, including the default 0, reads as closed.
     */
    private static final int AUTO_NOTICE_CLOSE = 0;
    private static final int AUTO_NOTICE_OPEN = 1;
    /**
     * Set from the department details on the IO thread in initData, changed by the switch, and
     * sent with the notice request.
     */
    private int autoNotice;
    /**
     * Passed unchanged to both the unregistered-list request and the notice request.
     */
    @Autowired
    int labour;
    @Autowired
    String projectDepartmentID;
    /**
     * Loaded in initData. If it comes back null, the unregistered list is never posted to the
     * handler.
     */
    private ProjectDepartmentItem projectDepartmentDetailBean;
    private ActivationMemberAdapter activationMemberAdapter;
    /**
     * Captured once in initComponent. It is the requesting client in both requests and identifies
     * the user's own row in onItemClickCallBack.
     */
    private String currentClientID;
    public static final int UN_REGISTER_USER_LIST_MESSAGE = 0x01;
    public static final int UN_ACTIVE_NOTICE_MESSAGE = 0x02;
    /**
     * Set only when the department details load in initData; it is inserted into the invitation
     * text.
     */
    private String groupName;

    /**
     * Created with the no-arg constructor during construction, so it is bound to the activity
     * thread's Looper. handleMessage therefore runs there and can touch views, and both background
     * callers post through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UN_REGISTER_USER_LIST_MESSAGE:
                    // This cast matches what initData puts in obj for this message code.
                    ArrayList<OrgStrGetUnregisterListInfoResponseBean> orgStrUnregisterUserList = (ArrayList<OrgStrGetUnregisterListInfoResponseBean>) msg.obj;
                    setUnRegisterUserListDataToUI(orgStrUnregisterUserList);
                    DialogTool.dismissLoadingDialog();
                    break;
                case UN_ACTIVE_NOTICE_MESSAGE:
                    // Reached only after a successful notice response. It closes the loading
                    // dialog that noticeUpRegisterMembers opened.
                    ToastUtils.showShort("已通知上述员工下载使用脉门");
                    DialogTool.dismissLoadingDialog();
                default:
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activation_member);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            projectDepartmentID = bundle.getString("projectDepartmentID");
            labour = bundle.getInt("labour");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Read before initView and initData because both of them use it.
        currentClientID = UserInstance.getInstance().getNowLoginClientIDStr();
        // initView must run first, because the list that initData posts ends up in the adapter
        // initView creates.
        initView();
        initData();
        initViewListener();
    }

    private void initViewListener() {
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvActivationMember.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvActivationMember.setHasFixedSize(true);//使用此方法提高性能
        rlvActivationMember.setItemAnimator(new DefaultItemAnimator());
        activationMemberAdapter = new ActivationMemberAdapter(this);
        activationMemberAdapter.setOnItemClickListener(this);
        rlvActivationMember.setAdapter(activationMemberAdapter);
        activationMemberAdapter.notifyDataSetChanged();
        // A loading dialog is shown here and again in initData; each async callback dismisses it.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZSystemCache.getInstance().getAsyncGroupCache(projectDepartmentID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            @Override
            public void onResult(ProjectDepartmentItem departmentItem) {
                DialogTool.dismissLoadingDialog();
                if (departmentItem != null) {
                    if (departmentItem.getAdminLevel() == 0) {
                        //普通员工
                        if (rlytSetPrincipal != null) {
                            rlytSetPrincipal.setVisibility(View.GONE);
                        }
                    } else {
                        if (rlytSetPrincipal != null) {
                            rlytSetPrincipal.setVisibility(View.VISIBLE);
                        }
                    }
                    // Address permission is applied last and overrides the admin-level result. For
                    // example, admin level 0 hides the row, but if hasAddressPermission is true it
                    // is shown again.
                    if (GroupPermissionManager.getInstance().hasAddressPermission(departmentItem)) {
                        if (rlytSetPrincipal != null) {
                            rlytSetPrincipal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rlytSetPrincipal != null) {
                            rlytSetPrincipal.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showShort("网络请求失败，请稍后重试");
                }
            }
        });

        if (ivRedpackets != null) {
            // The returned value goes straight to setVisibility, so it must be one of
            // View.VISIBLE, INVISIBLE or GONE.
            int isShow = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.ACTIVE_MEMBER_PATH, projectDepartmentID);
            ivRedpackets.setVisibility(isShow);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download_use_brivirel:
                // The key joins the logged-in client ID and the department ID, so each
                // user-and-department pair has its own window. The success callback in
                // noticeUpRegisterMembers writes the same key.
                String key = "activeTime_" + UserInstance.getInstance().getNowLoginClientIDStr() + projectDepartmentID;
                String lastTime = XZKVStore.getInstance().get(key);
                if (!TextUtils.isEmpty(lastTime)) {
                    long lastCompare = Long.parseLong(lastTime);
                    long timeStamp = PreferencesUtils.getLong(this, "dTimeStamp");
                    // dTimeStamp is an offset added to the device clock, the same way the stored
                    // time was computed. Example: with a stored 1,000,000 and an adjusted now of
                    // 1,200,000, the difference 200,000 is below 300,000, so only the toast shows.
                    // At 1,400,000 the difference is 400,000 and the dialog opens.
                    long nowTimeStamp = System.currentTimeMillis() + timeStamp;
                    long timeDifference = nowTimeStamp - lastCompare;
                    if (timeDifference < 1000 * 60 * 5) {
                        ToastUtils.showShort("五分钟内请勿重复操作");
                    } else {
                        showNoticeDialog();
                    }
                } else {
                    showNoticeDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showNoticeDialog() {
        String userName = UserInstance.getInstance().getNowUserName();
        // The dialog only previews the message text. Confirming sends the notice; cancelling does
        // nothing.
        new AlertDialog(ActivationMemberActivity.this).builder().setTitle("发送短信").setMsg("【脉门】张三，" + groupName + "都在使用脉门工程管理软件，\n" + userName + "邀请你赶紧加入\n" +
                "下载地址：\n" +
                "https://www.download-site.example").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeUpRegisterMembers();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onItemClickCallBack(int postion) {
        // postion indexes the adapter's current data, so it must match the list returned by
        // getData.
        String clientID = activationMemberAdapter.getData().get(postion).getClientID();
        Bundle bundle = new Bundle();
        Class jumpClass;
        // The user's own row opens the profile-completion screen. Any other row opens contact
        // detail with both IDs.
        if (clientID.equals(currentClientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            jumpClass = CompleteInfoActivity.class;
        } else {
            bundle.putString("friendID", clientID);
            bundle.putString("clientID", currentClientID);
            jumpClass = NewContactDetailAty.class;
        }
        IntentUtils.showActivity(this, jumpClass, bundle);
    }


    /**
     * 设置是否有自动邀请激活状态
     *
     * @param autoNotice
     */
    private void setAutoInviteActivation(int autoNotice) {
        if (autoNotice == AUTO_NOTICE_OPEN) {
            btnSwitchAutoInviteActivation.setChecked(true);
        } else {
            btnSwitchAutoInviteActivation.setChecked(false);
        }
    }

    /**
     * 设置未激活账户数据到UI
     *
     * @param orgStrUnregisterUserList
     */
    private void setUnRegisterUserListDataToUI(ArrayList<OrgStrGetUnregisterListInfoResponseBean> orgStrUnregisterUserList) {
        try {
            // A null or empty list shows the all-activated text, greys the button and disables the
            // switch. In this class the download button gets its click listener only in the
            // non-empty branch.
            if (orgStrUnregisterUserList != null && orgStrUnregisterUserList.size() > 0) {
                llytText.setVisibility(View.VISIBLE);
                // Example: three entries give the count "3" followed by the invitation prompt.
                tvNoUseMemberNum.setText(String.valueOf(orgStrUnregisterUserList.size()) + "人未使用脉门，请邀请他们");
                tvAllMemberAlreadyActivation.setVisibility(View.GONE);
                activationMemberAdapter.setData(orgStrUnregisterUserList);
                btnDownloadUseBrivirel.setClickable(true);
                btnDownloadUseBrivirel.setOnClickListener(this);
                btnDownloadUseBrivirel.setBackgroundResource(R.drawable.select_shape_bg_green);
                // Applies the flag that initData loaded before it posted this message.
                setAutoInviteActivation(autoNotice);
                btnSwitchAutoInviteActivation.setClickable(true);
                btnSwitchAutoInviteActivation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs, the CheckBox has already toggled itself.
                        // isChecked therefore gives the new state, which becomes autoNotice for
                        // the next notice request.
                        if (btnSwitchAutoInviteActivation.isChecked()) {
                            autoNotice = AUTO_NOTICE_OPEN;
                        } else {
                            autoNotice = AUTO_NOTICE_CLOSE;
                        }
                        setAutoInviteActivation(autoNotice);
                    }
                });
            } else {
                llytText.setVisibility(View.GONE);
                tvAllMemberAlreadyActivation.setVisibility(View.VISIBLE);
                btnDownloadUseBrivirel.setBackgroundResource(R.drawable.bg_button_gray);
                btnSwitchAutoInviteActivation.setChecked(false);
                btnSwitchAutoInviteActivation.setClickable(false);
            }
        } catch (Exception e) {
            // Any exception while filling the views is only printed, leaving them in whatever
            // state they had reached.
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread: it loads the department details, then the unregistered
                // list, and touches no views directly.
                projectDepartmentDetailBean = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, true);
                if (projectDepartmentDetailBean != null) {
                    autoNotice = projectDepartmentDetailBean.getAutoNotice();
                    groupName = projectDepartmentDetailBean.getGroupName();
                }
                ArrayList<OrgStrGetUnregisterListInfoResponseBean> orgStrUnregisterUserList = OrganizationalStructureRequestManage.getInstance().getUnRegisterUserList(currentClientID, projectDepartmentID, labour);
                // Nothing is posted unless both loads return non-null.
                if (orgStrUnregisterUserList != null && projectDepartmentDetailBean != null) {
                    if (handler == null) return;
                    Message message = Message.obtain();
                    message.obj = orgStrUnregisterUserList;
                    message.what = UN_REGISTER_USER_LIST_MESSAGE;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * 通知未注册的员工下载脉门
     */
    private void noticeUpRegisterMembers() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The notice list holds every client ID currently in the adapter, in list order.
        ArrayList<String> unActiveNoticeList = new ArrayList<>();
        ArrayList<OrgStrGetUnregisterListInfoResponseBean> unRegisterList = activationMemberAdapter.getData();
        for (OrgStrGetUnregisterListInfoResponseBean bean : unRegisterList) {
            String clientID = bean.getClientID();
            unActiveNoticeList.add(clientID);
        }

        // Red-packet handling runs on confirm, before the request is sent and whatever its
        // outcome.
        RedPacketsRuleManage.getInstance().handleRedPacketsData("/ActivationMemberActivity/activeMember", projectDepartmentID);
        OrgStrUnActiveNoticeRequestBean unActiveNotice = new OrgStrUnActiveNoticeRequestBean
                .Builder()
                .withClientID(currentClientID)
                .withGroupID(projectDepartmentID)
                .withAutoNotice(autoNotice)
                .withNoticeList(unActiveNoticeList)
                .withLabour(labour)
                .build();
        KLog.d("requsetbean：" + GsonUtils.toJson(unActiveNotice));

        // The response body is parsed as OrgStrUnActiveNoticeResponseBean.
        Type entity = JSONResponseHandler.makeSubEntityType(OrgStrUnActiveNoticeResponseBean.class);
        XZPostBuilder postBuilder = new XZPostBuilder();
        try {
            postBuilder.addJsonData(unActiveNotice)
                    .addRequestURL("organization/group/unactive/notice")
                    .asyncRequest(new JSONResponseHandler(entity) {
                        @Override
                        public void onResult(boolean success, ReponseBean resBody) {
                            // Status 0 is success. A status of -1 or a failed call dismisses the
                            // loading dialog and logs. Any other status leads to no action.
                            if (success && resBody != null) {
                                int status = resBody.getStatus();
                                if (status == 0) {
                                    // A null result object still counts as success: it is replaced
                                    // by an empty bean, so the success message is still posted.
                                    Object object = resBody.getResultObject();
                                    OrgStrUnActiveNoticeResponseBean notSpeakInfo;
                                    if (object != null) {
                                        notSpeakInfo = (OrgStrUnActiveNoticeResponseBean) object;
                                    } else {
                                        notSpeakInfo = new OrgStrUnActiveNoticeResponseBean();
                                    }
                                    if (notSpeakInfo != null) {
                                        if (handler == null) return;
                                        Message message = Message.obtain();
                                        message.obj = notSpeakInfo;
                                        message.what = UN_ACTIVE_NOTICE_MESSAGE;
                                        handler.sendMessage(message);
                                    } else {
                                        DialogTool.dismissLoadingDialog();
                                        XLog.e("notSpeakInfo网络请求失败");
                                    }
                                    // Stores the send time using the same adjusted clock and key
                                    // that onClick reads. The five-minute window starts only after
                                    // a status-0 response.
                                    long timeStamp = PreferencesUtils.getLong(ActivationMemberActivity.this, "dTimeStamp");
                                    long nowTimeStamp = System.currentTimeMillis() + timeStamp;
                                    String key = "activeTime_" + UserInstance.getInstance().getNowLoginClientIDStr() + projectDepartmentID;
                                    String value = String.valueOf(nowTimeStamp);
                                    XZKVStore.getInstance().insertOrUpdate(key, value);
                                } else if (status == -1) {
                                    DialogTool.dismissLoadingDialog();
                                    XLog.e("notSpeakInfo网络请求失败");
                                }
                            } else {
                                DialogTool.dismissLoadingDialog();
                                XLog.e("notSpeakInfo网络请求失败");
                            }
                        }
                    });
        } catch (XZHTTPException ex) {
            // An exception while starting the request is only logged.
            XLog.e("organization/group/unactive/notice" + "————接口网络请求失败");
            ex.printStackTrace();
        }
    }

}
