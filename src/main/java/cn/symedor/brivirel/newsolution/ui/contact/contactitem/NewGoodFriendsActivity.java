package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.SearchCommonActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 新的好友: the people of the phone book who use the app (as contacter/addressbook/update tells),
 * the most recently registered first, each with 添加 (a friend request) or its request state.
 */
public class NewGoodFriendsActivity extends BaseExtActivity implements NewGoodFriendsAdapter.IActionOnclick {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llyt_search_box)
    LinearLayout llyt_search_box;
    @BindView(R.id.llyt_RecyclerView)
    LinearLayout llyt_RecyclerView;
    @BindView(R.id.rlv_phone_contacts)
    RecyclerView rlv_phone_contacts;
    @BindView(R.id.tv_noMsg)
    TextView tv_noMsg;

    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;

    private final ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mFriends = new ArrayList<>();
    private NewGoodFriendsAdapter mAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_good_friends);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        DaggerNewGoodFriendsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        tvTitle.setText("新的好友");
        rlv_phone_contacts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewGoodFriendsAdapter(this, mFriends);
        mAdapter.setIAction(this);
        rlv_phone_contacts.setAdapter(mAdapter);
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(permissions -> loadFriends(PhoneContactActivity.readPhoneBook(this)))
                .onDenied(permissions -> showList())
                .start();
    }

    @Override
    public void initListener() {
        llyt_search_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", 1);
                IntentUtils.showActivity(NewGoodFriendsActivity.this, SearchCommonActivity.class, bundle);
            }
        });
    }

    private void loadFriends(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> phoneBook) {
        if (phoneBook.isEmpty()) {
            showList();
            return;
        }
        List<AddressbookListBean> addressbookList = new ArrayList<>();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean item : phoneBook) {
            AddressbookListBean bean = new AddressbookListBean();
            bean.setName(item.getAddressbookName());
            bean.setFriendPhoneNum(item.getPhoneNum());
            bean.setCompany("");
            bean.setEmail("");
            bean.setImg("");
            addressbookList.add(bean);
        }
        DialogTool.showLoadingDialog(this, "加载中...", true);
        mSymeDorApi.obtainPhoneContacts(UserInstance.getInstance().getNowLoginClientIDStr(),
                UserInstance.getInstance().getNowLoginName(), addressbookList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PhoneContactsResultBean>() {
                    @Override
                    public void call(PhoneContactsResultBean result) {
                        DialogTool.dismissLoadingDialog();
                        mFriends.clear();
                        if (result.getStatus() == 0 && result.getResultObject() != null
                                && result.getResultObject().getContactlist() != null) {
                            for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean item : result.getResultObject().getContactlist()) {
                                if (item.getIsXZMember() != 0) {
                                    mFriends.add(item);
                                }
                            }
                            Collections.sort(mFriends, new Comparator<PhoneContactsResultBean.ResultObjectBean.ContactlistBean>() {
                                @Override
                                public int compare(PhoneContactsResultBean.ResultObjectBean.ContactlistBean a, PhoneContactsResultBean.ResultObjectBean.ContactlistBean b) {
                                    return Long.compare(b.getRegisterTime(), a.getRegisterTime());
                                }
                            });
                        } else {
                            baseShowMessage(result.getInfo());
                        }
                        showList();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogTool.dismissLoadingDialog();
                        baseShowMessage("请求失败,请稍后再试");
                        showList();
                    }
                });
    }

    private void showList() {
        mAdapter.notifyDataSetChanged();
        llyt_RecyclerView.setVisibility(mFriends.isEmpty() ? View.GONE : View.VISIBLE);
        tv_noMsg.setVisibility(mFriends.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void btnContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, NewGoodFriendsAdapter.NewGoodFriendsHolder holder, final int position) {
        final PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = list.get(position);
        mSymeDorApi.contacterApplyRequest(UserInstance.getInstance().getNowLoginClientIDStr(), item.getClientID(),
                "我是" + UserInstance.getInstance().getNowUserName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean result) {
                        if (result.getStatus() == 0) {
                            item.setStatus(1);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            baseShowMessage(result.getInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, NewGoodFriendsAdapter.NewGoodFriendsHolder holder, int position) {
        PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = list.get(position);
        if (TextUtils.isEmpty(item.getClientID())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("friendID", item.getClientID());
        bundle.putString("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }
}
