/*
 * Lets the user pick members from a whole-chat member list, in single or multi mode, with the
 * picks held in the shared SelectMemberManage state rather than in this activity. initComponent
 * builds the list with a select-all header row, then loads members on an IO thread and hands them
 * to the main-thread handler. The handler keeps active members not on the remove list and passes
 * them to setDataToUI. That method groups admins if needed, gives each member a pinyin sort
 * letter, sorts and fills the adapter, and in multi mode calls setViewStatus to refresh the count,
 * the OK button and the select-all box. A tap in single mode finishes at once with RESULT_OK; in
 * multi mode OK does that, and the select-all row adds or removes every selectable ID.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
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
import cn.symedor.brivirel.common.base.tools.LocalGroupSearch;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SelectMemberFromFullChatAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberComparatorBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

//全体chat入口的成员选择页面
public class SelectMemberFromFullChatActivity extends BaseExtActivity implements OnClickItemCallBack, View.OnClickListener {

    /**
     * The what code the loader thread puts on its Message and the handler's switch matches on.
     */
    public static final int FULL_CHAT_MEMBER_LIST_MESSAGE = 0X0001;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_search)
    SearchEditText etFullChatSearch;
    @BindView(R.id.lv_group_member)
    ListView lvGroupMember;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.sba_group)
    SideBar sbaGroup;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;

    /**
     * These come from the select-all header inflated in initView, so they sit inside the ListView
     * header and are not among the bound fields.
     */
    private RelativeLayout rlytAllMember;
    private CheckBox cbAllMember;
    private View lineLong;

    private SelectMemberFromFullChatAdapter selectMemberFromFullChatAdapter;

    /**
     * Client IDs of the shown rows that are not in the no-select list. setViewStatus rebuilds it
     * only when the selection is non-empty, and the select-all row adds or removes exactly these
     * IDs.
     */
    private ArrayList<String> allSelectMemberList;
    private String projectDepartmentID;//项目id
    private String currentClientID;//当前登录用户识别码

    /**
     * Set only by the handler. The search runs against it, and clearing the search box restores it
     * to the list.
     */
    private ArrayList<OrgStrMemberItemTmp> projectMemberList;//团队内所包含的所有成员
    private GroupMemberComparatorBean groupMemberComparatorBean;//项目团队内成员排序对象
    private CharacterParser characterParser;//汉字转换成拼音的类

    /**
     * Written by setViewStatus; onClick reads it to choose between clearing and filling the
     * selection.
     */
    private boolean isAllSelectMember = false;//是否是全选（是：true；否：false）

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_member_from_group);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);

        // Both IDs come from the shared SelectMemberManage state. They key the cache query in
        // initData and the jumped-group check in setDataToUI.
        projectDepartmentID = SelectMemberManage.getProjectDepartmentID();
        currentClientID = SelectMemberManage.getCurrentClientID();
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // initView must run first, because it creates the adapter and header views that the
        // handler and the listeners use.
        initView();
        initData();
        initViewListener();

    }

    private void initView() {
        // setDataToUI adds no member while characterParser is null, so it has to exist before any
        // data arrives.
        characterParser = CharacterParser.getInstance();
        groupMemberComparatorBean = new GroupMemberComparatorBean();

        sbaGroup.setTextView(tvLetter);

        View allSelectMemberHeaderView = View.inflate(SelectMemberFromFullChatActivity.this, R.layout.layout_all_select_member, null);
        rlytAllMember = allSelectMemberHeaderView.findViewById(R.id.rlyt_all_member);
        cbAllMember = allSelectMemberHeaderView.findViewById(R.id.cb_all_member);
        lineLong = allSelectMemberHeaderView.findViewById(R.id.v_line_long);
        // As a list header, the select-all row takes list position 0. The multi-mode letter jump
        // offsets for it by 1.
        lvGroupMember.addHeaderView(allSelectMemberHeaderView);

        selectMemberFromFullChatAdapter = new SelectMemberFromFullChatAdapter(SelectMemberFromFullChatActivity.this);
        // Row taps come back through onItemClickCallBack.
        selectMemberFromFullChatAdapter.setOnItemClickListener(SelectMemberFromFullChatActivity.this);
        lvGroupMember.setAdapter(selectMemberFromFullChatAdapter);
        selectMemberFromFullChatAdapter.notifyDataSetChanged();

    }

    //根据已选择id集合设置当前页面的相关控件状态
    private void setViewStatus(ArrayList<String> selectedIDList) {
        // Reads the adapter's current rows, so after a search only the shown results count toward
        // select-all.
        ArrayList<OrgStrMemberItemTmp> listData = selectMemberFromFullChatAdapter.getData();
        if (selectedIDList != null && selectedIDList.size() > 0) {//已选人员list长度大于0
            // The count label shows the selection size plus a unit suffix. OK becomes clickable
            // with a green background; the empty-selection branches gray it out only when
            // selectable rows exist.
            tvSelectNum.setText(String.valueOf(selectedIDList.size()) + "人");
            tvOk.setClickable(true);
            tvOk.setOnClickListener(SelectMemberFromFullChatActivity.this);
            tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);

            ArrayList<String> selectedAllIdList = new ArrayList<>();
            // Rebuilt from scratch on each call so that it matches the rows now shown.
            allSelectMemberList = new ArrayList<>();
            if (listData != null && listData.size() > 0) {//全部人员list长度大于0
                for (int i = 0; i < listData.size(); i++) {
                    OrgStrMemberItemTmp memberItemTmp = listData.get(i);
                    String selectClientID = memberItemTmp.getClientID();

                    selectedAllIdList.add(selectClientID);
                    // Rows in the no-select list are still listed but never count toward
                    // select-all.
                    if (!SelectMemberManage.getNoSelectedIDList().contains(selectClientID)) {
                        allSelectMemberList.add(selectClientID);
                    }
                }
                //全部可选人员与已选人员对比
                ArrayList<String> remainIDList = new ArrayList<>();
                for (String selectedID : allSelectMemberList) {
                    if (!selectedIDList.contains(selectedID)) {
                        remainIDList.add(selectedID);
                    }
                }
                // Example: rows A, B and C, with C in the no-select list and the selection {A, B}.
                // allSelectMemberList becomes [A, B] and remainIDList is empty, so the box is
                // checked and isAllSelectMember is true. With the selection {A}, the remainder is
                // [B] and the box is cleared.
                if (remainIDList != null && remainIDList.size() > 0) {
                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;
                } else {
                    // When nothing is selectable, the box stays unchecked even though no ID
                    // remains.
                    if (allSelectMemberList != null && allSelectMemberList.size() != 0) {
                        cbAllMember.setChecked(true);
                        isAllSelectMember = true;
                    } else {
                        cbAllMember.setChecked(false);
                        isAllSelectMember = false;
                    }
                }
            } else {
                // With no rows, the box gets the disabled icon and the select-all row stops taking
                // clicks.
                cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                rlytAllMember.setClickable(false);
            }

        } else {//已选人员list长度小于等于0
            // With an empty selection, the page state depends on whether any row is still
            // selectable once the no-select IDs are removed.
            ArrayList<String> noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
            if (noSelectedIDList == null || noSelectedIDList.size() <= 0) {

                if (listData != null && listData.size() > 0) {
                    tvSelectNum.setText("");
                    tvOk.setClickable(false);
                    tvOk.setBackgroundResource(R.drawable.bg_button_gray);

                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;
                } else {
                    cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                    rlytAllMember.setClickable(false);
                }

            } else {//有不能选择的人员
                if (listData != null && listData.size() > 0) {
                    ArrayList<String> allSelectableIDList = new ArrayList<>();
                    for (OrgStrMemberItemTmp selectedMemberBean : listData) {
                        String selectedClientID = selectedMemberBean.getClientID();
                        //将不可选择人员从全部人员拿出来
                        if (!noSelectedIDList.contains(selectedClientID)) {
                            allSelectableIDList.add(selectedClientID);
                        }
                    }
                    // Example: rows A and B, both in the no-select list, leave allSelectableIDList
                    // empty, so the select-all row is disabled. If A were selectable, the box
                    // would just be unchecked and OK grayed out.
                    if (allSelectableIDList != null && allSelectableIDList.size() > 0) {
                        tvSelectNum.setText("");
                        tvOk.setClickable(false);
                        tvOk.setBackgroundResource(R.drawable.bg_button_gray);

                        cbAllMember.setChecked(false);
                        isAllSelectMember = false;
                    } else {
                        cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                        rlytAllMember.setClickable(false);
                    }
                } else {
                    cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                    rlytAllMember.setClickable(false);
                }
            }
        }
    }

    private void initData() {
        // The loading dialog stays up until the handler dismisses it after the data arrives.
        DialogTool.showLoadingDialog(SelectMemberFromFullChatActivity.this, "加载中...", true);
        //获取需要返回的界面数据
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> fullChatMemberList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList(projectDepartmentID, currentClientID, true);
                // The result is dropped when the handler field is null or isAlive() returns false,
                // so nothing is posted for a page that is no longer alive.
                if (handler != null) {
                    if (!(SelectMemberFromFullChatActivity.this).isAlive()) {
                        return;
                    }
                    // Message.obtain takes a message from the pool. The list travels in obj and is
                    // cast back in handleMessage.
                    Message msg = Message.obtain();
                    msg.obj = fullChatMemberList;
                    msg.what = FULL_CHAT_MEMBER_LIST_MESSAGE;
                    handler.sendMessage(msg);
                }
            }
        });

    }

    private void initViewListener() {

        // Only the first char of the touched letter string is used for the lookup.
        sbaGroup.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<OrgStrMemberItemTmp> sortAllData = selectMemberFromFullChatAdapter.getData();
                if (sortAllData != null && sortAllData.size() > 0) {
                    int position = selectMemberFromFullChatAdapter.getPositionForSection(s.charAt(0));
                    // A return of -1 means no section matched that letter.
                    if (position != -1) {
                        boolean isMarkMember = SelectMemberManage.isMarkMember();
                        ArrayList<OrgStrMemberItemTmp> adminData = selectMemberFromFullChatAdapter.getAdminData();
                        // The offset added to the data position is the adminData size when members
                        // are marked, plus 1 in multi mode. Example: in multi mode, marked, with 2
                        // admins, position 5 gives setSelection(8); in single mode, unmarked, it
                        // gives 5.
                        if (SelectMemberManage.getGroupMemberchoiceType() == 0) {//单选
                            if (!isMarkMember) {
                                lvGroupMember.setSelection(position);
                            } else {
                                lvGroupMember.setSelection(position + adminData.size());
                            }
                        } else {//多选
                            if (isMarkMember) {
                                lvGroupMember.setSelection(position + 1 + adminData.size());
                            } else {
                                lvGroupMember.setSelection(position + 1);
                            }
                        }

                    } else if (Constant.RETRIEVE_ARROW.equals(s)) {
                        lvGroupMember.setSelection(0);
                    }
                }

            }
        });

        etFullChatSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                String content = etFullChatSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The search covers the full loaded list, not the current rows. Before the
                    // loader finishes, or with no members, it does nothing, not even the no-result
                    // toast.
                    if (projectMemberList != null && projectMemberList.size() > 0) {
                        ArrayList<OrgStrMemberItemTmp> searchDatas = LocalGroupSearch.search(content, projectMemberList);
                        setDataToUI(searchDatas);
                        // This hide has to come after setDataToUI, which makes the row visible
                        // again in multi mode.
                        rlytAllMember.setVisibility(View.GONE);
                        if (searchDatas == null || searchDatas.size() == 0) {
                            ToastUtils.showShort("对不起，没有您要搜索的数据");
                        }
                    }
                } else {
                    ToastUtils.showShort("请输入搜索内容");
                }
            }
        });

        etFullChatSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the full list, and in multi mode the select-all row
                // with it. A non-empty edit does not search until the search action is pressed.
                if (s.length() == 0 && projectMemberList != null) {
                    setDataToUI(projectMemberList);
                }
            }
        });

    }

    /**
     * Built without a Looper argument while the activity is constructed, so it runs messages on
     * the main thread's looper. Only FULL_CHAT_MEMBER_LIST_MESSAGE is handled.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case FULL_CHAT_MEMBER_LIST_MESSAGE: {
                    ArrayList<OrgStrMemberItem> resultMemberList = (ArrayList<OrgStrMemberItem>) msg.obj;
                    // The list is replaced rather than appended to, so a repeated message starts
                    // from empty.
                    projectMemberList = new ArrayList<>();
                    if (resultMemberList != null && resultMemberList.size() > 0) {
                        for (OrgStrMemberItem teamMemberItem : resultMemberList) {
                            OrgStrMemberItemTmp tmp = transformMember(teamMemberItem);
                            String memberClientID = tmp.getClientID();
                            // Removed and inactive members are skipped here, so neither the search
                            // nor select-all ever sees them.
                            if (SelectMemberManage.getRemoveIDList().contains(memberClientID)) {
                                continue;
                            }
                            if (tmp.getIsActive() != 1) {//未激活的成员不显示
                                continue;
                            }
                            projectMemberList.add(tmp);
                        }

                        // With a null or empty result, setDataToUI is not called, the adapter
                        // stays empty and setViewStatus never runs.
                        setDataToUI(projectMemberList);
                    }

                    // The dialog is dismissed on both paths.
                    DialogTool.dismissLoadingDialog();
                }
                break;
            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_all_member://全选或者反选全部成员
                // Unselect removes each ID in allSelectMemberList from the shared selection. IDs
                // of rows not currently shown stay selected.
                if (isAllSelectMember) {//反选全部成员
                    ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
                    if (selectedIDList != null && selectedIDList.size() > 0) {
                        if (allSelectMemberList != null && allSelectMemberList.size() > 0) {
                            for (int j = 0; j < allSelectMemberList.size(); j++) {
                                String selectedAllID = allSelectMemberList.get(j);
                                if (selectedIDList.contains(selectedAllID)) {
                                    selectedIDList.remove(selectedAllID);
                                }
                            }
                        }
                    }
                    // The same list object is stored back, given to the adapter and used to
                    // refresh the page, so all three agree.
                    SelectMemberManage.setSelectedIDList(selectedIDList);
                    selectMemberFromFullChatAdapter.setAllSelectMember(selectedIDList);
                    setViewStatus(selectedIDList);
                } else {//全选全部成员
                    // Select has two paths. With a prior selection, each missing ID from
                    // allSelectMemberList is added; for example, {A} with [A, B] gives {A, B}, and
                    // the contains check prevents duplicates. With no selection, a new list is
                    // built from all adapter rows minus the no-select list, because
                    // allSelectMemberList is only rebuilt while the selection is non-empty.
                    ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
                    if (selectedIDList != null && selectedIDList.size() > 0) {
                        if (allSelectMemberList != null && allSelectMemberList.size() > 0) {
                            for (int j = 0; j < allSelectMemberList.size(); j++) {
                                String selectedAllID = allSelectMemberList.get(j);
                                if (!selectedIDList.contains(selectedAllID)) {
                                    selectedIDList.add(selectedAllID);
                                }
                            }
                        }
                    } else {
                        selectedIDList = new ArrayList<>();
                        ArrayList<OrgStrMemberItemTmp> teamMembers = selectMemberFromFullChatAdapter.getData();
                        if (teamMembers != null && teamMembers.size() > 0) {
                            for (OrgStrMemberItemTmp teamMember : teamMembers) {
                                String selectedClientID = teamMember.getClientID();
                                ArrayList<String> noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
                                if (noSelectedIDList != null && noSelectedIDList.size() > 0) {
                                    if (!noSelectedIDList.contains(selectedClientID)) {
                                        selectedIDList.add(selectedClientID);
                                    }
                                } else {
                                    selectedIDList.add(selectedClientID);
                                }
                            }
                        }
                    }

                    SelectMemberManage.setSelectedIDList(selectedIDList);
                    selectMemberFromFullChatAdapter.setAllSelectMember(selectedIDList);
                    setViewStatus(selectedIDList);
                }
                break;
            case R.id.tv_ok://确定选择
                // The result carries no data; the picks are held in SelectMemberManage, not in an
                // Intent.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        // In single mode, the tapped row becomes the only selected item and ID, and the page
        // closes. In multi mode, this only refreshes the page from the shared selection, which it
        // reads as already changed.
        if (SelectMemberManage.getGroupMemberchoiceType() == 0) {//单选
            // The position indexes the adapter's data list directly, with no header or admin
            // offset.
            OrgStrMemberItemTmp selectMemberItem = selectMemberFromFullChatAdapter.getData().get(position);
            SelectMemberManage.setSelectSingleData(selectMemberItem);
            ArrayList<String> singleSelectID = new ArrayList<>();
            singleSelectID.add(selectMemberItem.getClientID());
            SelectMemberManage.setSelectedIDList(singleSelectID);
            setResult(Activity.RESULT_OK);
            finish();
        } else {//多选
            ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
            setViewStatus(selectedIDList);

        }
    }

    //填充数据到列表控件以及通过群组填充数据到其他需要填充数据的控件
    private void setDataToUI(ArrayList<OrgStrMemberItemTmp> listData) {
        ArrayList<OrgStrMemberItemTmp> memberItemList = new ArrayList<>();
        // In marked mode, admins go to the adapter through setAdminData, and only ordinary members
        // go through the letter sort below.
        if (SelectMemberManage.isMarkMember()) {//判断是否是需要添加标题的成员
            ArrayList<OrgStrMemberItemTmp> adminData = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> ownerData = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> managerData = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> manager30Data = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> memberData = new ArrayList<>();
            for (OrgStrMemberItemTmp teamMember : listData) {
                int adminLevel = teamMember.getAdminLevel();
                int noAdminleveType = SelectMemberManage.getNoAdminType();
                // Grouping by getNoAdminType: 3 sends levels 20, 15 and 30 to the owner, manager
                // and manager30 groups; 1 treats level 15 as owner; 4 treats level 15 as manager;
                // any other type puts everyone among the members. Example: with type 1, a level 15
                // goes to owners and a level 20 to members.
                if (noAdminleveType == 3) {
                    if (adminLevel == 20) {
                        ownerData.add(teamMember);
                    } else if (adminLevel == 15) {
                        managerData.add(teamMember);
                    } else if (adminLevel == 30) {
                        manager30Data.add(teamMember);
                    } else {
                        memberData.add(teamMember);
                    }
                } else if (noAdminleveType == 1) {
                    if (adminLevel == 15) {
                        ownerData.add(teamMember);
                    } else {
                        memberData.add(teamMember);
                    }
                } else if (noAdminleveType == 4) {
                    if (adminLevel == 15) {
                        managerData.add(teamMember);
                    } else {
                        memberData.add(teamMember);
                    }
                } else {
                    memberData.add(teamMember);
                }
            }
            // Admins are ordered owners, then managers, then level 30, each group kept in input
            // order and not sorted.
            adminData.addAll(ownerData);
            adminData.addAll(managerData);
            adminData.addAll(manager30Data);
            selectMemberFromFullChatAdapter.setAdminData(adminData);
            memberItemList.addAll(memberData);
        } else {
            memberItemList.addAll(listData);
        }

        ArrayList<OrgStrMemberItemTmp> sortAllData = new ArrayList<>();
        if (memberItemList != null && memberItemList.size() > 0) {
            for (int i = 0; i < memberItemList.size(); i++) {
                OrgStrMemberItemTmp memberItem = memberItemList.get(i);
                String pinyin = "";
                // Without a characterParser no member is added to sortAllData, so the list would
                // come out empty.
                if (characterParser != null) {
                    String name = memberItem.getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        pinyin = characterParser.getSelling(name);
                        // The sort letter is the upper-cased first pinyin char when it is A to Z,
                        // and '#' otherwise; empty names get '#' too. Example: pinyin starting
                        // with 'z' gives 'Z', and pinyin starting with a digit gives '#'.
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        if (sortString.matches("[A-Z]")) {
                            memberItem.setSortLetters(sortString.toUpperCase());
                        } else {
                            memberItem.setSortLetters("#");
                        }
                    } else {
                        memberItem.setSortLetters("#");
                    }
                    sortAllData.add(memberItem);
                }
            }
            Collections.sort(sortAllData, groupMemberComparatorBean);
        }
        //将过滤的数据传给adapter
        selectMemberFromFullChatAdapter.setData(sortAllData);

        //将项目所有成员信息存入内存中
        if (!SelectMemberManage.getJumpedGroupIDList().contains(projectDepartmentID)) {
            SelectMemberManage.setGroupMemberListData(sortAllData);
            SelectMemberManage.addToJumpedGroupIDList(projectDepartmentID);
        }

        // Single mode hides the count bar and the select-all row. Multi mode shows them, wires the
        // row to onClick and refreshes the status from the shared selection.
        if (SelectMemberManage.getGroupMemberchoiceType() == 0) {//单选
            rlytSelect.setVisibility(View.GONE);
            rlytAllMember.setVisibility(View.GONE);
        } else {//多选
            rlytSelect.setVisibility(View.VISIBLE);
            rlytAllMember.setVisibility(View.VISIBLE);
            rlytAllMember.setOnClickListener(SelectMemberFromFullChatActivity.this);

            setViewStatus(SelectMemberManage.getSelectedIDList());
        }

    }

    //点击EditText区域以外区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs on each down press, and super is always called afterwards, so the touch
        // still reaches its target.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true, and clears focus, when the focused view is an EditText and the touch falls
     * outside its window bounds. Edges count as outside: a box 100 wide at x 20 keeps focus only
     * for 20 < x < 120.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //将OrgStrMemberItem转换成OrgStrMemberItemTmp对象返回
    private OrgStrMemberItemTmp transformMember(OrgStrMemberItem originalMember) {
        // Copies thirteen fields one by one into a new item. Anything not copied here, such as the
        // sort letter, keeps its default until setDataToUI sets it.
        OrgStrMemberItemTmp tmp = new OrgStrMemberItemTmp();
        tmp.setImg(originalMember.getImg());
        tmp.setUserName(originalMember.getUserName());
        tmp.setClientID(originalMember.getClientID());
        tmp.setAdminLevel(originalMember.getAdminLevel());
        tmp.setDimission(originalMember.getDimission());
        tmp.setEmail(originalMember.getEmail());
        tmp.setManager(originalMember.getManager());
        tmp.setIsActive(originalMember.getIsActive());
        tmp.setJobNum(originalMember.getJobNum());
        tmp.setLoginName(originalMember.getLoginName());
        tmp.setPhoneNum(originalMember.getPhoneNum());
        tmp.setPosition(originalMember.getPosition());
        tmp.setRemark(originalMember.getRemark());

        return tmp;
    }

}
