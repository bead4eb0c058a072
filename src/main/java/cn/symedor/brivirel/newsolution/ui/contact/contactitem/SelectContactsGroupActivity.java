/*
 * Shows the user's contacts and groups in an expandable list with a letter side bar, lets several
 * people be checked, then hands the picks on according to selectType. initBundle reads the mode,
 * the group id and the already-chosen people. initComponent injects the API and loads the contact
 * list from the network, or from the ACache entry when offline or when the request goes wrong, and
 * initMemberData and settingData turn that result into the adapter. The adapter calls back into
 * clickOkBtn and clickSelectBtn; the review screen opened by clickSelectBtn answers through
 * onActivityResult, which rebuilds the adapter's check maps and the count display. Adding members
 * to a project group posts a request whose outcome arrives in onResultSuccess or onFailed.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.beans.AddRemoveGroupMember;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.ContacterListResultBean;
import cn.symedor.brivirel.common.beans.GroupListBean;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.common.ui.widget.ContactComparatorBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.components.okhttp.HttpRequestCallback;
import cn.symedor.brivirel.newsolution.components.okhttp.Rest;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.contact.selectchat.CreateSelectChatActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.searchcommon.SearchCommonActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectContactsGroupActivity extends BaseExtActivity implements View.OnClickListener, SelectContactsGroupAdapter.IActionOnclick, HttpRequestCallback {

    /**
     * Login ID read from UserInstance in initComponent and passed as the argument of the contact
     * list request.
     */
    private String clientID;
    /**
     * Read from the bundle. Value 4 or any other unlisted value matches no case in clickOkBtn or
     * onActivityResult, and clickSelectBtn returns without opening anything for it.
     */
    private int selectType;//0:群聊增加成员,1:项目部增加成员,2:拉入聊天,3:点击检查状态,5:拉出聊天
    /**
     * Group that new members are added to; the shown code uses it only in the invite request of
     * mode 1.
     */
    private String groupId;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    @BindView(R.id.elv_project_contacts)
    ExpandableListView elv_project_contacts;
    @BindView(R.id.tv_contact_letter)
    TextView tv_contact_letter;
    @BindView(R.id.sba_contacts_selector)
    SideBar sba_contacts_selector;
    @BindView(R.id.rlyt_select)
    LinearLayout rlyt_select;
    @BindView(R.id.tv_select_num)
    TextView tv_select_num;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.llyt_select_btn)
    LinearLayout llyt_select_btn;
    @BindView(R.id.llyt_contacts_search)
    LinearLayout llyt_contacts_search;
    private CharacterParser characterParser;
    private ContactComparatorBean mContactComparatorBean;
    private ArrayList<ContacterListBean> contacterList;
    /**
     * contacterList with sort letters set, ordered by mContactComparatorBean. settingData clears
     * and refills it on each run, and its indexes are the keys of the check map built in
     * onActivityResult.
     */
    private ArrayList<ContacterListBean> contacterListSort = new ArrayList<>();
    private ArrayList<GroupListBean> groupList;
    /**
     * Client IDs of the people passed in as already chosen. They are left out of invites and
     * review lists, and they are added back after review so they stay checked.
     */
    private ArrayList<String> clientIDList = new ArrayList<>();
    /**
     * Null until the review screen first returns a result; each return after that replaces it with
     * a new list of the IDs to show as checked.
     */
    private ArrayList<String> mSelectClientList;
    /**
     * Member count of the expanded group, used to offset side-bar jumps. It is reset before each
     * jump, so it is 0 when no group is expanded.
     */
    private int memCount;
    /**
     * Header row inflated only in mode 2; it is null in every other mode.
     */
    private RelativeLayout rlyt_select_group_chat;
    private SelectContactsGroupAdapter mSelectContactsGroupAdapter;
    private ProgressDialog mProgressDialog;

    @Inject
    SymeDorApi mSymeDorApi;
    private String mClientId;

    /**
     * Latest contact list result, taken either from the network or from the cached entry;
     * initMemberData reads it.
     */
    private ContacterListResultBean mResultBean;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contacts_group);
    }

    @Override
    public void initListener() {
        super.initListener();
        llyt_contacts_search.setOnClickListener(this);
        // rlyt_select_group_chat is assigned in initComponent only for mode 2, so every other mode
        // has to stop before using it.
        if (selectType != 2) return;
        rlyt_select_group_chat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cls stays null for any other view id, so the check after the switch ignores such clicks.
        Class<?> cls = null;
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llyt_contacts_search:
                bundle.putInt("searchType", 1);
                cls = SearchCommonActivity.class;
                break;
            case R.id.rlyt_select_group_chat://点击已有群聊
                bundle.putInt("itemOnClickType", 2);
                cls = SelectHasGroupActivity.class;
                break;
        }
        if (cls == null) return;
        IntentUtils.showActivity(this, cls, bundle);
    }

    @Override
    public void clickOkBtn() {
        // The adapter's checked contacts; this activity is registered with the adapter through
        // setIAction in settingData. Each mode below turns the list into a result, an invite or a
        // new screen.
        ArrayList<ContacterListBean> mCheckList = mSelectContactsGroupAdapter.getCheckList();
        Intent intent = new Intent();
        switch (selectType) {
            case 0://群聊增加成员
                intent.putExtra("mCheckList", mCheckList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 1://项目部增加成员
                // Only IDs not already in clientIDList are invited. If none of the picks are new,
                // nothing is posted and the screen stays open.
                ArrayList<String> inviteList = new ArrayList<>();
                for (ContacterListBean clientBean : mCheckList) {
                    String clientID = clientBean.getClientID();
                    if (!clientIDList.contains(clientID)) {
                        inviteList.add(clientID);
                    }
                }
                if (inviteList == null || inviteList.size() <= 0) return;
                mProgressDialog.show();
                AddRemoveGroupMember inviteReq = new AddRemoveGroupMember();
                inviteReq.setGroupID(groupId);
                inviteReq.setInviteID(String.valueOf(getUser_2().getClientId()));
                inviteReq.setAddList(inviteList);
                // The tag string passed here is what onResultSuccess and onFailed compare against
                // to recognise this request, and both of them dismiss the dialog shown above.
                Rest.API.post("group/member/invite", inviteReq, AddRemoveGroupMember.class, "项目部添加成员", this);
                break;
            case 2: //拉入聊天
                Bundle bundle_1 = new Bundle();
                bundle_1.putSerializable("mCheckList", mCheckList);
                IntentUtils.showActivity(this, CreateSelectChatActivity.class, bundle_1);
                finish();
                break;
            case 3://点击检查状态
                // Drops the current user from the result. Example: checks for A, B and the user
                // return only A and B.
                ArrayList<ContacterListBean> mList = new ArrayList<>();
                String userId = String.valueOf(InstanceManager.getInstance().getUserStorage().getUser().getClientId());
                for (ContacterListBean contacterListBean : mCheckList) {
                    if (!userId.equals(contacterListBean.getClientID())) {
                        mList.add(contacterListBean);
                    }
                }
                intent.putExtra("mCheckList", mList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 5://拉出聊天
                intent.putExtra("mCheckList", mCheckList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void clickSelectBtn() {
        Bundle bundle = new Bundle();
        ArrayList<ContacterListBean> mCheckList = mSelectContactsGroupAdapter.getCheckList();
        switch (selectType) {
            case 0://群聊增加成员
            case 1://项目部增加成员
            case 2://拉入聊天
            case 5://拉出聊天
                // Pre-chosen people are removed before review, so the review screen sees only the
                // new picks. Example: checks A, B and C with C in clientIDList send A and B.
                if (clientIDList != null && clientIDList.size() > 0) {
                    ArrayList<ContacterListBean> mParamsList = new ArrayList<>();
                    for (ContacterListBean clientBean : mCheckList) {
                        String clientID = clientBean.getClientID();
                        if (!clientIDList.contains(clientID)) {
                            mParamsList.add(clientBean);
                        }
                    }
                    bundle.putSerializable("mAllCheckList", mParamsList);
                } else {
                    bundle.putSerializable("mAllCheckList", mCheckList);
                }
                break;
            case 3://点击检查状态
                bundle.putSerializable("mAllCheckList", mCheckList);
                break;
            default:
                return;
        }
        // Request code 10044 is the one onActivityResult handles.
        IntentUtils.showActivityForResult(this, AlreadySelectContactActivity.class, 10044, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10044://已经选择的联系人列表页
                    ArrayList<ContacterListBean> mSelectList = (ArrayList<ContacterListBean>) data.getSerializableExtra("mSelectList");
                    // Rebuilt from scratch on each return, so anyone removed on the review screen
                    // becomes unchecked.
                    mSelectClientList = new ArrayList<>();
                    int size = 0;
                    switch (selectType) {
                        case 0:
                        case 1:
                        case 2:
                        case 5:
                            if (mSelectList != null && mSelectList.size() > 0) {
                                for (int i = 0; i < mSelectList.size(); i++) {
                                    mSelectClientList.add(mSelectList.get(i).getClientID());
                                }
                            }
                            // Adds the pre-chosen IDs back so they stay checked, and size leaves
                            // them out of the count. Example: 3 returned picks and 2 pre-chosen
                            // IDs give a list of 5 and a size of 3.
                            if (clientIDList != null && clientIDList.size() > 0) {
                                mSelectClientList.addAll(clientIDList);
                            }
                            if (clientIDList != null && clientIDList.size() > 0) {
                                size = mSelectClientList.size() - clientIDList.size();
                            } else {
                                size = mSelectClientList.size();
                            }
                            break;
                        case 3://点击检查状态
                            if (mSelectList != null && mSelectList.size() > 0) {
                                for (int i = 0; i < mSelectList.size(); i++) {
                                    mSelectClientList.add(mSelectList.get(i).getClientID());
                                }
                            }
                            // In mode 3 there are no pre-chosen IDs to subtract, so size is simply
                            // the number of people returned.
                            size = mSelectClientList.size();
                            break;
                        default:
                            break;
                    }
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        // Keys are indexes into contacterListSort, so the map lines up with the
                        // rows only while that list keeps the order settingData gave it.
                        HashMap<Integer, Boolean> mSelectHashMap = new HashMap<>();
                        for (int i = 0; i < contacterListSort.size(); i++) {
                            String clientID = contacterListSort.get(i).getClientID();
                            if (mSelectClientList.contains(clientID)) {
                                mSelectHashMap.put(i, true);
                            } else {
                                mSelectHashMap.put(i, false);
                            }
                        }
                        mSelectContactsGroupAdapter.setmGroupHashMap(mSelectHashMap);
                    }
                    if (groupList != null && groupList.size() > 0) {
                        // Builds one map per group in groupList order, keyed by member index. A
                        // person who belongs to several groups is checked in each of them.
                        List<HashMap<Integer, Boolean>> listArray = new ArrayList<>();
                        for (int i = 0; i < groupList.size(); i++) {
                            HashMap<Integer, Boolean> mSelectHashMap = new HashMap<>();
                            for (int j = 0; j < groupList.get(i).getGroupMemberList().size(); j++) {
                                String clientID = groupList.get(i).getGroupMemberList().get(j).getClientID();
                                if (mSelectClientList.contains(clientID)) {
                                    mSelectHashMap.put(j, true);
                                } else {
                                    mSelectHashMap.put(j, false);
                                }
                            }
                            listArray.add(mSelectHashMap);
                        }
                        mSelectContactsGroupAdapter.setCheckGroupList(listArray);
                    }
                    // With no new picks, the count text is cleared and both buttons are disabled
                    // and greyed. Otherwise the count is shown and both buttons are enabled with
                    // the green background.
                    if (size == 0) {
                        tv_select_num.setText("");
                        llyt_select_btn.setClickable(false);
                        tv_ok.setClickable(false);
                        tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
                    } else {
                        tv_select_num.setText(size + "人");
                        llyt_select_btn.setClickable(true);
                        tv_ok.setClickable(true);
                        tv_ok.setBackground(getResources().getDrawable(R.drawable.select_shape_button_bg_green));
                    }
                    // The new maps only show up once the adapter redraws.
                    mSelectContactsGroupAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mClientId = String.valueOf(getUser_2().getClientId());
        // getInt gives 0 when the key is absent, which selects mode 0.
        selectType = bundle.getInt("selectType");
        groupId = bundle.getString("groupId");
        // Optional list of already-chosen people; only their client IDs are kept.
        ArrayList<ContacterListBean> mTemilList = (ArrayList<ContacterListBean>) bundle.getSerializable("selectList");
        if (mTemilList != null && mTemilList.size() > 0) {
            for (ContacterListBean clientBean : mTemilList) {
                String clientID = clientBean.getClientID();
                clientIDList.add(clientID);
            }
        }
    }

    @Override
    public void initComponent() {
        // Injection must happen before anything uses mSymeDorApi.
        DaggerSelectContactsGroupComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);

        super.initComponent();
        // This ID, not mClientId, is the one passed to obtainContacterList below.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        rlyt_select.setVisibility(View.VISIBLE);
        characterParser = CharacterParser.getInstance();
        mContactComparatorBean = new ContactComparatorBean();


        mProgressDialog = new ProgressDialog(this);

        sba_contacts_selector.setTextView(tv_contact_letter);

        // Only mode 2 gets a header row, and that row shifts every list position by one. The
        // side-bar jump adds 1 to make up for it.
        if (selectType == 2) {//拉入聊天
            View ll_item = View.inflate(this, R.layout.activity_contacts_group_head_item, null);
            rlyt_select_group_chat = ((RelativeLayout) ll_item.findViewById(R.id.rlyt_select_group_chat));
            elv_project_contacts.addHeaderView(ll_item);
        }

        // Offline, the cached result is shown directly. If the cache gives null, initMemberData
        // shows the empty state.
        if (NetUtil.isHasNet(this)) {
            obtainContacterList(clientID);
        } else {
            mResultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
            initMemberData();
        }
    }

    /**
     * Network path of the load. Success, a failed status and an error each end in initMemberData
     * when there is data to show, while a null result changes nothing.
     */
    private void obtainContacterList(String clientID) {
        // Results are observed on the main thread because both the filter and the subscriber reach
        // the views through initMemberData.
        mSymeDorApi.contacterList(clientID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ContacterListResultBean, Boolean>() {
                    @Override
                    public Boolean call(ContacterListResultBean contacterListResultBean) {
                        // A null result is dropped silently, without the cache fallback used for a
                        // failed status.
                        if (contacterListResultBean == null) {
                            return false;
                        }
                        // Status 0 counts as success. Any other status shows a message, displays
                        // the cached result if one exists, and then the result is dropped.
                        boolean isTure = contacterListResultBean.getStatus() == 0;
                        if (!isTure) {
                            baseShowMessage("获取联系人数据失败");
                            ContacterListResultBean mResultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
                            if (mResultBean != null) {
                                SelectContactsGroupActivity.this.mResultBean = mResultBean;
                                initMemberData();
                            }
                        }
                        return isTure;
                    }
                })
                .subscribe(new Action1<ContacterListResultBean>() {
                    @Override
                    public void call(ContacterListResultBean contacterListResultBean) {
                        // Stores the whole result for offline use. It then stores each contact
                        // under "clientID_" plus its ID and each group's member list under
                        // "groupID_" plus the group ID, for lookups elsewhere.
                        ACache.get(SelectContactsGroupActivity.this).put("GroupContactsCache", contacterListResultBean);
                        mResultBean = contacterListResultBean;
                        ArrayList<ContacterListBean> contacterList = mResultBean.getResultObject().getContacterList();
                        ArrayList<GroupListBean> groupList = mResultBean.getResultObject().getGroupList();
                        if (contacterList != null && contacterList.size() > 0) {
                            for (int i = 0; i < contacterList.size(); i++) {
                                ContacterListBean contacterListBean = contacterList.get(i);
                                String clientID = contacterListBean.getClientID();
                                ACache.get(SelectContactsGroupActivity.this).put("clientID_" + clientID, contacterListBean);
                            }
                        }
                        if (groupList != null && groupList.size() > 0) {
                            for (int i = 0; i < groupList.size(); i++) {
                                GroupListBean groupListBean = groupList.get(i);
                                String groupID = groupListBean.getGroupID();
                                ArrayList<GroupMemListBean> groupMemberList = groupListBean.getGroupMemberList();
                                GroupMemberListResultBean.ResultObjectBean.GroupBean mGroupBean = new GroupMemberListResultBean.ResultObjectBean.GroupBean();
                                mGroupBean.setGroupMemList(groupMemberList);
                                ACache.get(SelectContactsGroupActivity.this).put("groupID_" + groupID, mGroupBean);
                                // Group members are also stored under "clientID_" keys, with only
                                // ID, name and image. A member who is also a contact replaces the
                                // entry written for that contact above.
                                for (GroupMemListBean groupMemListBean : groupMemberList) {
                                    String clientID = groupMemListBean.getClientID();
                                    ContacterListBean contacterListBean = new ContacterListBean();
                                    contacterListBean.setClientID(clientID);
                                    contacterListBean.setUserName(groupMemListBean.getUserName());
                                    contacterListBean.setImg(groupMemListBean.getImg());
                                    ACache.get(SelectContactsGroupActivity.this).put("clientID_" + clientID, contacterListBean);
                                }
                            }
                        }
                        initMemberData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // On a request error, the cached result is shown if one exists; otherwise
                        // the screen stays as it was.
                        baseShowMessage("请求失败,请稍后再试");
                        ContacterListResultBean mResultBean = (ContacterListResultBean) ACache.get(UnionApplication.getContext()).getAsObject("GroupContactsCache");
                        if (mResultBean != null) {
                            SelectContactsGroupActivity.this.mResultBean = mResultBean;
                            initMemberData();
                        }
                    }
                });
    }

    private void initMemberData() {
        // A missing result, a missing result object, or a result with neither contacts nor groups
        // all lead to the same empty state: the list is hidden, the empty image is shown, the
        // count is cleared and the buttons are disabled.
        if (mResultBean != null) {
            ContacterListResultBean.ResultObjectBean resultObject = mResultBean.getResultObject();
            if (resultObject != null) {
                contacterList = resultObject.getContacterList();
                groupList = resultObject.getGroupList();
                if ((contacterList == null || contacterList.size() == 0) &&
                        (groupList == null || groupList.size() == 0)) {
                    tv_select_num.setText("");
                    llyt_select_btn.setClickable(false);
                    tv_ok.setClickable(false);
                    tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
                    elv_project_contacts.setVisibility(View.GONE);
                    iv_data_empty.setVisibility(View.VISIBLE);
                    return;
                }
                elv_project_contacts.setVisibility(View.VISIBLE);
                iv_data_empty.setVisibility(View.GONE);
                settingData();
            } else {
                tv_select_num.setText("");
                llyt_select_btn.setClickable(false);
                tv_ok.setClickable(false);
                tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
                elv_project_contacts.setVisibility(View.GONE);
                iv_data_empty.setVisibility(View.VISIBLE);
            }
        } else {
            tv_select_num.setText("");
            llyt_select_btn.setClickable(false);
            tv_ok.setClickable(false);
            tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_bg_button_gray));
            elv_project_contacts.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }
    }

    private void settingData() {
        // Cleared first so that a repeat run does not duplicate rows.
        contacterListSort.clear();
        if (contacterList != null && contacterList.size() > 0) {
            for (int i = 0; i < contacterList.size(); i++) {
                String userName = contacterList.get(i).getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    // The sort letter is the upper-cased first character of
                    // characterParser.getSelling(userName), and anything outside A to Z, or an
                    // empty name, becomes "#". Example: output starting with "w" gives "W", and
                    // output starting with "3" gives "#".
                    String sorting = characterParser.getSelling(userName).substring(0, 1).toUpperCase();
                    if (sorting.matches("[A-Z]")) {
                        contacterList.get(i).setSortLetters(sorting.toUpperCase());
                    } else {
                        contacterList.get(i).setSortLetters("#");
                    }
                } else {
                    contacterList.get(i).setSortLetters("#");
                }
                contacterListSort.add(contacterList.get(i));
            }
            Collections.sort(contacterListSort, mContactComparatorBean);
        }

        // A new adapter is built on every run from the current lists. mSelectClientList is still
        // null at this point unless the review screen has already returned.
        mSelectContactsGroupAdapter = new SelectContactsGroupAdapter(this,
                selectType,
                groupList,
                contacterListSort,
                clientIDList,
                mSelectClientList,
                tv_select_num,
                llyt_select_btn,
                tv_ok);
        mSelectContactsGroupAdapter.setIAction(this);
        elv_project_contacts.setAdapter(mSelectContactsGroupAdapter);
        mSelectContactsGroupAdapter.notifyDataSetChanged();
        elv_project_contacts.setGroupIndicator(null);

        // Positions below groupList.size() are treated as groups, and only one of them stays open
        // at a time. A higher position is collapsed as soon as it opens, so contact sections never
        // stay expanded. Without groups, any expansion is undone whenever contacts exist.
        elv_project_contacts.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupList != null && groupList.size() > 0) {
                    int count = groupList.size();
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        if (groupPosition < count) {
                            for (int i = 0; i < count; i++) {
                                if (groupPosition != i) {
                                    elv_project_contacts.collapseGroup(i);
                                }
                            }
                        } else {
                            elv_project_contacts.collapseGroup(groupPosition);
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            if (groupPosition != i) {
                                elv_project_contacts.collapseGroup(i);
                            }
                        }
                    }
                } else {
                    if (contacterListSort != null && contacterListSort.size() > 0) {
                        elv_project_contacts.collapseGroup(groupPosition);
                    }
                }
            }
        });

        elv_project_contacts.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Returning true consumes child clicks, so the list takes no action of its own on
                // them.
                return true; //true 表示点击已处理
            }
        });


        sba_contacts_selector.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = 0;
                if (contacterListSort != null && contacterListSort.size() > 0) {
                    // The checks below treat -1 as "no contact with this letter".
                    position = mSelectContactsGroupAdapter.getPositionForSection(s.charAt(0));
                    if (groupList != null && groupList.size() > 0) {
                        int count = groupList.size();
                        memCount = 0;
                        for (int i = 0; i < count; i++) {
                            boolean groupExpanded = elv_project_contacts.isGroupExpanded(i);
                            if (groupExpanded) {
                                memCount = groupList.get(i).getGroupMemberList().size();
                            }
                        }
                        // The contact position is shifted past the group rows and the open group's
                        // members. Example: position 4, 3 groups and an open group of 5 give
                        // setSelection(12), or 13 in mode 2 because of the header.
                        if (position != -1) {
                            switch (selectType) {
                                case 0:
                                case 1:
                                case 3:
                                case 5:
                                    elv_project_contacts.setSelection(position + groupList.size() + memCount);
                                    break;
                                case 2://拉入聊天，列表多一个头部
                                    elv_project_contacts.setSelection(position + groupList.size() + memCount + 1);
                                    break;
                            }
                        } else if (s.equals("↑")) {
                            elv_project_contacts.setSelection(0);
                        }
                    } else {
                        if (position != -1) {
                            elv_project_contacts.setSelection(position);
                        } else if (s.equals("↑")) {
                            elv_project_contacts.setSelection(0);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResultSuccess(Object result, String tag) {
        // The dialog is dismissed for any tag. Only the invite tag leads to a toast, a local
        // broadcast with the contact-refresh action, and closing the screen.
        mProgressDialog.dismiss();
        if ("项目部添加成员".equals(tag)) {
            ToastUtils.showShort("添加成功");
            LocalBroadcastManager.getInstance(SelectContactsGroupActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
            finish();
        }
    }

    @Override
    public void onFailed(int status, String message, String tag) {
        // On failure the server's message is shown and the screen stays open with the picks
        // intact, so the user can try again.
        mProgressDialog.dismiss();
        if ("项目部添加成员".equals(tag)) {
            ToastUtils.showShort(message);
        }
    }
}
