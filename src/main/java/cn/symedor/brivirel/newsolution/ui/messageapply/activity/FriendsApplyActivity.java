package cn.symedor.brivirel.newsolution.ui.messageapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.PhoneContactActivity;
import cn.symedor.brivirel.newsolution.ui.messageapply.adapter.FriendsApplyAdapter;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.ContactlistBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyInfoBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.FriendApplyListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsReqBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.callback.OnClickItemComplexCallBack;
import cn.symedor.brivirel.newsolution.ui.messageapply.manage.MessageApplyManage;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新朋友: the newest friend requests (accept, or delete on long press; 更多 opens all of them in
 * FriendsApplyNoticeActivity), then the people of the phone book who use the app (好友推荐), each
 * with 添加. Opened from the contacts tab and from a friend-request message (conversationID).
 */
public class FriendsApplyActivity extends BaseExtActivity implements OnClickItemComplexCallBack {

    /** How many requests this screen shows; the rest are behind 更多. */
    private static final int SHOWN_APPLY_COUNT = 3;

    @BindView(R.id.rlv_friends_apply)
    RecyclerView rlvFriendsApply;
    @BindView(R.id.btn_add_contacts)
    View btnAddContacts;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private String conversationID;
    private final ArrayList<FriendApplyInfoBean> applyList = new ArrayList<>();
    private final ArrayList<ContactlistBean> phoneContactList = new ArrayList<>();
    private FriendsApplyAdapter adapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friends_apply);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        conversationID = bundle.getString("conversationID");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        rlvFriendsApply.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendsApplyAdapter(this);
        adapter.setOnClickItemListener(this);
        rlvFriendsApply.setAdapter(adapter);
        if (conversationID != null) {
            MessageListManager.getInstance().readOneChatAllMessageWithConversation(conversationID);
        }
        loadApplyList();
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(permissions -> loadPhoneContacts())
                .onDenied(permissions -> showData())
                .start();
    }

    void addContacts() {
        IntentUtils.showActivity(this, AddFriendsAty.class);
    }

    private void loadApplyList() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        MessageApplyManage.getInstance().requestFriendApplyListWithCurrentPage(1, SHOWN_APPLY_COUNT, 0,
                new MessageApplyManage.FriendApplyListReqCallBack() {
                    @Override
                    public void friendApplyListReqCallBack(FriendApplyListBean bean) {
                        DialogTool.dismissLoadingDialog();
                        if (bean == null) {
                            ToastUtils.showShort("请求失败,请稍后再试");
                            return;
                        }
                        applyList.clear();
                        if (bean.getDataList() != null) {
                            applyList.addAll(bean.getDataList());
                        }
                        adapter.setAllDataCount(bean.getTotalCount());
                        showData();
                    }
                });
    }

    /** Sends the phone book (contacter/addressbook/update) and keeps the members who are not friends yet. */
    private void loadPhoneContacts() {
        List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> phoneBook = PhoneContactActivity.readPhoneBook(this);
        if (phoneBook.isEmpty()) {
            showData();
            return;
        }
        ArrayList<AddressbookListBean> addressbookList = new ArrayList<>();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean item : phoneBook) {
            AddressbookListBean bean = new AddressbookListBean();
            bean.setName(item.getAddressbookName());
            bean.setFriendPhoneNum(item.getPhoneNum());
            bean.setCompany("");
            bean.setImg("");
            bean.setEmail("");
            addressbookList.add(bean);
        }
        PhoneContactsReqBean body = new PhoneContactsReqBean();
        body.setClientID(UserInstance.getInstance().getNowLoginClientIDStr());
        body.setPhoneNum(UserInstance.getInstance().getNowLoginName());
        body.setAddressbookList(addressbookList);
        Type responseType = JSONResponseHandler.makeSubEntityType(PhoneContactsListBean.class);
        try {
            new XZPostBuilder().addRequestURL("contacter/addressbook/update").addJsonData(body).addTag(this)
                    .asyncRequest(new JSONResponseHandler(responseType) {
                        @Override
                        public void onResult(boolean success, ReponseBean bean) {
                            phoneContactList.clear();
                            if (success && bean.getResultObject() != null) {
                                ArrayList<ContactlistBean> list = ((PhoneContactsListBean) bean.getResultObject()).getContactlist();
                                if (list != null) {
                                    for (ContactlistBean item : list) {
                                        if (item.getIsXZMember() != 0 && item.getStatus() != 2) {
                                            phoneContactList.add(item);
                                        }
                                    }
                                }
                            }
                            showData();
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("上传手机联系人", e.getErrCode() + e.getErrMsg());
        }
    }

    private void showData() {
        adapter.setData(applyList, phoneContactList);
        boolean empty = applyList.isEmpty() && phoneContactList.isEmpty();
        llytNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        rlvFriendsApply.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(final int position) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_delete_item);
        inputDialog.show();
        ((TextView) inputDialog.findViewById(R.id.tv_forward_item)).setVisibility(View.GONE);
        ((TextView) inputDialog.findViewById(R.id.tv_mustarrive_item)).setVisibility(View.GONE);
        inputDialog.findViewById(R.id.tv_delete_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                deleteApply(position);
            }
        });
    }

    /** 接受 a friend request. */
    @Override
    public void onClickButtonTypeOne(final int position) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        FriendApplyInfoBean info = applyList.get(position);
        ArrayList<String> friendsId = new ArrayList<>();
        friendsId.add(info.getClientID());
        RedPacketsOpenManage.getInstance().setAttachData(friendsId);
        RedPacketsRuleManage.getInstance().handleRedPacketsData("FriendsApplyActivity/agreeFriendsApply", "");
        MessageApplyManage.getInstance().agreeFriendApplyWithFriendID(info.getClientID(), info.getApplyID(),
                new MessageApplyManage.AgreeFriendApplyCallBack() {
                    @Override
                    public void agreeFriendApplyCallBack(boolean isAgreeSuc) {
                        DialogTool.dismissLoadingDialog();
                        if (isAgreeSuc) {
                            applyList.get(position).setStatus(1);
                            adapter.notifyDataSetChanged();
                            notifyContactsChanged();
                        } else {
                            ToastUtils.showShort("接受好友申请失败");
                        }
                    }
                });
    }

    /** 添加 a recommended phone contact. */
    @Override
    public void onClickButtonTypeTwo(final int position) {
        final ContactlistBean contact = phoneContactList.get(position);
        DialogTool.showLoadingDialog(this, "加载中...", true);
        MessageApplyManage.getInstance().addContact(contact.getClientID(), "我是" + UserInstance.getInstance().getNowUserName(),
                new MessageApplyManage.AddContactCallBack() {
                    @Override
                    public void addContactCallBack(boolean isAddSuc) {
                        DialogTool.dismissLoadingDialog();
                        if (isAddSuc) {
                            contact.setStatus(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort("发送好友申请失败");
                        }
                    }
                });
    }

    /** 更多: all friend requests. */
    @Override
    public void onClickButtonTypeThree(int position) {
        IntentUtils.showActivity(this, FriendsApplyNoticeActivity.class);
    }

    private void deleteApply(final int position) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        ArrayList<String> applyIDs = new ArrayList<>();
        applyIDs.add(applyList.get(position).getApplyID());
        MessageApplyManage.getInstance().deleteFriendApplyWithApplyIDList(applyIDs,
                new MessageApplyManage.DeleteFriendApplyCallBack() {
                    @Override
                    public void deleteFriendApplyCallBack(boolean isDeleteSuc) {
                        DialogTool.dismissLoadingDialog();
                        if (isDeleteSuc) {
                            loadApplyList();
                            notifyContactsChanged();
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
    }

    private void notifyContactsChanged() {
        LocalBroadcastManager.getInstance(UnionApplication.getContext())
                .sendBroadcast(new Intent("com.union.new_contact_data_refresh_notify"));
    }
}
