package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.common.ui.widget.PhoneContactComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 手机联系人: the phone book, sent to the backend (contacter/addressbook/update), which tells
 * who already uses the app; a member can be asked to become a friend, the others are shown as
 * phone contacts.
 */
public class PhoneContactActivity extends BaseExtActivity implements PhoneContactAdapter.IActionOnclick {

    @BindView(R.id.llyt_search_box)
    LinearLayout llyt_search_box;
    @BindView(R.id.et_search_phone_contact)
    SearchEditText et_search_phone_contact;
    @BindView(R.id.llyt_RecyclerView)
    LinearLayout llyt_RecyclerView;
    @BindView(R.id.rlv_phone_contacts)
    RecyclerView rlv_phone_contacts;
    @BindView(R.id.tv_noMsg)
    TextView tv_noMsg;
    @BindView(R.id.sba_contacts)
    SideBar sba_contacts;
    @BindView(R.id.tv_letter)
    TextView tv_letter;

    @Inject
    SymeDorApi mSymeDorApi;

    private final ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> mAllContacts = new ArrayList<>();
    private PhoneContactAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_contact);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        DaggerPhoneContactComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        mLayoutManager = new LinearLayoutManager(this);
        rlv_phone_contacts.setLayoutManager(mLayoutManager);
        mAdapter = new PhoneContactAdapter(this, new ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean>());
        mAdapter.setIAction(this);
        rlv_phone_contacts.setAdapter(mAdapter);
        sba_contacts.setTextView(tv_letter);
        sba_contacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(permissions -> uploadPhoneBook(readPhoneBook(this)))
                .onDenied(permissions -> showEmpty())
                .start();
    }

    @Override
    public void initListener() {
        et_search_phone_contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Name and number of every phone-book entry. */
    public static ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> readPhoneBook(Context context) {
        ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                PhoneContactsResultBean.ResultObjectBean.ContactlistBean bean = new PhoneContactsResultBean.ResultObjectBean.ContactlistBean();
                bean.setAddressbookName(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                bean.setPhoneNum(number == null ? "" : number.replace(" ", "").replace("-", ""));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first letter of the pinyin of name, upper case, or "#". */
    static String sortLetterOf(String name) {
        String pinyin = TextUtils.isEmpty(name) ? "" : CharacterParser.getInstance().getSelling(name);
        String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private void uploadPhoneBook(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> phoneBook) {
        if (phoneBook.isEmpty()) {
            showEmpty();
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
                        if (result.getStatus() != 0 || result.getResultObject() == null
                                || result.getResultObject().getContactlist() == null) {
                            baseShowMessage(result.getInfo());
                            showEmpty();
                            return;
                        }
                        showContacts(result.getResultObject().getContactlist());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogTool.dismissLoadingDialog();
                        baseShowMessage("请求失败,请稍后再试");
                        showEmpty();
                    }
                });
    }

    private void showContacts(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> contacts) {
        mAllContacts.clear();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean item : contacts) {
            String name = TextUtils.isEmpty(item.getAddressbookName()) ? item.getUserName() : item.getAddressbookName();
            item.setSortLetters(sortLetterOf(name));
            mAllContacts.add(item);
        }
        Collections.sort(mAllContacts, new PhoneContactComparatorBean());
        filter(et_search_phone_contact.getText().toString().trim());
    }

    private void filter(String key) {
        ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> shown = new ArrayList<>();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean item : mAllContacts) {
            if (key.isEmpty() || contains(item.getAddressbookName(), key) || contains(item.getUserName(), key)
                    || contains(item.getPhoneNum(), key)) {
                shown.add(item);
            }
        }
        mAdapter.setData(shown);
        if (mAllContacts.isEmpty()) {
            showEmpty();
        } else {
            llyt_RecyclerView.setVisibility(View.VISIBLE);
            tv_noMsg.setVisibility(View.GONE);
        }
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    private void showEmpty() {
        llyt_RecyclerView.setVisibility(View.GONE);
        tv_noMsg.setVisibility(View.VISIBLE);
    }

    /** 添加: asks the member to become a friend; the row then shows 已发送. */
    @Override
    public void btnContact(final List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, PhoneContactAdapter.PhoneContactHolder holder, final int position) {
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

    /** A member's row opens the member's detail; anyone else gets an SMS invitation. */
    @Override
    public void itemContact(List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> list, PhoneContactAdapter.PhoneContactHolder holder, final int position) {
        final PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = list.get(position);
        if (item.getIsXZMember() == 0) {
            ArrayList<String> phoneNumList = new ArrayList<>();
            phoneNumList.add(item.getPhoneNum());
            mSymeDorApi.sendInviteSms(UserInstance.getInstance().getNowLoginClientIDStr(),
                    UserInstance.getInstance().getNowUserName(), phoneNumList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean result) {
                            if (result.getStatus() == 0) {
                                item.setInviteTime(DateUtils.getTimeInMillis());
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
            return;
        }
        if (TextUtils.isEmpty(item.getClientID())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("friendID", item.getClientID());
        bundle.putString("clientID", UserInstance.getInstance().getNowLoginClientIDStr());
        IntentUtils.showActivity(this, NewContactDetailAty.class, bundle);
    }
}
