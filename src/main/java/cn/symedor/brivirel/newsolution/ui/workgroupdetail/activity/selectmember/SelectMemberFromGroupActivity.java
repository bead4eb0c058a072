/*
 * Shows the members of one department, loaded from the organization cache on a background thread,
 * as a letter-sorted list, and lets the user pick one member (memberChoiceType 0) or several.
 * Options and the running selection live in the static SelectMemberManage. initData's IO task
 * hands the list through the handler to setDataToUI, which filters, splits, sorts and shows it;
 * setViewStatus then syncs the footer count, the OK button and the select-all header with the
 * shared selected IDs. Search and clearing the search box feed setDataToUI again. OK returns
 * RESULT_OK and leaves the result in SelectMemberManage; in single mode with a dialog, a tap
 * forwards shared data to the member instead.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubUserLevel;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SelectMemberFromGroupAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberComparatorBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.RemarkAlertDialog;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

public class SelectMemberFromGroupActivity extends BaseExtActivity implements OnClickItemCallBack, View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_group_search)
    SearchEditText etGroupSearch;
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
     * These three views come from the list header inflated in initView, not from the bound layout,
     * so they are null until initView runs.
     */
    private RelativeLayout rlytAllMember;
    private CheckBox cbAllMember;
    private View lineLong;

    private SelectMemberFromGroupAdapter selectMemberFromGroupAdapter;
    private GroupMemberComparatorBean groupMemberComparatorBean;
    private CharacterParser characterParser;


    /**
     * Both IDs are read from SelectMemberManage in initBundle, and initData needs them, so they
     * must be set before initComponent runs.
     */
    private String projectDepartmentID;
    private String currentClientID;

    /**
     * Full member list after the removed and inactive filters; search results are taken from it
     * and clearing the search box restores it.
     */
    private ArrayList<OrgStrMemberItemTmp> projectMemberList;
    /**
     * Mirrors the select-all checkbox and decides whether a header click adds or removes members.
     */
    private boolean isAllSelectMember = false;

    private String shareData;
    private String type;
    /**
     * 0 makes a tap return one member at once and hides the footer and select-all row; any other
     * value is multi-select.
     */
    private int memberChoiceType;

    /**
     * Selectable IDs of the shown list (members not in the no-selected list). Only setViewStatus's
     * has-selection branch rebuilds it, and the select-all click reads it.
     */
    private ArrayList<String> allSelectMemberList;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_member_from_group);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        projectDepartmentID = SelectMemberManage.getProjectDepartmentID();
        currentClientID = SelectMemberManage.getCurrentClientID();
        // Read only once here, but setDataToUI, the side bar listener and onItemClickCallBack all
        // branch on it.
        memberChoiceType= SelectMemberManage.getGroupMemberchoiceType();

        // savedInstanceState is the starting intent's extras, which BaseActivity passes here; the
        // share callers put type and shareDataStr in them. Without them setShowDialog does nothing.
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
            if (!TextUtils.isEmpty(type)) {
                shareData = savedInstanceState.getString("shareDataStr");
            }
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must come first because it creates the adapter, header views and comparator
        // that the loaded data is pushed into.
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        groupMemberComparatorBean = new GroupMemberComparatorBean();

        // The side bar writes the letter being touched into tvLetter.
        sbaGroup.setTextView(tvLetter);

        View header = View.inflate(this, R.layout.layout_all_select_member, null);
        rlytAllMember = (RelativeLayout) header.findViewById(R.id.rlyt_all_member);
        cbAllMember = (CheckBox) header.findViewById(R.id.cb_all_member);
        lineLong = header.findViewById(R.id.v_line_long);
        // The header takes list position 0, which is why the side bar jumps add 1 to adapter
        // positions. It is added before setAdapter, which older ListView versions require.
        lvGroupMember.addHeaderView(header);

        selectMemberFromGroupAdapter = new SelectMemberFromGroupAdapter(this);
        // Taps on member rows come back through onItemClickCallBack.
        selectMemberFromGroupAdapter.setOnItemClickListener(this);
        lvGroupMember.setAdapter(selectMemberFromGroupAdapter);
        selectMemberFromGroupAdapter.notifyDataSetChanged();

        String title=SelectMemberManage.getTitle();
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }


    }


    /**
     * Syncs the footer and the select-all row with selectedIDList. Example: shown members A, B, C,
     * no-selected {C}, selected {A, B}; the selectable set is {A, B}, none are missing, so the box
     * is checked. With selected {A}, B is missing, so it is unchecked.
     */
    private void setViewStatus(ArrayList<String> selectedIDList) {

        ArrayList<OrgStrMemberItemTmp> groupMemberList = selectMemberFromGroupAdapter.getData();

        if (selectedIDList != null && selectedIDList.size() > 0) {
            // The count is the whole shared selection, which may include IDs not in the shown
            // list.
            tvSelectNum.setText(String.valueOf(selectedIDList.size()) + "人");
            tvOk.setClickable(true);
            // The OK listener is attached only here, so OK does nothing until something has been
            // selected at least once.
            tvOk.setOnClickListener(this);
            tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);

            ArrayList<String> SelectMemberList = new ArrayList<>();
            allSelectMemberList = new ArrayList<>();
            if (groupMemberList != null && groupMemberList.size() > 0) {

                for (int i = 0; i < groupMemberList.size(); i++) {
                    String clientID = groupMemberList.get(i).getClientID();
                    SelectMemberList.add(clientID);
                    if (!SelectMemberManage.getNoSelectedIDList().contains(clientID)) {
                        allSelectMemberList.add(clientID);
                    }
                }
                // Collects selectable members not yet selected; the box counts as checked only
                // when this stays empty.
                ArrayList<String> list = new ArrayList<>();
                for (String id : allSelectMemberList) {
                    if (!selectedIDList.contains(id)) {
                        list.add(id);
                    }
                }

                if (list != null && list.size() > 0) {
                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;
                } else {
                    // An empty selectable set must not read as all selected, so the box stays
                    // unchecked.
                    if (allSelectMemberList != null && allSelectMemberList.size() != 0) {
                        cbAllMember.setChecked(true);
                        isAllSelectMember = true;
                    } else {
                        cbAllMember.setChecked(false);
                        isAllSelectMember = false;
                    }
                }
            } else {
                // With no rows shown, the box gets the disabled drawable and the header stops
                // taking clicks.
                cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                rlytAllMember.setClickable(false);
            }

        } else {

            // Nothing is selected: OK is grayed and the count cleared, unless no member can be
            // selected, in which case the select-all row is disabled.
            ArrayList<String> noSelectedIDList = SelectMemberManage.getNoSelectedIDList();

            if (noSelectedIDList != null && noSelectedIDList.size() > 0) {

                ArrayList<String> SelectMemberList = new ArrayList<>();

                if (groupMemberList != null && groupMemberList.size() > 0) {
                    for (OrgStrMemberItemTmp item : groupMemberList) {
                        String clientID = item.getClientID();
                        if (!noSelectedIDList.contains(clientID)) {
                            // A member is selectable only if it is not in the no-selected list; if
                            // none is, the row is disabled below.
                            SelectMemberList.add(clientID);
                        }
                    }

                    if (SelectMemberList != null && SelectMemberList.size() > 0) {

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

            } else {
                if (groupMemberList != null && groupMemberList.size() > 0) {

                    tvSelectNum.setText("");
                    tvOk.setClickable(false);
                    tvOk.setBackgroundResource(R.drawable.bg_button_gray);

                    cbAllMember.setChecked(false);
                    isAllSelectMember = false;

                } else {
                    cbAllMember.setButtonDrawable(R.drawable.icon_cb_checked_no);
                    rlytAllMember.setClickable(false);
                }
            }

        }
    }

    /**
     * Starts the member load; the result returns on the main thread through the handler, which
     * also closes the loading dialog.
     */
    private void initData() {

        // 显示加载提示的对话框
        DialogTool.showLoadingDialog(SelectMemberFromGroupActivity.this, "加载中...", true);

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the department's members from the cache on an IO thread so the UI thread
                // is not blocked.
                ArrayList<OrgStrMemberItem> projectMemberList = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(projectDepartmentID, currentClientID, true);

                // If the activity is gone by the time the read ends, the result is dropped rather
                // than posted.
                if (handler == null || !isAlive()) {
                    return;
                }

                Message msg = Message.obtain();
                msg.obj = projectMemberList;
                msg.what = PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE;
                handler.sendMessage(msg);
            }
        });
    }

    private void initViewListener() {
        // 快速定位列表index
        sbaGroup.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                ArrayList<OrgStrMemberItemTmp> data = selectMemberFromGroupAdapter.getData();
                if (data != null && data.size() > 0) {

                    // A -1 position means no member starts with that letter.
                    int position = selectMemberFromGroupAdapter.getPositionForSection(s.charAt(0));

                    if (position != -1) {
                        boolean markMember = SelectMemberManage.isMarkMember();
                        ArrayList<OrgStrMemberItemTmp> adminData = selectMemberFromGroupAdapter.getAdminData();

                        if (memberChoiceType==0){
                            if (!markMember) {
                                // Adds 1 for the header row, and in the marked branch also the
                                // admin rows count. Example: section position 3 with 2 admins
                                // selects row 6.
                                lvGroupMember.setSelection(position + 1);
                            } else {
                                lvGroupMember.setSelection(position + 1 + adminData.size());
                            }
                        }else {
                            if (!markMember) {
                                lvGroupMember.setSelection(position + 1);
                            } else {
                                lvGroupMember.setSelection(position + 1 + adminData.size());
                            }
                        }



                    } else if (Constant.RETRIEVE_ARROW.equals(s)) {
                        lvGroupMember.setSelection(0);

                    }
                }
            }
        });
        etGroupSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                String searchStr = etGroupSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    // 本地搜索
                    if (projectMemberList != null && projectMemberList.size() > 0) {

                        ArrayList<OrgStrMemberItemTmp> searchedList = LocalGroupSearch.search(searchStr, projectMemberList);
                        setDataToUI(searchedList);
                        // Runs after setDataToUI, which in multi mode makes the select-all row
                        // visible again, so search results never show it.
                        rlytAllMember.setVisibility(View.GONE);

                        if (searchedList == null || searchedList.size() == 0) {
                            ToastUtils.showShort("对不起，没有您要搜索的数据");
                        }
                    }
                } else {
                    ToastUtils.showShort("请输入搜索内容");
                }
            }
        });
        etGroupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box restores the full list, which in multi mode shows the
                // select-all row again.
                if (s.length() == 0 && projectMemberList != null) {
                    setDataToUI(projectMemberList);
                }
            }
        });
    }

    public static final int PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE = 1;
    /**
     * The handler is created when the activity is built, so it delivers on the main thread that
     * builds activities, where the views can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE:
                    ArrayList<OrgStrMemberItem> memberList = (ArrayList<OrgStrMemberItem>) msg.obj;
                    // Replaced on every load; if the cache gives nothing, the list stays empty and
                    // setDataToUI is not called, so the empty header and footer remain unset.
                    projectMemberList = new ArrayList<>();
                    if (memberList != null && memberList.size() > 0) {
                        for (OrgStrMemberItem item : memberList) {
                            OrgStrMemberItemTmp memberItemTmp = transformMember(item);
                            String clientID = memberItemTmp.getClientID();
                            // Members in the remove list are never shown; inactive members
                            // (isActive other than 1) are kept only when SelectMemberManage allows
                            // them.
                            if (!SelectMemberManage.getRemoveIDList().contains(clientID)){
                                if (SelectMemberManage.isHasActive()) {
                                    projectMemberList.add(memberItemTmp);
                                } else {
                                    if (memberItemTmp.getIsActive() == 1) {
                                        projectMemberList.add(memberItemTmp);
                                    }
                                }
                            }

                        }

                        setDataToUI(projectMemberList);
                    }
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Handles the select-all header and OK; both the header listener (set in setDataToUI) and the
     * OK listener (set in setViewStatus) route here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_all_member:
                // When all are selected, a click removes only the selectable members of this list
                // from the shared selection, so IDs picked elsewhere stay.
                if (isAllSelectMember) {
                    ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
                    if (selectedIDList != null && selectedIDList.size() > 0   && allSelectMemberList != null && allSelectMemberList.size() > 0) {

                        for (int i = 0; i < allSelectMemberList.size(); i++) {
                            String memberID = allSelectMemberList.get(i);
                            if (selectedIDList.contains(memberID)) {
                                selectedIDList.remove(memberID);
                            }
                        }
                    }
                    // The changed list is written back, sent to the adapter and then re-applied by
                    // setViewStatus, which rebuilds allSelectMemberList and the box state.
                    SelectMemberManage.setSelectedIDList(selectedIDList);
                    selectMemberFromGroupAdapter.setAllSelectMember(selectedIDList);
                    setViewStatus(selectedIDList);

                } else {
                    ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
                    if (selectedIDList != null && selectedIDList.size() > 0) {
                        // Adds each selectable member missing from the existing selection,
                        // skipping ones already there so no ID is duplicated.
                        if (allSelectMemberList != null && allSelectMemberList.size() > 0) {

                            for (int i = 0; i < allSelectMemberList.size(); i++) {
                                String memberID = allSelectMemberList.get(i);
                                if (!selectedIDList.contains(memberID)) {
                                    selectedIDList.add(memberID);
                                }
                            }
                        }
                    } else {
                        // With no selection yet, the selectable set is built from the shown rows
                        // here, since allSelectMemberList has not been computed yet.
                        selectedIDList = new ArrayList<>();
                        ArrayList<OrgStrMemberItemTmp> data = selectMemberFromGroupAdapter.getData();
                        if (data != null && data.size() > 0) {
                            for (OrgStrMemberItemTmp item : data) {
                                String clientID = item.getClientID();
                                ArrayList<String> noSelectedIDList = SelectMemberManage.getNoSelectedIDList();
                                if (noSelectedIDList != null && noSelectedIDList.size() > 0) {
                                    if (!noSelectedIDList.contains(clientID)) {
                                        selectedIDList.add(clientID);
                                    }
                                } else {
                                    selectedIDList.add(clientID);
                                }
                            }
                        }
                    }

                    SelectMemberManage.setSelectedIDList(selectedIDList);
                    selectMemberFromGroupAdapter.setAllSelectMember(selectedIDList);
                    setViewStatus(selectedIDList);
                }
                break;
            case R.id.tv_ok:
                // The selection is left in SelectMemberManage; the caller gets only RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onItemClickCallBack(int position) {

        if (memberChoiceType==0){
            if (SelectMemberManage.isHasDialog()) {
                if (SelectMemberManage.getNoAdminType() == 5) {
                    // In mode 5, setDataToUI puts members only into the admin list and leaves the
                    // data list empty, so the tap must index the admin data.
                    setShowDialog(selectMemberFromGroupAdapter.getAdminData().get(position));

                } else {
                    setShowDialog(selectMemberFromGroupAdapter.getData().get(position));
                }
            } else {

                // Without a dialog, single mode stores the member and a one-ID selection, then
                // returns at once.
                OrgStrMemberItemTmp OrgStrMemberItemTmp = selectMemberFromGroupAdapter.getData().get(position);
                SelectMemberManage.setSelectSingleData(OrgStrMemberItemTmp);

                ArrayList<String> selectSingleIDList = new ArrayList<>();
                selectSingleIDList.add(OrgStrMemberItemTmp.getClientID());
                SelectMemberManage.setSelectedIDList(selectSingleIDList);

                setResult(RESULT_OK);
                finish();
            }

        }else {
            // In multi mode, the shared selection is read again here and the footer and select-all
            // row are refreshed.
            ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
            setViewStatus(selectedIDList);
        }




    }

    /**
     * Acts only for dialog type 1 with shared data; shareData is set only when type is non-empty,
     * so type is not null here. Any other case makes the tap do nothing.
     */
    private void setShowDialog(final OrgStrMemberItemTmp item) {
        if (SelectMemberManage.getDialogType() == 1) {
            if (!TextUtils.isEmpty(shareData)) {
                if (type.equals("userLevel")) {
                    userLevelSendMessage(item);
                }
            }
        }
    }

    /**
     * Reads the title from the shared JSON and asks for a remark in a dialog that cannot be
     * dismissed by cancel; confirming forwards the data to the tapped member.
     */
    private void userLevelSendMessage(OrgStrMemberItemTmp item) {
        SubUserLevel info = GsonUtils.parseJson(shareData, SubUserLevel.class);
        String title = info.getTitle();
        final String clientID = item.getClientID();
        final String userName = item.getUserName();
        ArrayList imgList = new ArrayList();
        imgList.add(item.getImg());
        new RemarkAlertDialog(this).builder()
                .setCancelable(false)
                .setImgList(imgList)
                .setName(userName)
                .setContent("[邀请]" + title)
                .setOnButtonClickListener(new RemarkAlertDialog.DialogOnClickListener() {
                    @Override
                    public void onClickListener(String remark) {
                        ForwardBean forwardBean = new ForwardBean();
                        forwardBean.setForwardtoName(userName);
                        forwardBean.setForwardToId(clientID);
                        forwardBean.setForwardingToType(0);
                        // An empty remark is sent as an empty leave message, never null.
                        if (!TextUtils.isEmpty(remark)) {
                            forwardBean.setForwardingLeaveMsg(remark);
                        } else {
                            forwardBean.setForwardingLeaveMsg("");
                        }
                        forwardBean.setForwardString("");
                        forwardBean.setForwardMsgId("");

                        MessageForwardHelper.getInstance().shareUserLevelMessage(shareData, forwardBean);
                        // Forwarding closes the screen without setResult, unlike the OK path.
                        finish();
                    }
                }).show();
    }


    /**
     * Builds what the list shows. When members are marked, noAdminType splits the input into admin
     * rows and member rows; then member rows get sort letters, are sorted and handed to the
     * adapter, and the mode-dependent footer is set.
     */
    private void setDataToUI(ArrayList<OrgStrMemberItemTmp> projectMemberList) {
        //设置数据
        ArrayList<OrgStrMemberItemTmp> orgStrMemberItemList = new ArrayList<>();
        boolean markMember = SelectMemberManage.isMarkMember();

        if (markMember) {

            ArrayList<OrgStrMemberItemTmp> adminList = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> adminLevel20List = new ArrayList<>();
            ArrayList<OrgStrMemberItemTmp> adminLevel10List = new ArrayList<>();

            ArrayList<OrgStrMemberItemTmp> orgStrAdminList = new ArrayList<>();

            for (OrgStrMemberItemTmp item : projectMemberList) {
                int adminLevel = item.getAdminLevel();

                int noAdminType = SelectMemberManage.getNoAdminType();
                // Example for type 3 with levels [0, 20, 10, 20]: admins become [20, 20, 10] and
                // members [0]. Type 5 keeps only levels 20 and 10, type 6 only level 0, and
                // unlisted types put everyone in the member rows.
                switch (noAdminType) {
                    case 1:
                        if (adminLevel == 20) {
                            adminLevel20List.add(item);
                        } else {
                            orgStrAdminList.add(item);
                        }
                        break;
                    case 2:
                        if (adminLevel == 10) {
                            adminLevel10List.add(item);
                        } else {
                            orgStrAdminList.add(item);
                        }
                        break;
                    case 3:
                        if (adminLevel == 20) {
                            adminLevel20List.add(item);
                        } else if (adminLevel == 10) {
                            adminLevel10List.add(item);
                        } else {
                            orgStrAdminList.add(item);
                        }
                        break;
                    case 5:

                        if (adminLevel == 20) {
                            adminLevel20List.add(item);
                        } else if (adminLevel == 10) {
                            adminLevel10List.add(item);
                        }
                        break;
                    case 6:

                        if (adminLevel == 0) {
                            orgStrAdminList.add(item);
                        }
                        break;
                    default:
                        orgStrAdminList.add(item);
                        break;
                }
            }

            // Level 20 admins are listed ahead of level 10 ones, whatever their input order.
            adminList.addAll(adminLevel20List);
            adminList.addAll(adminLevel10List);

            selectMemberFromGroupAdapter.setAdminData(adminList);
            orgStrMemberItemList.addAll(orgStrAdminList);
        } else {
            orgStrMemberItemList.addAll(projectMemberList);
        }

        ArrayList<OrgStrMemberItemTmp> memberList = new ArrayList<>();

        if (orgStrMemberItemList != null && orgStrMemberItemList.size() > 0) {
            for (int i = 0; i < orgStrMemberItemList.size(); i++) {

                OrgStrMemberItemTmp memberItem = orgStrMemberItemList.get(i);

                // A member is added only when characterParser exists; it is set in initView,
                // before any data arrives.
                if (characterParser != null) {
                    String name = memberItem.getUserName();
                    String pinyin = "#";
                    if (!TextUtils.isEmpty(name)) {
                        pinyin = characterParser.getSelling(name);
                        //设置拼音
                        String sortString = pinyin.substring(0, 1).toUpperCase();
                        // 正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            sortString = sortString.toUpperCase();
                        } else {
                            sortString = "#";
                        }
                        memberItem.setSortLetters(sortString);
                    } else {
                        memberItem.setSortLetters(pinyin);
                    }
                    memberList.add(memberItem);
                }
            }

            //按拼音排序
            Collections.sort(memberList, groupMemberComparatorBean);
        }
        selectMemberFromGroupAdapter.setData(memberList);

        // Only the first list shown for this department is cached and its ID recorded, so later
        // calls such as search results do not overwrite it.
        if (!SelectMemberManage.getJumpedGroupIDList().contains(projectDepartmentID)) {
            SelectMemberManage.setGroupMemberListData(memberList);
            SelectMemberManage.addToJumpedGroupIDList(projectDepartmentID);
        }

        if (memberChoiceType==0){
            rlytSelect.setVisibility(View.GONE);
            rlytAllMember.setVisibility(View.GONE);

        }else {
            rlytSelect.setVisibility(View.VISIBLE);
            rlytAllMember.setVisibility(View.VISIBLE);
            rlytAllMember.setOnClickListener(this);
            // The footer reflects the shared selection even after a search narrows the list.
            ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
            setViewStatus(selectedIDList);
        }
    }


    //隐藏输入法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN so that a single gesture hides the keyboard once; the event
        // is still passed on either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // True when focus is on an EditText and the touch falls outside it. Example: a field at
        // window (0, 100), 300×50; a touch at y 170 is below its bottom of 150, so focus is
        // cleared and the keyboard hidden.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on the edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // Clearing focus here, as well as hiding the keyboard, stops the field from
                // keeping the cursor.
                v.clearFocus();
                return true;
            }
        }
        // 焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no window to hide from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Copies the 13 listed fields into a new item; sort letters are not copied here but filled in
     * later by setDataToUI.
     */
    private OrgStrMemberItemTmp transformMember(OrgStrMemberItem member) {
        OrgStrMemberItemTmp memberItemTmp = new OrgStrMemberItemTmp();
        memberItemTmp.setImg(member.getImg());
        memberItemTmp.setUserName(member.getUserName());
        memberItemTmp.setClientID(member.getClientID());
        memberItemTmp.setAdminLevel(member.getAdminLevel());
        memberItemTmp.setDimission(member.getDimission());
        memberItemTmp.setEmail(member.getEmail());
        memberItemTmp.setManager(member.getManager());
        memberItemTmp.setIsActive(member.getIsActive());
        memberItemTmp.setJobNum(member.getJobNum());
        memberItemTmp.setLoginName(member.getLoginName());
        memberItemTmp.setPhoneNum(member.getPhoneNum());
        memberItemTmp.setPosition(member.getPosition());
        memberItemTmp.setRemark(member.getRemark());
        return memberItemTmp;
    }
}
