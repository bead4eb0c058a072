/*
 * Shows a list of recommended contacts and lets the user send friend requests to one contact or to
 * all at once, each with an optional short message. initBundle reads the contact list and the
 * user's client ID from the launch bundle. initComponent sorts the contacts, builds a matching
 * list of their client IDs and hands the contacts to RecommendFriendAdapter. The all-add button
 * and a row's add callback both open the same message dialog, which posts the request and then
 * updates the row status, the pending ID list and the all-add button. Leaving the screen either
 * opens the nearby-project screen or starts the HuanXin login.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.friendproject;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.newloginregister.HuanXinLogin;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LocationProjectBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.LoginUserBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.RecommendFriendRequestBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.beans.ResultObject;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newloginregister.loginuser.LoginUserActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RecommendFriendActivity extends BaseExtActivity implements View.OnClickListener, RecommendFriendAdapter.IActionOnclick{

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
    private ProgressDialog progressDialog;
    /**
     * Contacts shown by the adapter; the same list object is passed to it, so status changes made
     * here appear after notifyDataSetChanged.
     */
    private ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> friendList;
    /**
     * The current user's client ID, sent as the requester in every friend request and passed on
     * when leaving the screen.
     */
    private String clientID;
    private RecommendFriendAdapter recommendFriendAdapter;
    private InputDialog dialog;
    /**
     * Client IDs of contacts not yet requested; it starts with every contact and loses one entry
     * for each successful single request.
     */
    private ArrayList<String> friendIDList;

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recommend_friend);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // Both values must be present in the bundle, because friendList is sorted in initComponent
        // without a null check.
        friendList = (ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean>) parms.getSerializable("friendList");
        clientID = parms.getString("clientID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        tvText.setText("为您推荐好友");
        btnAllAdd.setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvFriendProject.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFriendProject.setHasFixedSize(true);
        rlvFriendProject.setItemAnimator(new DefaultItemAnimator());
        //进行数据排序
        Collections.sort(friendList, new Comparator<PhoneContactsResultBean.ResultObjectBean.ContactlistBean>() {
            @Override
            public int compare(PhoneContactsResultBean.ResultObjectBean.ContactlistBean o1, PhoneContactsResultBean.ResultObjectBean.ContactlistBean o2) {
                //比较联系人注册时间，注册时间晚的，推荐度更高
                long mDay = o1.getRegisterTime() - o2.getRegisterTime();
                if (mDay > 0) {
                    return -1;
                }
                if (mDay == 0) {
                    return 0;
                }
                return 1;
            }
        });
        // Built after sorting, so the IDs follow the displayed order; this is the list the all-add
        // button sends.
        friendIDList = new ArrayList<>();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean friend : friendList) {
            String friendID = String.valueOf(friend.getClientID());
            friendIDList.add(friendID);
        }
        recommendFriendAdapter = new RecommendFriendAdapter(this,friendList);
        // The activity registers itself as the row callback, so a row tap arrives in btnContact.
        recommendFriendAdapter.setIAction(this);
        rlvFriendProject.setAdapter(recommendFriendAdapter);
        recommendFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        super.initListener();
        btnAllAdd.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_all_add://全部添加
                //添加好友
                initAddFriendMsgDialog(friendIDList,null,0,0);
                break;
            case R.id.ibtn_back://返回键
                // The flag and the cached project data come from local storage. When the flag is
                // set, the nearby-project screen opens with the cached bean and the client ID;
                // otherwise the HuanXin login runs.
                if(Remember.getBoolean("isHasProjectData",false)) {
                    LocationProjectBean locationProjectBean = (LocationProjectBean) ACache.get(this).getAsObject("neighboring_project_data");
                    Bundle bundle = new Bundle();
                    bundle.putString("clientID", clientID); //新登录人获取好友，退出时需要登录环信
                    bundle.putSerializable("locationProjectBean",locationProjectBean);
                    IntentUtils.showActivity(this,NeighboringProjectActivity.class,bundle);
                } else {
                    loginHuanXin();
                }
                break;
        }
    }

    //退出时需要登录环信
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never finishes this
        // activity; the same branch as the header back button decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(Remember.getBoolean("isHasProjectData",false)) {
                LocationProjectBean locationProjectBean = (LocationProjectBean) ACache.get(this).getAsObject("neighboring_project_data");
                Bundle bundle = new Bundle();
                bundle.putString("clientID", clientID); //新登录人获取好友，退出时需要登录环信
                bundle.putSerializable("locationProjectBean",locationProjectBean);
                IntentUtils.showActivity(this,NeighboringProjectActivity.class,bundle);
            } else {
                loginHuanXin();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loginHuanXin() {
        //从本地缓存获取数据
        LoginUserBean loginUserBean = UserInstance.getInstance().getUserBean();
        // Nothing happens if the stored user bean or its client is missing, so back then has no
        // visible effect.
        if (loginUserBean != null) {
            //用户账号信息
            LoginUserBean.ClientBean client = loginUserBean.getClient();
            if (client != null) {
                //账号激活状态
                int status = client.getStatus();
                // Status 1 means the account is not activated. Any open LoginUserActivity is
                // finished, so a fresh one starts with the login name in its bundle.
                if (status == 1) {
                    //表示账号未激活
                    ToastUtils.showShort("账号未激活，请联系管理员");
                    //用户登录账号
                    String phoneNum = client.getLoginName();
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", phoneNum);
                    if (null != ActivityStack.getInstance().getActivityByClass(LoginUserActivity.class)) {
                        ActivityStack.getInstance().finishActivity(LoginUserActivity.class);
                    }
                    IntentUtils.showActivity(this, LoginUserActivity.class, bundle);
                    ActivityStack.getInstance().finishWithoutActivity(LoginUserActivity.class);
                } else {
                    //账号已激活，登录环信
                    if (progressDialog == null)
                        progressDialog = new ProgressDialog(this);
                    // The progress dialog is shown before the login starts and is handed to
                    // HuanXinLogin together with the stored HuanXin password.
                    progressDialog.show();
                    progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                    //跳转界面
                    String huanxinPwd = UserInstance.getInstance().getUserBean().getClient().getHuanxinPwd();
                    HuanXinLogin.skipToMainActivity(this, progressDialog, clientID, huanxinPwd,true);
                }
            }
        }
    }


    //重写发送好友请求，当通讯录某人点击添加好友时做刷新
    @Override
    public void btnContact(ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contactlist,RecommendFriendAdapter.RecommendFriendHolder holder,int position) {
        // Wraps the tapped contact's ID in a one-element list and uses addType 1, so the response
        // callback updates that row.
        ArrayList<String> friendOneList = new ArrayList<>();
        friendOneList.add(contactlist.get(position).getClientID());
        initAddFriendMsgDialog(friendOneList,holder,1,position);
    }

    /**
     * 附加消息输入对话框
     * @param holder
     */
    private void initAddFriendMsgDialog(final ArrayList<String> friendList, final RecommendFriendAdapter.RecommendFriendHolder holder, final int addType, final int position) {
        // Each call replaces the dialog field with a new dialog. The window is dimmed to 0.4 and
        // is 80% of the screen width, e.g. 864 px on a 1080 px screen, with height following the
        // content.
        dialog = new InputDialog(this, R.layout.dialog_dissolve);
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        dialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(params);
        int width = ScreenUtils.getScreenWidth(this); // 屏幕宽（像素，如：1080px）
        dialog.getWindow().setLayout((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_jiesan);
        TextView tv_star = (TextView) dialog.findViewById(R.id.tv_must);
        ImageView im_clear = (ImageView) dialog.findViewById(R.id.im_delete_dissolve);
        final EditText edit_liyou = (EditText) dialog.findViewById(R.id.edit_liyou);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_submit);
        tv_title.setText("附加消息");
        tv_star.setVisibility(View.GONE);
        edit_liyou.setHint("请输入附加消息（20字以内）");
        // The length filter caps the extra message at 20 characters, matching the hint; an empty
        // message is still allowed and sent.
        edit_liyou.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        edit_liyou.setMaxEms(20);
        im_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送好友请求
                String applyMsg = edit_liyou.getText().toString().trim();
                // The input dialog closes before the request starts; the progress dialog stays up
                // until the response or an exception dismisses it.
                dialog.dismiss();
                if (progressDialog == null)
                    progressDialog = new ProgressDialog(RecommendFriendActivity.this);
                progressDialog.show();
                progressDialog.setMessage(getApplicationContext().getString(R.string.loading));
                addFriend(clientID, friendList, applyMsg,holder,addType,position);
            }
        });
    }

    /**
     * 发送好友请求
     *
     * @param friendList
     */
    private void addFriend(String clientID, final ArrayList<String> friendList, String applyMsg, final RecommendFriendAdapter.RecommendFriendHolder holder, final int addType, final int position) {
        // The request body carries the requester, the target IDs and the message, posted as JSON
        // to client/apply/request.
        RecommendFriendRequestBean bean = new RecommendFriendRequestBean();
        bean.setClientID(clientID);
        bean.setFriendIDList(friendList);
        bean.setApplyMsg(applyMsg);
        Type type = JSONResponseHandler.makeSubEntityType(ResultObject.class);
        try {
            new XZPostBuilder()
                    .addJsonData(bean)
                    .addRequestURL("client/apply/request")
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean hasError, ReponseBean reponseBean) {
                            String msg = "";
                            // The request counts as sent only when hasError is true and the
                            // response status is 0; every other outcome shows a failure toast.
                            if (hasError) {
                                if (reponseBean.getStatus() == 0) {
                                    msg = "好友请求已发送";
                                    // Inside this callback, friendList is the parameter holding
                                    // the requested IDs, while
                                    // RecommendFriendActivity.this.friendList holds the contacts.
                                    // For a single request the contact's status becomes 1 and its
                                    // ID leaves friendIDList. The all-add button stays green and
                                    // clickable only while IDs remain: 3 pending IDs drop to 2,
                                    // and the button stays enabled.
                                    if(addType == 1) {
                                        RecommendFriendActivity.this.friendList.get(position).setStatus(1);
                                        recommendFriendAdapter.notifyDataSetChanged();
                                        String friendID = friendList.get(0);
                                        RecommendFriendActivity.this.friendIDList.remove(friendID);
                                        if(RecommendFriendActivity.this.friendIDList != null && RecommendFriendActivity.this.friendIDList.size() > 0) {
                                            btnAllAdd.setClickable(true);
                                            btnAllAdd.setBackgroundResource(R.drawable.select_shape_bg_green);
                                        } else {
                                            btnAllAdd.setBackgroundResource(R.drawable.bg_button_gray);
                                            btnAllAdd.setClickable(false);
                                        }
                                    } else {
                                        // A bulk request tells the adapter that all requests were
                                        // sent and disables the all-add button; friendIDList is
                                        // left unchanged.
                                        recommendFriendAdapter.setAllSendAddFriend(true);
                                        btnAllAdd.setBackgroundResource(R.drawable.bg_button_gray);
                                        btnAllAdd.setClickable(false);
                                    }
                                    progressDialog.dismiss();
                                } else {
                                    // The progress dialog is dismissed on this path as well.
                                    progressDialog.dismiss();
                                    msg = "好友请求发送失败";
                                }
                            } else {
                                progressDialog.dismiss();
                                msg = "请求失败,请稍后再试";
                            }
                            ToastUtils.showShort(msg);
                        }
                    });
        } catch (XZHTTPException e) {
            // If the request cannot be built or queued, the progress dialog is dismissed and the
            // same retry message as a failed response is shown.
            progressDialog.dismiss();
            ToastUtils.showShort("请求失败,请稍后再试");
            e.printStackTrace();
        }
    }

}
