/*
 * Shows a searchable list of chat or department members, indexed by letter, from which the user
 * picks several, and returns the picked client IDs. initBundle reads a jump type and IDs from the
 * bundle and starts a background load from OrgStrCacheManage: the group chat roster without the
 * admin for types 1 and 2, or the project department roster for types 3 and 4. The loader appends
 * to groupMemberList and posts to handler, which runs initData on the main thread. initData tags
 * each member with a pinyin initial, sorts the list and gives the adapter the client IDs from
 * choosedMemberList. The adapter holds the selection; item clicks, the select-all header and the
 * OK button read it back, and OK finishes with it under "choosedList".
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.MultipleSelectMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.bean.MemberComparatorBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MemberListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

public class MultipleSelectMemberActivity extends BaseExtActivity
        implements View.OnClickListener,OnClickItemCallBack {

    /**
     * Values of the "jumpType" bundle extra: 1 and 2 load the group chat roster, 3 and 4 load the
     * department roster, and any other value starts no load.
     */
    public static final int JUMP_TYPE_FROM_GROUPNOSPEAKING_ADD_NOSPEAK = 1;//从群禁言界面添加禁言人员
    public static final int JUMP_TYPE_FROM_GROUPNOSPEAKING_ADD_SPEAK = 2;//从群禁言界面添加解除禁言人员
    public static final int JUMP_TYPE_FROM_GROUPCHAT_ADD_MEMBERS = 3;
    public static final int JUMP_TYPE_FROM_GROUPCHAT_REMOVE_MEMBERS = 4;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_add_member)
    ImageButton ibtnAddMember;
    @BindView(R.id.et_group_chat_search)
    SearchEditText etGroupChatSearch;
    @BindView(R.id.tv_jump_organization)
    TextView tvJumpOrganization;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.rlv_full_chat_member)
    RecyclerView rlvFullChatMember;
    @BindView(R.id.rlyt_lv)
    RelativeLayout rlytLv;
    @BindView(R.id.lv_full_chat_member)
    ListView lvFullChatMember;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.sba_contacts)
    SideBar sbaContacts;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;
    private MultipleSelectMemberAdapter multipleSelectMemberAdapter;
    /**
     * The background loaders fill this list; initData then refills it in place with the sorted
     * members, and both search listeners filter over it.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupMemberList = new ArrayList<>();
    private ArrayList<String> alreadyExistsList;
    private ArrayList<String> selectList;//选中的成员clientID
    private ArrayList<MemberListBean> choosedMemberList;//选中的成员
    private CharacterParser characterParser;
    /**
     * The sorted copy built by initData; the side bar jumps only when this list is non-empty.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupChatAllMemberSortList;
    private MemberComparatorBean memberComparatorBean;
    /**
     * The checkbox in the select-all header, which is inflated from layout_all_select_member in
     * initView.
     */
    private CheckBox cbAllMember;
    private RelativeLayout rlytAllMember;
    private TextView tvAllSelect;
    /**
     * Kept in step with cbAllMember and the adapter; onClick uses it to decide which way a tap on
     * the header toggles.
     */
    private boolean isAllSelectMember = false;//是否全选成员
    private String projectDepartmentID;//团队部门的ID
    private AllGroupChatItem groupChatDetailBean;




    private String conversationID;//会话ID
    private String currentClientID;//当前客户端用户ID
    private String groupAdminID;//群管理员ID



    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_member);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getInt returns 0 when "jumpType" is missing, so that case falls to default, no load
        // starts and the list stays empty.
        int jumpType = bundle.getInt("jumpType");
        switch (jumpType) {
            case JUMP_TYPE_FROM_GROUPNOSPEAKING_ADD_NOSPEAK://添加禁言
            case JUMP_TYPE_FROM_GROUPNOSPEAKING_ADD_SPEAK://添加解除禁言
                groupAdminID = bundle.getString("groupAdminID");
                currentClientID = bundle.getString("currentClientID");
                conversationID = bundle.getString("conversationID");
                projectDepartmentID = bundle.getString("projectDepartmentID");
                // The members the caller has already chosen; initData turns them into the client
                // ID list it hands to the adapter.
                choosedMemberList = (ArrayList<MemberListBean>) bundle.getSerializable("choosedMemberList");
                // The mute and unmute paths read the roster of the conversation given by
                // conversationID.
                getGroupMemberList();
                break;
            case JUMP_TYPE_FROM_GROUPCHAT_ADD_MEMBERS://添加群成员
            case JUMP_TYPE_FROM_GROUPCHAT_REMOVE_MEMBERS://删除群成员

                groupAdminID = bundle.getString("groupAdminID");
                currentClientID = bundle.getString("currentClientID");
                conversationID = bundle.getString("conversationID");
                projectDepartmentID = bundle.getString("projectDepartmentID");
                choosedMemberList = (ArrayList<MemberListBean>) bundle.getSerializable("choosedMemberList");
                // The add and remove paths read the roster of the department given by
                // projectDepartmentID.
                getProJectDepartmentMemberList();

                break;
                default:
                    break;
        }
    }

    /**
     * Runs on an IO executor thread. It goes on only if the department info exists and the
     * activity is still alive. It then copies each member's client ID, image, position and name
     * into a response bean and appends it to groupMemberList. Unlike getGroupMemberList, it copies
     * no active flag and excludes no one.
     */
    private void getProJectDepartmentMemberList() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object departmentInfo = OrgStrCacheManage.getInstance()
                        .getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, false);
                if(departmentInfo != null && isAlive()){
                    ArrayList<OrgStrMemberItem> projectDepartmentMemberList = OrgStrCacheManage.getInstance()
                            .getDepartmentProjectMemberList(projectDepartmentID, currentClientID, false);

                    for (OrgStrMemberItem orgStrMemberItem:
                            projectDepartmentMemberList) {
                        OrgStrGetGrouChatAllMemberListResponseBean responseBean = new OrgStrGetGrouChatAllMemberListResponseBean();
                        responseBean.setClientID(orgStrMemberItem.getClientID());
                        responseBean.setImg(orgStrMemberItem.getImg());
                        responseBean.setPosition(orgStrMemberItem.getPosition());
                        responseBean.setUserName(orgStrMemberItem.getUserName());
                        groupMemberList.add(responseBean);
                    }
                    // Message 0 moves the sorting and display work to the main thread; if the
                    // earlier check fails, no message is sent and initData never runs.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }


    /**
     * Runs on an IO executor thread and copies the group chat roster into groupMemberList, leaving
     * out the member whose client ID equals groupAdminID. It posts to the handler only when the
     * roster is non-null and the activity is alive.
     */
    private void getGroupMemberList() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> allGroupChatMemberListResponseBeanArrayList = OrgStrCacheManage.getInstance()
                        .getAllGroupChatMemberList(conversationID, currentClientID, false);
                if(allGroupChatMemberListResponseBeanArrayList != null && isAlive()){
                    for (OrgStrMemberItem orgStrMemberItem:
                            allGroupChatMemberListResponseBeanArrayList) {
                        // equals is called on the member's ID, so a null groupAdminID excludes
                        // nobody.
                        if(!orgStrMemberItem.getClientID().equals(groupAdminID)){
                            OrgStrGetGrouChatAllMemberListResponseBean responseBean = new OrgStrGetGrouChatAllMemberListResponseBean();
                            responseBean.setUserName(orgStrMemberItem.getUserName());
                            responseBean.setPosition(orgStrMemberItem.getPosition());
                            responseBean.setIsActive(orgStrMemberItem.getIsActive());
                            responseBean.setImg(orgStrMemberItem.getImg());
                            responseBean.setClientID(orgStrMemberItem.getClientID());
                            groupMemberList.add(responseBean);
                        }
                    }
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initViewListener();
    }

    /**
     * Hides the add button, the organization link, the divider and the recycler view, and shows
     * the ListView and the selection bar. OK starts gray and unclickable until something is
     * selected.
     */
    private void initView() {
        characterParser = CharacterParser.getInstance();
        memberComparatorBean = new MemberComparatorBean();
        sbaContacts.setTextView(tvLetter);
        ibtnAddMember.setVisibility(View.GONE);
        tvJumpOrganization.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        rlytSelect.setVisibility(View.VISIBLE);
        tvOk.setClickable(false);
        tvOk.setBackgroundResource(R.drawable.bg_button_gray);
        rlvFullChatMember.setVisibility(View.GONE);
        rlytLv.setVisibility(View.VISIBLE);

        View allSelectMember = View.inflate(this, R.layout.layout_all_select_member, null);
        cbAllMember = (CheckBox) allSelectMember.findViewById(R.id.cb_all_member);
        rlytAllMember = (RelativeLayout) allSelectMember.findViewById(R.id.rlyt_all_member);
        rlytAllMember.setOnClickListener(this);
        // The header is added before setAdapter, which older Android versions require. It takes
        // ListView position 0, so the side bar shifts adapter positions by one.
        lvFullChatMember.addHeaderView(allSelectMember);
        multipleSelectMemberAdapter = new MultipleSelectMemberAdapter(this);
        // Item clicks in the adapter come back to onItemClickCallBack.
        multipleSelectMemberAdapter.setOnItemClickListener(this);
        lvFullChatMember.setAdapter(multipleSelectMemberAdapter);
        multipleSelectMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Called through the handler after a load. For each named member, the first character of
     * getSelling's result is upper-cased and used as the tag if it is A to Z; otherwise the tag is
     * "#". For example, a result starting with "w" gives "W", one starting with "3" gives "#", and
     * an empty name also gives "#".
     */
    private void initData() {
        ArrayList<String> clientIDList = new ArrayList<>();
        for (MemberListBean memberListBean:choosedMemberList){
            String id = memberListBean.getClientID();
            clientIDList.add(id);
        }

        //首先对数据进行排序加标签
        groupChatAllMemberSortList = new ArrayList<>();
        if (groupMemberList.size() > 0) {
            for (int i1 = 0; i1 < groupMemberList.size(); i1++) {
                // If characterParser were null, nothing would be copied to the sorted list, and
                // the clear below would leave groupMemberList empty.
                if (characterParser != null) {
                    String userName = groupMemberList.get(i1).getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        String sortStr = characterParser.getSelling(userName).substring(0, 1).toUpperCase();
                        if (sortStr.matches("[A-Z]")) {
                            //拼音首字母作为排序标签
                            groupMemberList.get(i1).setSortLetters(sortStr.toUpperCase());
                        } else {
                            //拼音为符号时处理
                            groupMemberList.get(i1).setSortLetters("#");
                        }
                    } else {
                        groupMemberList.get(i1).setSortLetters("#");
                    }
                    groupChatAllMemberSortList.add(groupMemberList.get(i1));
                }
            }
            //按排序标签排序
            Collections.sort(groupChatAllMemberSortList, memberComparatorBean);
        }

        // Clearing and refilling keeps the same list object that the search listeners read from.
        groupMemberList.clear();
        groupMemberList.addAll(groupChatAllMemberSortList);

        // Data type 0 marks the full list; the side bar acts only on type 0, and the search paths
        // pass type 1.
        multipleSelectMemberAdapter.setData(groupMemberList, 0,clientIDList);
        // Example: three entries in choosedMemberList show "3人" and turn OK green and clickable.
        if (clientIDList != null && clientIDList.size() > 0) {
            tvSelectNum.setText(String.valueOf
                    (clientIDList.size()) + "人");
            tvOk.setClickable(true);
            // OK gets its click listener only here or when a later selection is made, so before
            // that its clicks do nothing.
            tvOk.setOnClickListener(this);
            tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);

                if (groupMemberList != null && groupMemberList.size() > 0) {
                    // Select-all starts checked only when the count passed in equals the count
                    // loaded, for example 5 and 5.
                    if (clientIDList.size() == groupMemberList.size()) {
                        cbAllMember.setChecked(true);
                        isAllSelectMember = true;
                    } else {
                        cbAllMember.setChecked(false);
                        isAllSelectMember = false;
                    }
                }


        } else {
            tvSelectNum.setText("");
            tvOk.setClickable(false);
            tvOk.setBackgroundResource(R.drawable.bg_button_gray);
        }
    }
    private void initViewListener() {
        sbaContacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter jump works only on the unfiltered list (data type 0), because the
                // positions come from the adapter's current data.
                if (multipleSelectMemberAdapter.getDataType() == 0) {
                    if (groupChatAllMemberSortList != null && groupChatAllMemberSortList.size() > 0) {
                        // The first character of the touched letter is looked up among the
                        // adapter's sections; -1 means no member has that tag.
                        int position = multipleSelectMemberAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            lvFullChatMember.setSelection(position + 1);//跳过列表头部的全选项
                        }else if (Constant.RETRIEVE_ARROW.equals(s)) {
                            lvFullChatMember.setSelection(0);
                        }
                    }
                }
            }
        });
        // When the search button is pressed, an empty key only shows a prompt. Otherwise the
        // members whose user name contains the trimmed key are shown as data type 1 with an empty
        // ID list.
        etGroupChatSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                String searchKey = etGroupChatSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    if (groupMemberList != null && groupMemberList.size() > 0) {
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchList = new ArrayList<>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean nickName1 : groupMemberList) {
                            String nickName = nickName1.getUserName();
                            // A plain substring match; the equals test adds nothing. A member with
                            // a null name is skipped.
                            if (nickName != null && (nickName.contains(searchKey) || nickName.equals(searchKey))) {
                                searchList.add(nickName1);
                            }
                        }

                        multipleSelectMemberAdapter.setData(searchList, 1,new ArrayList<String>());
                    } else {
                        // This toast appears when nothing has been loaded at all, not when a
                        // search finds no match; in that case the list is simply empty.
                        ToastUtils.showShort("没有您要搜索的成员");
                    }
                } else {
                    ToastUtils.showShort("请输入群成员名称");
                }
            }
        });

        // Filters on every edit. The text is trimmed first, so input of only spaces becomes ""
        // and, since every name contains "", all named members match.
        etGroupChatSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // The select-all header is hidden while results are filtered.
                    rlytAllMember.setVisibility(View.GONE);
                    String searchKey = s.toString().trim();
                    if (groupMemberList != null && groupMemberList.size() > 0) {
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchList = new ArrayList<>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean nickName1 : groupMemberList) {
                            String nickName = nickName1.getUserName();
                            if (nickName != null && (nickName.contains(searchKey) || nickName.equals(searchKey))) {
                                searchList.add(nickName1);
                            }
                        }
                        multipleSelectMemberAdapter.setData(searchList, 1,new ArrayList<String>());
                    }
                } else {
                    // Clearing the text restores the full list as type 0, with an empty ID list.
                    rlytAllMember.setVisibility(View.VISIBLE);
                    multipleSelectMemberAdapter.setData(groupMemberList, 0,new ArrayList<String>());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rlyt_all_member://全选
                // The adapter, the checkbox and the flag are flipped together. The count and OK
                // button are then refreshed from the adapter's selection in the same way as
                // onItemClickCallBack does.
                if (isAllSelectMember) {
                    multipleSelectMemberAdapter.setIsAllSelectMember(false);
                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;
                } else {
                    multipleSelectMemberAdapter.setIsAllSelectMember(true);
                    cbAllMember.setChecked(true);
                    isAllSelectMember = true;
                }
                selectList = multipleSelectMemberAdapter.getSelectListData();
                if (selectList != null && selectList.size() > 0) {
                    tvSelectNum.setText(String.valueOf(selectList.size()) + "人");
                    tvOk.setClickable(true);
                    tvOk.setOnClickListener(this);
                    tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);

                } else {
                    tvSelectNum.setText("");
                    tvOk.setClickable(false);
                    tvOk.setBackgroundResource(R.drawable.bg_button_gray);
                }
                break;
            // The adapter's selected client IDs are returned as "choosedList" with RESULT_OK, and
            // the activity then closes.
            case R.id.tv_ok://确定
                Intent intent=new Intent();
                selectList = multipleSelectMemberAdapter.getSelectListData();
                intent.putExtra("choosedList",selectList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Each message, whatever its what value, runs reFreshUI, so the UI
     * work from the loaders happens there.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            reFreshUI();
        }
    };

    private void reFreshUI() {

        initData();

    }

    /**
     * The position is ignored; the state is rebuilt from the adapter. Select-all is checked when
     * the number selected equals the size of the adapter's getData list, for example 4 of 4, and
     * is cleared otherwise.
     */
    @Override
    public void onItemClickCallBack(int position) {
        selectList = multipleSelectMemberAdapter.getSelectListData();
        if (selectList != null && selectList.size() > 0) {
            tvSelectNum.setText(String.valueOf(selectList.size()) + "人");
            tvOk.setClickable(true);
            tvOk.setOnClickListener(this);
            tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> memberList = multipleSelectMemberAdapter.getData();
            if (memberList != null && memberList.size() > 0) {
                if (selectList.size() == memberList.size()) {
                    cbAllMember.setChecked(true);
                    isAllSelectMember = true;
                } else {
                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;
                }
            }
        } else {
            tvSelectNum.setText("");
            tvOk.setClickable(false);
            tvOk.setBackgroundResource(R.drawable.bg_button_gray);
        }
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, ev)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击位置在EditText之外时清除焦点并返回true
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // The field's window position is compared with the touch point using strict bounds.
            // For example, a field at left 40 with width 200 keeps focus for x from 41 to 239
            // only.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();//清除焦点
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token leaves nothing to hide. HIDE_NOT_ALWAYS keeps open a keyboard that was
        // shown with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
