/*
 * Loads a list of groups from the server for the given client and friend ids, lets the user pick
 * one, and sends an invitation for it. Setup runs through the base activity's hooks. initBundle
 * reads the ids from the extras, initComponent injects dependencies, attaches the adapter and
 * starts the list request, and initListener wires the confirm button. The list response passes
 * through setDataToUI into the adapter. The confirm click takes the adapter's picked ids and posts
 * them on a background task, and closes the screen when the server reports success.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupInviteAddBean;
import cn.symedor.brivirel.common.beans.InvitedGroupListBean;
import cn.symedor.brivirel.common.beans.InvitedJoinGroupListResponseBean;
import cn.symedor.brivirel.common.beans.InvitedJoinGroupRequestBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

public class InvitedJoinProjectAty extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_member_more_ok)
    TextView btnMemberMoreOk;
    @BindView(R.id.rlyt_title)
    LinearLayout rlytTitle;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rlv_member)
    ListView rlv_member;
    @BindView(R.id.iv_data_empty)
    ImageView ivDataEmpty;
    /**
     * Assigned by the Dagger injector during initComponent.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Read from the launch extras in initBundle. currentClientID and friendID go into both
     * requests, and userName goes into the header.
     */
    private String userName;
    private String currentClientID;
    private String friendID;
    /**
     * Created in initComponent before initData starts the request, so it exists by the time the
     * response hands it data.
     */
    private InvitedJoinProjectAdapter invitedJoinProjectAdapter;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_more_selector);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // A missing key leaves the field null, and that null value is then sent as it is in the
        // requests.
        userName = extras.getString("nick_name");
        currentClientID = extras.getString("currentClientID");
        friendID = extras.getString("friendID");
    }

    /**
     * Chooses between the list and the empty image. The list and the confirm button show only when
     * the response holds at least one group. A null response, a null list or an empty list all
     * show the empty image instead.
     */
    private void setDataToUI(InvitedJoinGroupListResponseBean invitedJoinGroupListResponseBean) {
        if (invitedJoinGroupListResponseBean != null) {
            ArrayList<InvitedGroupListBean> groupList = invitedJoinGroupListResponseBean.getGroupList();

            if (groupList != null && groupList.size() > 0) {
                btnMemberMoreOk.setVisibility(View.VISIBLE);
                btnMemberMoreOk.setText("确定");

                rlv_member.setVisibility(View.VISIBLE);
                ivDataEmpty.setVisibility(View.GONE);
                // setData also clears any earlier pick, so a reload never keeps a stale selection.
                invitedJoinProjectAdapter.setData(groupList);
            } else {
                btnMemberMoreOk.setVisibility(View.GONE);
                rlv_member.setVisibility(View.GONE);
                ivDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            btnMemberMoreOk.setVisibility(View.GONE);
            rlv_member.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initComponent() {
        // Injection runs before super.initComponent(), so mSymeDorApi is assigned before the rest
        // of setup.
        DaggerInvitedJoinComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();

        tvTitle.setText("邀请");
        rlytTitle.setVisibility(View.VISIBLE);
        tvName.setText(userName);
        invitedJoinProjectAdapter = new InvitedJoinProjectAdapter(this);
        rlv_member.setAdapter(invitedJoinProjectAdapter);
        invitedJoinProjectAdapter.notifyDataSetChanged();
        // The request starts only after the adapter is attached, because the response handler
        // passes the data to it.
        initData();
    }

    /**
     * 请求数据
     */
    private void initData() {
        // The loading dialog is closed in the response callback, or in the catch block if the
        // request cannot be sent.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        InvitedJoinGroupRequestBean invitedJoinGroupRequestBean = new InvitedJoinGroupRequestBean();
        invitedJoinGroupRequestBean.setClientID(currentClientID);
        invitedJoinGroupRequestBean.setFriendID(friendID);

        // The response body is parsed into InvitedJoinGroupListResponseBean, and onResult casts
        // getResultObject back to that type.
        final Type type = JSONResponseHandler.makeSubEntityType(InvitedJoinGroupListResponseBean.class);
        XZPostBuilder post = new XZPostBuilder();
        try {
            post.addRequestURL("contacter/invite/join/group")
                    .addJsonData(invitedJoinGroupRequestBean)
                    .addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean isSucceed, ReponseBean reponseBean) {
                    DialogTool.dismissLoadingDialog();
                    // Only status 0 fills the list. A transport failure, a null body and a
                    // non-zero status each show a toast instead. For a non-zero status the
                    // server's info text is shown when present, and a generic message otherwise.
                    if (isSucceed) {
                        if (reponseBean != null) {
                            int code = reponseBean.getStatus();
                            if (code == 0) {
                                DialogTool.dismissLoadingDialog();
                                InvitedJoinGroupListResponseBean invitedJoinGroupListResponseBean = (InvitedJoinGroupListResponseBean) reponseBean.getResultObject();
                                setDataToUI(invitedJoinGroupListResponseBean);
                            } else {
                                String info = reponseBean.getInfo();
                                if (TextUtils.isEmpty(info)) {
                                    ToastUtils.showShort("请求失败,请稍后再试");
                                } else {
                                    ToastUtils.showShort(info);
                                    XLog.e("- 邀请好友加入没有共同项目部的当前人的项目部列表，网络请求失败，info：" + info + "，code：" + String.valueOf(code));
                                }
                            }
                        } else {
                            ToastUtils.showShort("请求失败,请稍后再试");
                            XLog.e("- 邀请好友加入没有共同项目部的当前人的项目部列表，网络请求成功，无数据 -");
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 邀请好友加入没有共同项目部的当前人的项目部列表，网络请求失败 -");
                    }
                }
            });
        } catch (XZHTTPException e) {
            // The request could not be started, so no callback will close the dialog. It is closed
            // here, and the error is only logged.
            DialogTool.dismissLoadingDialog();
            XLog.e("contacter/invite/join/group 接口 失败", e.getErrCode() + e.getErrMsg());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btnMemberMoreOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.btn_member_more_ok:
                ArrayList<String> checkedGroupList = invitedJoinProjectAdapter.getCheckedGroupList();
                // The adapter allows at most one pick, so this list holds zero or one id. With
                // none picked, a toast asks the user to choose and no request is sent.
                if (checkedGroupList.size() > 0) {
                    requestInviteAddGroup(checkedGroupList);
                } else {
                    ToastUtils.showShort("请选择团队");
                }
        }
    }

    /**
     * 请求把新人添加到群，处理方式给出提示（我已发出这一消息，等待管理员确认）
     */
    private void requestInviteAddGroup(final ArrayList<String> groupIDList) {
        // The dialog is handed to the task through setDialog, and onPostResult also dismisses it.
        final Dialog dialog = DialogTool.showLoadingDialog(InvitedJoinProjectAty.this, "加载中...", true);
        // The task is tied to the activity's lifecycle. doInBackground sends the request with a
        // blocking call off the main thread, and onPostResult handles the reply.
        new XZAsyncTask.Builder<>(getLifecycle(), new OnTaskListener<ReponseBean>() {
            @Override
            public ReponseBean doInBackground() {
                GroupInviteAddBean groupInviteAddBean = new GroupInviteAddBean();
                groupInviteAddBean.setClientID(currentClientID);
                groupInviteAddBean.setInviteID(friendID);
                groupInviteAddBean.setGroupIDList(groupIDList);

                // The reply body is parsed as a plain Object, since only its status is read.
                Type type = JSONResponseHandler.makeSubEntityType(Object.class);
                try {
                    ReponseBean reponseBean = new XZPostBuilder()
                            .addJsonData(groupInviteAddBean)
                            .addRequestURL("group/invite/add")
                            .syncRequest(type);
                    return reponseBean;
                } catch (final XZHTTPException e) {
                    XLog.e("group/invite/add————接口网络请求失败");
                    e.printStackTrace();
                }
                // A request exception is logged and turned into null, which onPostResult reports
                // as a failure.
                return null;
            }

            @Override
            public void onPostResult(ReponseBean reponseBean) {
                DialogTool.dismissLoadingDialog();
                if (reponseBean != null) {
                    int code = reponseBean.getStatus();
                    // Status 0 shows the success toast and closes the screen. Any other status, or
                    // a null reply, shows a generic failure message and keeps the screen open so
                    // the user can try again.
                    if (code == 0) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showLong("邀请成功，等待管理员确认");
                        InvitedJoinProjectAty.this.finish();
                    } else {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                } else {
                    baseShowMessage("请求失败,请稍后再试");
                }
            }
        }).setDialog(dialog).start();
    }
}
