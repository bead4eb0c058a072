package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.beans.AddressbookListBean;
import cn.symedor.brivirel.common.beans.PhoneContactsResultBean;
import cn.symedor.brivirel.common.ui.widget.PhoneContactComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.ContactlistBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsListBean;
import cn.symedor.brivirel.newsolution.ui.messageapply.bean.PhoneContactsReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.newsearch.CommonSearchActivity;
import cn.symedor.brivirel.newsolution.util.MobileUtils;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.alrilin.shinelibrary.third.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.yanzhenjie.permission.AndPermission;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks phone contacts from the device address book and returns them as a serializable list of
 * AddressbookListBean under the "selectList" extra with RESULT_OK.
 */
public class SelectAddressBookActivity extends BaseExtActivity {

    @BindView(R.id.tv_search)
    TextView searchTv;//搜索

    @BindView(R.id.contacts_list)
    RecyclerView contacts_list;

    @BindView(R.id.sba_contacts)
    SideBar sideBar;//右侧快速索引条

    @BindView(R.id.tv_letter)
    TextView tv_letter;

    @BindView(R.id.tv_select_propt)
    TextView selectProptTv;//已选人数

    @BindView(R.id.btn_sure)
    Button sureBtn;//确定btn

    public static final int REQUEST_CODE_SEARCH = 1001;
    private ArrayList<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> addressbookList = new ArrayList<>();//用来解析出来的数据，用来展示
    private CharacterParser characterParser = CharacterParser.getInstance();//分组的工具类
    private List<AddressbookListBean> selectAddressBookList = new ArrayList<>();//已选择的集合

    /**
     * Selection mode: 0 hides the bottom selection bar and the check icons in each row; any other
     * value shows them.
     */
    private int selectType = 1; // 0 不支持多选 1 支持多选


    private ArrayList<String> noSelectList;   // 不可选
    /**
     * -1 means no caller limit, in which case sureClick caps the selection at 20; any other value
     * is the cap used there.
     */
    private int maxNum;  //最大可选，默认可选20
    private boolean isFromH5 = false; // 是否是H5进来

