/*
 * Settings screen for one work group that lets the user edit the group, leave it, or dissolve it,
 * depending on the permission levels passed in the launch bundle. initBundle fills the fields, and
 * initComponent then uses them to choose which controls are visible and clickable. Leaving and
 * dissolving each show a loading dialog, run the network request on an IO executor, and pass the
 * response back to the main-thread handler as a Message. The handler shows the result, broadcasts
 * refresh intents for the group and contact data, and on a final outcome closes this screen
 * together with any open group-detail screens.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.CompanyCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

public class WorkGroupMoreSetActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.rlyt_modify_workgroup)
    RelativeLayout rlytModifyWorkgroup;
    @BindView(R.id.btn_quit_workgroup)
    Button btnQuitWorkGroup;
    @BindView(R.id.btn_dissolve_workgroup)
    Button btnDissolveWorkGroup;
    private String currentClientID;//当前登录用户的ClientID
    private String projectDepartmentID;//项目部ID 即团ID
    /**
     * Read from the bundle; 20 enables dissolving and blocks leaving, and 10 keeps the edit row
     * visible.
     */
    private int adminLevel;//用户在该项目部的权限级别
    private int companyType;//公司类型
    /**
     * Only values 1, 2 and 3 matter here: with adminLevel neither 20 nor 10, they hide the edit
     * row.
     */
    private int addressAdminLevel;//用户基于住址级别的管理权限
    /**
     * Decides which dissolve dialog appears and how a status-0 dissolve reply is read. Below 4, a
     * status-0 reply is a completed dissolve; otherwise it is a pending request.
     */
    private int groupNumber; //群成员数量

    public static final int GROUP_DISSOLVE_MESSAGE = 1;//项目部解散
    public static final int CODE_DISSOLVE_GROUP_NO_EXIST = 13002;//团队不存在
    public static final int CODE_DISSOLVE_NO_MAIN_ADMIN = 14004;//不是总管理
    public static final int CODE_DISSOLVE_ALREADY = 14012;//已经解散
    public static final int CODE_DISSOLVE_SUBMIT = 14013;//解散请求已提交，请等待
    public static final int GROUP_QUIT_MESSAGE = 2;//退出项目部
    public static final int WORK_GROUP_MIN_MEMBER_NUM = 4;//限制团队人数不少于该人数
    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity, the
     * main thread. That lets it touch views and dialogs for results posted from the IO executor.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GROUP_DISSOLVE_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    // msg.obj is always a non-null ReponseBean, because the background tasks only
                    // send a message after checking the response for null.
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    int status = reponseBean.getStatus();
                    if (status == 0) {
                        // Re-checks the member count here because the server returns 0 for both
                        // outcomes. For example, 3 members gives success and closes the screens,
                        // while 5 members only reports that the request was submitted.
                        if(groupNumber < WORK_GROUP_MIN_MEMBER_NUM){
                            ToastUtils.showShort("解散成功");
                            LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                            LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                            finishOpenActivity();
                            finish();
                        }else{
                            ToastUtils.showShort("解散请求已提交，请等待");
                        }
                    } else if (status == CODE_DISSOLVE_NO_MAIN_ADMIN) {
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                        ToastUtils.showShort("您不是总管理员");
                    } else if(status == CODE_DISSOLVE_GROUP_NO_EXIST){
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                        ToastUtils.showShort("项目部不存在");
                        finishOpenActivity();
                        finish();
                    } else if(status == CODE_DISSOLVE_ALREADY){
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                        ToastUtils.showShort("项目部已经解散了");
                        finishOpenActivity();
                        finish();
                    } else if(status == CODE_DISSOLVE_SUBMIT){
                        ToastUtils.showShort("解散请求已提交，请等待");
                    } else {
                        ToastUtils.showShort("解散失败");
                    }
                    break;
                case GROUP_QUIT_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean leave_reponseBean = (ReponseBean) msg.obj;
                    int leave_status = leave_reponseBean.getStatus();
                    // Any non-zero status shows the server's info text, or a generic retry message
                    // when that text is null or empty.
                    if (leave_status == 0) {
                        ToastUtils.showShort("退出团队成功");
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                        LocalBroadcastManager.getInstance(WorkGroupMoreSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                        finishOpenActivity();
                        finish();
                    } else {
                        String errorInfo = leave_reponseBean.getInfo();
                        if (TextUtils.isEmpty(errorInfo)) {
                            ToastUtils.showShort("请求失败,请稍后再试");
                        } else {
                            ToastUtils.showShort(errorInfo);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workgroup_moreset);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, every field keeps its default: null IDs and zero levels and count.
        // Missing int keys also read as 0.
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            adminLevel = bundle.getInt("adminLevel");
            groupNumber = bundle.getInt("groupNumber");
            companyType = bundle.getInt("companyType");
            addressAdminLevel = bundle.getInt("addressAdminLevel");
        }
    }

    /**
     * Looks up the detail activity and the other-group activity in the app's activity stack and
     * finishes each one that is still open. After leaving or dissolving, Back then skips group
     * screens that no longer apply.
     */
    private void finishOpenActivity() {
        WorkGroupDetailActivity workGroupDetailActivity = (WorkGroupDetailActivity) ActivityStack.getInstance().getActivityByClass(WorkGroupDetailActivity.class);
        if (workGroupDetailActivity != null) {
            workGroupDetailActivity.finish();
        }
        OtherGroupActivity otherGroupActivity = (OtherGroupActivity) ActivityStack.getInstance().getActivityByClass(OtherGroupActivity.class);
        if (otherGroupActivity != null) {
            otherGroupActivity.finish();
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initData must come before initViewListener only for the dissolve button, which gets its
        // listener inside initData. The edit row and the quit button get theirs afterwards.
        initData();
        initViewListener();
    }

    private void initViewListener() {
        rlytModifyWorkgroup.setOnClickListener(this);
        btnQuitWorkGroup.setOnClickListener(this);
    }

    private void initData() {
        // Only level 20 sees and can tap the dissolve button; every other level has it hidden.
        // Example: adminLevel 0 with addressAdminLevel 2 also hides the edit row, but adminLevel
        // 10 with addressAdminLevel 2 keeps it.
        if (adminLevel == 20) {
            btnDissolveWorkGroup.setVisibility(View.VISIBLE);
            btnDissolveWorkGroup.setOnClickListener(this);
        } else {
            if (adminLevel != 10 &&
                    (addressAdminLevel == 3 || addressAdminLevel == 2 || addressAdminLevel == 1)) {
                rlytModifyWorkgroup.setVisibility(View.GONE);
            }
            btnDissolveWorkGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is built on every click, but only the edit-row case puts anything into
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlyt_modify_workgroup:
                bundle.putInt("operateType", 1);
                bundle.putString("groupID", projectDepartmentID);
                // operateType 1 plus the group ID opens the create screen for editing. companyType
                // 0 picks the work-group form and any other value picks the company form.
                IntentUtils.showActivity(this, companyType == 0 ? WorkGroupCreateActivity.class : CompanyCreateActivity.class, bundle);
                break;
            case R.id.btn_quit_workgroup:
                /**退出团队*/
               if(adminLevel == 20){
                   new AlertDialog(this).builder()
                           .setTitle("提示")
                           .setMsg("主管理员无法退出团队，请先转交主管理员权限")
                           .setPositiveButton("好的", new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {

                               }
                           }).show();
               }else {
                   new AlertDialog(this).builder()
                           .setTitle("提示")
                           .setMsg("确定退出该团队？")
                           .setPositiveButton("确定", new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   quitWorkGroup();
                               }
                           }).setNegativeButton("取消", new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                       }
                   }).show();
               }
                break;
            case R.id.btn_dissolve_workgroup:
                // With fewer than 4 members, a plain confirmation sends the fixed text "解散" as the
                // reason. With 4 or more, getDisBandDialog asks the user to type a reason first.
                if(groupNumber < WORK_GROUP_MIN_MEMBER_NUM){
                    new AlertDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("团队人数不足4人，确定后团队将解散，该操作不可撤销。")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getGroupDismiss("解散");
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else{
                    getDisBandDialog();
                }
                break;
        }
    }

    private void quitWorkGroup() {
        // The loading dialog is dismissed by the handler when the reply arrives.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking network call, which is why it runs on the IO executor rather than the
                // main thread.
                ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().quitProjectDepartment(currentClientID, projectDepartmentID);
                if (responseBean != null) {
                    if (handler == null) {
                        return;
                    }
                    // Local clean-up happens only after a successful leave and before the result
                    // is posted. It removes the group's system conversation and its group chat
                    // conversation from the message list.
                    if (responseBean.getStatus() == 0) {
                        // The cache lookup uses the logged-in client ID from UserInstance, not the
                        // currentClientID field taken from the bundle.
                        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                        ProjectDepartmentItem projectDepartmentItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(projectDepartmentID, clientID, false);
                        // System conversations are keyed by the group ID with a "GPAS_" prefix, so
                        // "GPAS_" + projectDepartmentID finds the one for this group.
                        String sysConvID = MessageListManager.getInstance().getConversationIDWithFromID("GPAS_" + projectDepartmentID);
                        MessageListManager.getInstance().deleteSystemConversationWithConvID(sysConvID);

                        // 获取群聊的会话id
                        String groupConvID = projectDepartmentItemInfo.getAllChatGroupID();
                        MessageListManager.getInstance().deleteChatConversationWithConvID(groupConvID);
                    }
                    //返回退出项目部的情况，给Handler处理
                    Message msg = Message.obtain();
                    msg.obj = responseBean;
                    msg.what = GROUP_QUIT_MESSAGE;
                    handler.sendMessage(msg);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }


    private void getDisBandDialog() {
        // Custom dialog where the user types a dissolve reason. The close icon dismisses it;
        // submit checks the text and starts the request.
        final InputDialog dialog = new InputDialog(this, R.layout.dialog_dissolve);
        dialog.show();
        // These window changes come after show(), because the dialog's window settings are applied
        // here once it is showing.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        //这里可以设置dialog的weight宽度, 等等, 和activity设置一样
        wl.dimAmount = 0.4F;
        dialog.getWindow().setAttributes(wl);
        int width = ScreenUtils.getScreenWidth(this);
        // Width is 80% of the screen and height follows the content. For example, a
        // 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
        dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imageCancel = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        final EditText edittext_dialog = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView submit = (TextView) dialog.findViewById(R.id.tv_submit);
        imageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reasonContent = edittext_dialog.getText().toString().trim();
                // The reason is trimmed first, so text made only of spaces counts as empty. The
                // dialog then stays open with a prompt instead of sending a request.
                if (!TextUtils.isEmpty(reasonContent)) {
                    dialog.dismiss();
                    getGroupDismiss(reasonContent);
                }else {
                    ToastUtils.showShort("请填写解散内容");
                }
            }
        });
    }

    /**
     * 项目部解散
     *
     * @param dissolveReason 解散理由
     */
    private void getGroupDismiss(String dissolveReason) {
        // Shared by both dissolve paths: the fixed reason from the small-group confirmation and
        // the typed reason from getDisBandDialog.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The reason is captured by the anonymous Runnable without a final modifier, which
                // Java 8 allows because the parameter is effectively final.
                ReponseBean responseBean = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentDissolve(currentClientID, projectDepartmentID, dissolveReason);
                if (responseBean != null) {
                    if (handler == null) {
                        return;
                    }
                    //返回解散项目部的情况，给Handler处理
                    Message msg = Message.obtain();
                    msg.obj = responseBean;
                    msg.what = GROUP_DISSOLVE_MESSAGE;
                    handler.sendMessage(msg);
                } else {
                    // With no response there is no Message for the handler, so the loading dialog
                    // is dismissed through a posted Runnable on the main thread instead.
                    XLog.e("notSpeakInfo网络请求失败");
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogTool.dismissLoadingDialog();
                            }
                        });
                    }
                }
            }
        });
    }
}
