/*
 * Lists the project groups passed in by the launching screen and lets the user apply to join any
 * one of them. initBundle reads clientID and locationProjectBean, and initComponent gives the
 * bean's group list to NeighboringProjectAdapter. The adapter calls btnApplyJoin when a row's
 * apply button is pressed, and applyJoinProject posts the request and updates the shared list.
 * Both the header back button and the hardware back key go through loginHuanXin, which sends the
 * user either to the login screen or on through HuanXinLogin, depending on the client status.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LocationProjectBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NeighboringProjectActivity extends BaseExtActivity implements View.OnClickListener, NeighboringProjectAdapter.IActionOnclick {


    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rlv_friend_project)
    RecyclerView rlvFriendProject;
    @BindView(R.id.btn_all_add)
    Button btnAllAdd;

    /**
     * Read in initBundle and sent as the applicant with each join request and to HuanXinLogin in
     * loginHuanXin.
     */
    private String clientID;
    private LocationProjectBean locationProjectBean;
    /**
     * The same list object the adapter displays, so a status set in applyJoinProject appears after
     * notifyDataSetChanged.
     */
    private ArrayList<LocationProjectBean.GroupListBean> groupList;
    private NeighboringProjectAdapter neighboringProjectAdapter;
    private ProgressDialog progressDialog;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_friend);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // initComponent calls getGroupList on this bean, so the launching bundle must carry
        // "locationProjectBean".
        clientID = bundle.getString("clientID");
        locationProjectBean = (LocationProjectBean) bundle.getSerializable("locationProjectBean");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tvText.setText("附近的项目部");
        // Only per-row applications are offered here, so the all-add button is hidden.
        btnAllAdd.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rlvFriendProject.setLayoutManager(layoutManager);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        rlvFriendProject.setHasFixedSize(true);
        rlvFriendProject.setItemAnimator(new DefaultItemAnimator());

        groupList = locationProjectBean.getGroupList();
        neighboringProjectAdapter = new NeighboringProjectAdapter(this, groupList);
        rlvFriendProject.setAdapter(neighboringProjectAdapter);
        neighboringProjectAdapter.setIAction(this);
        neighboringProjectAdapter.notifyDataSetChanged();

    }

    @Override
    public void initListener() {
        super.initListener();
        ibtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                loginHuanXin();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and leaving the
        // screen is up to loginHuanXin.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginHuanXin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called by the adapter for a row's apply button. Only the group at itemPosition goes into the
     * id list, and the apply message is empty.
     */
    @Override
    public void btnApplyJoin(NeighboringProjectAdapter.NeighboringProjectHolder holder, ArrayList<LocationProjectBean.GroupListBean> groupList, int itemPosition) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(NeighboringProjectActivity.this);
        }
        progressDialog.show();
        progressDialog.setMessage(getApplicationContext().getString(R.string.loading));

        ArrayList<String> groupIdList = new ArrayList<>();
        groupIdList.add(groupList.get(itemPosition).getGroupID());
        applyJoinProject(clientID, groupIdList, "", itemPosition);
    }

    /**
     * 申请加入项目部请求
     */
    private void applyJoinProject(String clientID, ArrayList<String> groupIdList, String applyMsg, final int itemPosition) {
        // Only the first id in groupIdList is sent, as groupID, and type and isLabour are fixed at
        // 0. For example, pressing apply on row 2 sends that row's groupID together with clientID.
        Map<String, Object> params = new HashMap<>();
        params.put("clientID", clientID);
        params.put("groupID", groupIdList.get(0));
        params.put("type", 0);
        params.put("isLabour", 0);
        params.put("applyMsg", applyMsg);

        // The response is parsed with ResultObject as its entity type, and onResult receives the
        // success flag and the parsed bean.
        final Type type = JSONResponseHandler.makeSubEntityType(ResultObject.class);
        try {
            new XZPostBuilder().addJsonData(params)
                    .addRequestURL("organization/groupchat/apply")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean reponseBean) {
                            // On success, status 0 sets the row's group status to 1 and refreshes
                            // the list, and any other status reports that sending failed. On
                            // failure only a retry-later toast appears. The dialog is dismissed in
                            // every branch.
                            if (isSuccess) {
                                String text = "";
                                int status = reponseBean.getStatus();
                                progressDialog.dismiss();
                                if (status == 0) {
                                    groupList.get(itemPosition).setStatus(1);
                                    neighboringProjectAdapter.notifyDataSetChanged();
                                    text = "申请加入项目部请求已发送";
                                } else {
                                    text = "申请请求发送失败";
                                }
                                ToastUtils.showShort(text);
                            } else {
                                progressDialog.dismiss();
                                String text = "请求失败,请稍后再试";
                                ToastUtils.showShort(text);
                            }

                        }
                    });
        } catch (XZHTTPException e) {
            // An XZHTTPException while building or starting the request is handled like a failed
            // response: the dialog is dismissed and a retry-later toast is shown.
            progressDialog.dismiss();
            String text = "请求失败,请稍后再试";
            ToastUtils.showShort(text);
            e.printStackTrace();
        }
    }

    private void loginHuanXin() {
        LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
        // With no user bean or no client bean the method returns without navigating, so back
        // presses then do nothing.
        if (loginUserBean != null) {
            LoginUserBean.ClientBean clientBean = loginUserBean.getClient();
            if (clientBean != null) {
                int status = clientBean.getStatus();
                if (status == 1) {//未激活的
                    String text = "账号未激活，请联系管理员";
                    ToastUtils.showShort(text);
                    String loginName = clientBean.getLoginName();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", loginName);
                    // Any existing LoginUserActivity is finished before a new one is started with
                    // the login name under "phoneNum". finishWithoutActivity is then called with
                    // LoginUserActivity.
                    if (ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class) != null) {
                        ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                    }
                    IntentUtils.showActivity(NeighboringProjectActivity.this, LoginUserActivity.class, bundle);
                    ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                } else {//激活的
                    //登录环信
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(NeighboringProjectActivity.this);
                    }
                    // For any other status, the dialog, clientID and the stored HuanxinPwd go to
                    // HuanXinLogin.skipToMainActivity.
                    progressDialog.show();
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    String huanxinpwd = UserInstance.getInstance().getUserBean().getClient().getHuanxinPwd();
                    HuanXinLogin.skipToMainActivity(NeighboringProjectActivity.this, progressDialog, clientID, huanxinpwd,true);
                }
            }
        }
    }

}