    /**
     * Index letters handed to SideBar; "#" collects contacts whose name does not start with a
     * Latin letter once converted to pinyin.
     */
    public static String[] b = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"
    };


    /**
     * Builder for opening this screen and reading its result; unset fields fall back to
     * multi-select, an empty selection, no blocked numbers and no limit (-1).
     */
    public static final class OpenNev {

        private Context context;
        private int selectType = 1;
        private List<AddressbookListBean> selectList;
        private ArrayList<String> noSelectList = new ArrayList<>();;
        private int maxNum = -1;
        private boolean isFromH5 = false; // 是否是H5进来

        public OpenNev(Context context) {
            this.context = context;
        }

        /**
         * 是否支持多选  0 不支持多选 1 支持多选
         */
        public OpenNev setSelectType(int selectType) {
            this.selectType = selectType;
            return this;
        }

        public OpenNev setSelectList(List<AddressbookListBean> selectList) {
            this.selectList = selectList;
            return this;
        }

        public OpenNev setNoSelectList(ArrayList<String> noSelectList) {
            this.noSelectList = noSelectList;
            return this;
        }

        public OpenNev setMaxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public OpenNev setFromH5(boolean fromH5) {
            isFromH5 = fromH5;
            return this;
        }

        /**
         * The context must be an Activity, because the cast below is needed for
         * startActivityForResult.
         */
        public void ofStartActivity(int requestCode) {
            Intent mIntent = new Intent(context, SelectAddressBookActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("selectType", selectType);
            // A null selection is sent as an empty list, so initBundle always finds a list.
            if (selectList == null) {
                selectList = new ArrayList<>();
            }
            bundle.putSerializable("selectList", (Serializable) selectList);
            bundle.putStringArrayList("noSelectList", noSelectList);
            bundle.putInt("maxNum", maxNum);
            bundle.putBoolean("isFromH5", isFromH5);
            mIntent.putExtras(bundle);
            ((Activity) context).startActivityForResult(mIntent, requestCode);
        }

        /**
         * Returns an empty list when the result has no "selectList" extra; data itself must not be
         * null.
         */
        public List<AddressbookListBean> ofResultList(Intent data) {
            if (data.hasExtra("selectList")) {
                return (List) data.getSerializableExtra("selectList");
            }
            return new ArrayList<>();
        }


    }

    public static OpenNev ofNev(Context context) {
        return new OpenNev(context);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_address_book);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // When the extra is absent, maxNum reads 0, not -1, and noSelectList stays null.
            selectType = bundle.getInt("selectType", 1);
            Serializable selectList = bundle.getSerializable("selectList");
            if (selectList != null) {
                selectAddressBookList = (List) selectList;
            }
            noSelectList = bundle.getStringArrayList("noSelectList");
            maxNum = bundle.getInt("maxNum");
            isFromH5 = bundle.getBoolean("isFromH5");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Contacts are read only after READ_CONTACTS is granted. A permanent denial sends the user
        // to settings; any other denial closes the screen.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(permissions -> readContacts())
                .onDenied(permissions -> {

                    if (AndPermission.hasAlwaysDeniedPermission(this, "android.permission.READ_CONTACTS")) {
                        showSetttingPermissions("通讯录");
                    } else {
                        finish();
                    }
                })
                .start();
        initView();
    }

    private void initView() {
        if (selectType == 0) {
            findViewById(R.id.layout_select).setVisibility(View.GONE);
        }
        SideBar.b = b;
        sideBar.invalidate();
        sideBar.setTextView(tv_letter);
        sideBar.setOnTouchingLetterChangedListener((String s) -> {
            // The adapter exists only after initRecylerView runs, so touching the side bar before
            // the contacts load could still reach a null adapter.
            if (addressbookList == null) {
                return;
            }
            int position = ((ContactsAdapter) contacts_list.getAdapter()).getPositionForSection(s.charAt(0));
            if (position != -1) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) contacts_list.getLayoutManager();
                //滚动到指定位置
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        DrawableCompat.setTint(searchTv.getBackground(), getResources().getColor(R.color.text_bg));
    }

    @OnClick(R.id.tv_search)
    void searchClick() {
        // Turns the current selection into the bean type the search screen uses, so contacts
        // already picked show as selected there.
        List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> selectPhones = new ArrayList<>();
        for (AddressbookListBean bean : selectAddressBookList) {
            PhoneContactsResultBean.ResultObjectBean.ContactlistBean resultObjectBean = new PhoneContactsResultBean.ResultObjectBean.ContactlistBean();
            resultObjectBean.setPhoneNum(bean.getFriendPhoneNum());
            resultObjectBean.setUserName(bean.getName());
            selectPhones.add(resultObjectBean);
        }
        CommonSearchActivity.ofNev()
                .setSelectMode(1)
                .setList(addressbookList)
                .setShowHis(true)
                .setShowPrompt(true)
                .setSearchName(AddressBookSearchHandle.class)
                .setListTopLable("通讯录联系人")
                .setAlreadySelectList(selectPhones)
                .setNoSelectList(noSelectList)
                .start(this, REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.btn_cancel)
    void cancleClick() {
        finish();
    }

    @OnClick(R.id.btn_sure)
    void sureClick() {
        // An empty selection does nothing. The limit is checked before any number is checked.
        if (selectAddressBookList.size() > 0) {
            if (maxNum == -1) {
                if (selectAddressBookList.size() > 20) {
                    ToastUtils.showLong("最多可选择20人");
                    return;
                }
            } else {
                if (selectAddressBookList.size() > maxNum) {
                    ToastUtils.showLong("最多可选择" + maxNum + "人");
                    return;
                }
            }
            List<AddressbookListBean> wrongPhones = new ArrayList<>();
            String mMyPhone = UserInstance.getInstance().getNowLoginName();
            for (AddressbookListBean mInputAbs : selectAddressBookList) {
                // Strips spaces and "-*#/" so the number can be compared with the login name and
                // checked as a mobile number; "138-0000 0000" becomes "13800000000".
                String tempPhone = mInputAbs.getFriendPhoneNum().replace(" ", "")
                        .replace("-", "").replace("*", "").replace("#", "")
                        .replace("/", "");

                // One match with the user's own number stops the whole confirmation, even if other
                // entries are invalid.
                if (mMyPhone.equals(tempPhone)) {
                    ToastUtils.showShort("不能添加自己");
                    return;
                }
                if (TextUtils.isEmpty(mInputAbs.getFriendPhoneNum())) {
                    //为空检测
                    wrongPhones.add(mInputAbs);
                    continue;
                }
                if (TextUtils.isEmpty(mInputAbs.getName())) {
                    wrongPhones.add(mInputAbs);
                    continue;
                }
                if (!MobileUtils.isMobile(tempPhone)) {
                    wrongPhones.add(mInputAbs);
                    continue;
                }
            }
            if (wrongPhones.size() > 0) {
                StringBuilder contentMsg = new StringBuilder();
                contentMsg.append("您选择的人当中有");
                contentMsg.append(wrongPhones.size());
                contentMsg.append("人(");
                // Lists at most 5 names. A separator goes after each one except the last listed
                // name or the fifth.
                for (int i = 0; i < ((wrongPhones.size() > 5) ? 5 : wrongPhones.size()); i++) {
                    contentMsg.append(wrongPhones.get(i).getName());
                    if (i != wrongPhones.size() - 1 && i < 4) {
                        contentMsg.append("、");
                    }
                }
                contentMsg.append("、等）的号码不正确，请确认后重新选择");
                new AlertDialog(this).builder()
                        .setMsg(contentMsg.toString())
                        .setPositiveButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            }
            Intent intent = new Intent();
            // The same list object that came in through initBundle is returned, with every added
            // or removed entry in it.
            intent.putExtra("selectList", (Serializable) selectAddressBookList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void initRecylerView() {
        ContactsAdapter adapter = new ContactsAdapter(addressbookList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        contacts_list.setLayoutManager(layoutManager);
        contacts_list.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        contacts_list.addItemDecoration(headersDecoration);
        //添加分割线
        contacts_list.addItemDecoration(new DividerDecoration(this));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactsBean = (PhoneContactsResultBean.ResultObjectBean.ContactlistBean) adapter1.getItem(position);
            // Local time plus a stored offset, which appears to be a server clock adjustment; it
            // is compared with inviteTime below.
            long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L)
                    + DateUtils.getTimeInMillis();
            // 是否已是成员
            if (contactsBean.getIsXZMember() == 1) {
                return;
            } else {
                //没超过24小时内
                if (timeStamp - contactsBean.getInviteTime() < 86400000L) {
                    return;
                }
                // Toggling matches on the raw phone number only, so two contacts that share a
                // number select and deselect together.
                int index = data2ListIndex2Phone(contactsBean);
                if (index != -1) {
                    selectAddressBookList.remove(index);
                } else {
                    AddressbookListBean selectBean = new AddressbookListBean();
                    selectBean.setFriendPhoneNum(contactsBean.getPhoneNum());
                    // Falls back to the address-book name when the user name is empty; getUserName
                    // must not be null here.
                    selectBean.setName(contactsBean.getUserName().length() > 0 ? contactsBean.getUserName() : contactsBean.getAddressbookName());
                    selectAddressBookList.add(selectBean);
                }
                adapter1.notifyDataSetChanged();
                refreshBottomUI();
            }
        });
        refreshBottomUI();
    }

    private void refreshBottomUI() {
        int selectCont = 0;
        if (selectAddressBookList != null && selectAddressBookList.size() > 0) { //如果选了 确认按钮背景变绿色
            sureBtn.setBackgroundResource(R.drawable.select_shape_bg_green);
            selectCont = selectAddressBookList.size();
        } else {
            sureBtn.setBackgroundResource(R.drawable.bg_button_gray);
        }
        selectProptTv.setText("已选择：" + selectCont + "人");    //已选择：
    }

    class ContactsAdapter extends BaseQuickAdapter<PhoneContactsResultBean.ResultObjectBean.ContactlistBean, BaseViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        public ContactsAdapter(@Nullable List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> data) {
            super(R.layout.item_contacts_select, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, PhoneContactsResultBean.ResultObjectBean.ContactlistBean item) {
            // The row shows the user name, or the address-book name when the user name is empty.
            holder.setText(R.id.item_name, item.getUserName().length() > 0 ? item.getUserName() : item.getAddressbookName())
                    .setText(R.id.item_phone, item.getPhoneNum());
            ImageView selectIv = (ImageView) holder.getView(R.id.item_check);
            int selectIndex = data2ListIndex2Phone(item);
            boolean isSelect = selectIndex != -1;
            if (selectType == 0) { // 不支持多选
                selectIv.setVisibility(View.GONE);
            } else {
                selectIv.setVisibility(View.VISIBLE);
                String tempPhone = item.getPhoneNum().replace(" ", "")
                        .replace("-", "").replace("*", "").replace("#", "").replace("/", "");
                // Blocked numbers are compared after the same separator stripping used in
                // sureClick. noSelectList is null when the extra was missing.
                if (noSelectList.contains(tempPhone)) {
                    selectIv.setImageResource(R.drawable.icon_cb_checked_no);
                } else {
                    selectIv.setImageResource(isSelect ? R.drawable.icon_cb_checked : R.drawable.icon_cb_normal);
                }
            }
            TextView tag = holder.getView(R.id.tv_tag);
            // Only H5 data carries member and invite information; here the icon is set again and
            // replaces the one chosen above.
            if (isFromH5) {
                long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) +
                        DateUtils.getTimeInMillis();
                // 是否已注册
                if (item.getIsXZMember() == 1) {
                    tag.setVisibility(View.VISIBLE);
                    tag.setText("已注册");
                    selectIv.setImageResource(R.drawable.icon_cb_checked_no);
                } else {
                    //没超过24小时内
                    if (timeStamp - item.getInviteTime() < 86400000L) {
                        tag.setVisibility(View.VISIBLE);
                        tag.setText("已邀请");
                        selectIv.setImageResource(R.drawable.icon_cb_checked_no);
                    } else {
                        tag.setVisibility(View.GONE);
                        selectIv.setImageResource(isSelect ? R.drawable.icon_cb_checked : R.drawable.icon_cb_normal);
                    }
                }
            } else {
                tag.setVisibility(View.GONE);
                selectIv.setImageResource(isSelect ? R.drawable.icon_cb_checked : R.drawable.icon_cb_normal);
            }
        }

        @Override
        public long getHeaderId(int position) {
            PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = getItem(position);
            // The header id is the character code of the first sort letter, so rows with the same
            // letter share one sticky header; the list must be sorted by letter for this to work.
            return item.getSortLetters().charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return new BaseViewHolder(LayoutInflater.from(SelectAddressBookActivity.this).inflate(R.layout.item_contacts_header, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.item_head);
            if (textView != null) {
                PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = getItem(position);
                textView.setText(item.getSortLetters());
            }
        }


        public int getSectionForPosition(int position) {
            PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = getItem(position);
            return item.getSortLetters().charAt(0);
        }

        /**
         * 获取索引
         */
        public int getPositionForSection(int sortChar) {

            if (getData() != null) {
                List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> data = getData();
                for (int i = 0; i < data.size(); i++) {
                    PhoneContactsResultBean.ResultObjectBean.ContactlistBean item = data.get(i);
                    if (item.getSortLetters().toUpperCase().charAt(0) == sortChar) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    private void readContacts() {
        Cursor cursor = null;
        try {
            // Clears the list before the query so a second read does not duplicate entries.
            addressbookList.clear();
            // 查询联系人数据
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // 获取联系人姓名
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // 获取联系人手机号
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    PhoneContactsResultBean.ResultObjectBean.ContactlistBean addressBean = new PhoneContactsResultBean.ResultObjectBean.ContactlistBean();
                    addressBean.setUserName(displayName);
                    addressBean.setPhoneNum(number);
                    // Only the first pinyin character decides the group; an empty conversion or a
                    // non-letter goes to "#".
                    String tempPinyin = characterParser.getSelling(displayName), sortLetter = "#";
                    if (!ObjectUtils.isEmpty(tempPinyin)) {
                        sortLetter = tempPinyin.substring(0, 1).toUpperCase();
                    }
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortLetter.matches("[A-Z]")) {
                        addressBean.setSortLetters(sortLetter.toUpperCase());
                    } else {
                        addressBean.setSortLetters("#");
                    }
                    addressbookList.add(addressBean);
                }
                // In H5 mode the local contacts are uploaded first, and the list is rebuilt from
                // the server reply before it is shown.
                if (isFromH5) {
                    handleData();
                } else {
                    //根据a-z进行排序源数据
                    Collections.sort(addressbookList, new PhoneContactComparatorBean());
                    searchTv.setHint(getString(R.string.text_search_addressbook, addressbookList.size())); //设置hint显示
                    initRecylerView();
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, which leaves the list empty and the adapter not created.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Uploads the device contacts for the logged-in user; the server reply adds member status and
     * invite time to each entry.
     */
    private void handleData() {
        String nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        String nowLoginName = UserInstance.getInstance().getNowLoginName();
        ArrayList<AddressbookListBean> groupAddressbookLists = new ArrayList<>();
        for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean bean : addressbookList) {
            AddressbookListBean addressbookLists = new AddressbookListBean();
            addressbookLists.setName(bean.getUserName());
            addressbookLists.setFriendPhoneNum(bean.getPhoneNum());
            addressbookLists.setCompany("");
            addressbookLists.setImg("");
            addressbookLists.setEmail("");
            groupAddressbookLists.add(addressbookLists);
        }

        Type type = JSONResponseHandler.makeSubEntityType(PhoneContactsListBean.class);
        PhoneContactsReqBean phoneContactsReqBean = new PhoneContactsReqBean();
        phoneContactsReqBean.setClientID(nowLoginClientID);
        phoneContactsReqBean.setPhoneNum(nowLoginName);
        phoneContactsReqBean.setAddressbookList(groupAddressbookLists);
        try {
            new XZPostBuilder()
                    .addRequestURL("contacter/addressbook/update")
                    .addJsonData(phoneContactsReqBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isOK, ReponseBean rspObject) {
                            if (isOK) {
                                PhoneContactsListBean contacts = (PhoneContactsListBean) rspObject.getResultObject();
                                ArrayList<ContactlistBean> contactList = contacts.getContactlist();
                                // The local list is replaced only on success; on failure it keeps
                                // the unsorted local rows and no adapter is created.
                                addressbookList.clear();
                                for (ContactlistBean contactlistBean : contactList) {
                                    PhoneContactsResultBean.ResultObjectBean.ContactlistBean bean = new PhoneContactsResultBean.ResultObjectBean.ContactlistBean();
                                    bean.setAddressbookName(contactlistBean.getAddressbookName());
                                    bean.setClientID(contactlistBean.getClientID());
                                    bean.setImg(contactlistBean.getImg());
                                    bean.setInviteTime(contactlistBean.getInviteTime());
                                    bean.setIsXZMember(contactlistBean.getIsXZMember());
                                    bean.setPhoneNum(contactlistBean.getPhoneNum());
                                    bean.setRegisterTime(contactlistBean.getRegisterTime());
                                    bean.setUserName(contactlistBean.getUserName());
                                    bean.setStatus(contactlistBean.getStatus());
                                    // Unlike readContacts, sortLetter starts as null here, so the
                                    // null check below is needed.
                                    String tempPinyin = characterParser.getSelling(bean.getUserName()), sortLetter = null;
                                    if (!ObjectUtils.isEmpty(tempPinyin)) {
                                        sortLetter = tempPinyin.substring(0, 1).toUpperCase();
                                    }
                                    // 正则表达式，判断首字母是否是英文字母
                                    if (sortLetter != null && sortLetter.matches("[A-Z]")) {
                                        bean.setSortLetters(sortLetter.toUpperCase());
                                    } else {
                                        bean.setSortLetters("#");
                                    }
                                    addressbookList.add(bean);
                                }

                                //根据a-z进行排序源数据
                                Collections.sort(addressbookList, new PhoneContactComparatorBean());
                                searchTv.setHint(getString(R.string.text_search_addressbook, addressbookList.size())); //设置hint显示
                                initRecylerView();
                            } else {
                                com.alrilin.shinelibrary.utils.ToastUtils.showShort("请求失败,请稍后再试");
                                DialogTool.dismissLoadingDialog();
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            DialogTool.dismissLoadingDialog();
            XLog.e("上传手机联系人", e.getErrCode() + e.getErrMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //返回通用搜索
            if (requestCode == REQUEST_CODE_SEARCH) {
                // Adds search picks that are not yet selected, matching on both name and number,
                // then confirms at once with no limit or number checks.
                List<PhoneContactsResultBean.ResultObjectBean.ContactlistBean> listBeans = (List) data.getSerializableExtra("data");
                for (PhoneContactsResultBean.ResultObjectBean.ContactlistBean bean : listBeans) {
                    int selectIndex = data2ListIndex(bean);
                    if (selectIndex == -1) {
                        AddressbookListBean selectBean = new AddressbookListBean();
                        selectBean.setFriendPhoneNum(bean.getPhoneNum());
                        selectBean.setName(bean.getUserName());
                        selectAddressBookList.add(selectBean);
                        contacts_list.getAdapter().notifyDataSetChanged();
                    }
                }
                refreshBottomUI();
                // If the search returned nothing and nothing was selected before, the screen stays
                // open.
                if (selectAddressBookList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectList", (Serializable) selectAddressBookList);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        }
    }

    /**
     * Matches on both user name and phone number; used only for results coming back from search.
     */
    private int data2ListIndex(PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlistBean) {
        if (selectAddressBookList != null) {
            for (int i = 0; i < selectAddressBookList.size(); i++) {
                AddressbookListBean bean = selectAddressBookList.get(i);
                if (contactlistBean.getUserName().equals(bean.getName())
                        && contactlistBean.getPhoneNum().equals(bean.getFriendPhoneNum())) {
                    return i;
                }
            }
        }

        return -1;
    }


    /**
     * Matches on phone number only; used for row state and toggling.
     */
    private int data2ListIndex2Phone(PhoneContactsResultBean.ResultObjectBean.ContactlistBean contactlistBean) {
        if (selectAddressBookList != null) {
            for (int i = 0; i < selectAddressBookList.size(); i++) {
                AddressbookListBean bean = selectAddressBookList.get(i);
                if (contactlistBean.getPhoneNum().equals(bean.getFriendPhoneNum())) {
                    return i;
                }
            }
        }

        return -1;
    }

}
