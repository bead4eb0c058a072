/*
 * Shows the current user's contacts as an alphabetised, searchable list for picking members,
 * either one at a time or many at once, with header rows that lead to organization, other-group
 * and group-chat pickers. initComponent wires the views, then fetches the contact list on an IO
 * thread and hands it back through handler, which keeps it in contactorListBean and renders it
 * with setDataToUI. setDataToUI filters out removed IDs, turns contacts into sortable member
 * items, lays out the header and pushes the items into both the adapter and SelectMemberManage,
 * the static store that every selection option is read from. Search narrows the stored list
 * locally and clearing the search text restores it. A child picker that returns RESULT_OK makes
 * this screen return RESULT_OK and close.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.content.Context;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.base.tools.LocalContactSearch;
import com.welvotor.mmlib.mmutils.NetUtil;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.SelectMemberFromContactAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberComparatorBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrContactorListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Implements OnClickItemCallBack for adapter row taps and View.OnClickListener for the header rows
 * and the confirm button, so all of them are routed to this activity.
 */
public class SelectMemberFromContactActivity extends SelectMemberBaseActivity implements OnClickItemCallBack, View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.et_contact_search)
    SearchEditText etContactSearch;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.sba_contacts)
    SideBar sbaContacts;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;

    private SelectMemberFromContactAdapter selectMemberFromContactAdapter;

    /**
     * Comparator that orders member items after their sort letters are set in setDataToUI.
     */
    private GroupMemberComparatorBean contactorComparatorBean;
    /**
     * Full contact list from the last successful fetch. Search results are rendered from it
     * without replacing it, so clearing the search or resuming redraws the complete list. It stays
     * null until the fetch arrives.
     */
    private OrgStrContactorListItem contactorListBean;
    private CharacterParser characterParser;
    /**
     * Client ID whose contacts are fetched, taken from SelectMemberManage in initBundle.
     */
    private String currentClientID;

    private View vLineShort;
    private LinearLayout llytMainGroup;
    private RelativeLayout rlytGroupItem;
    private LinearLayout llytOrganizationItem;
    private LinearLayout llytOrganizationLabourItem;
    private RelativeLayout rlytOtherGroupItem;
    private View lineLong, lineLabour;
    private TextView tvOrganizationName;
    private RelativeLayout rlytSelectGroupChat;

    private RoundedImageView rivMainGroupImg;
    private TextView tvGroupName;
    private Button btnMainGroupManage;
    private Button btnMainGroupInvite;
    private View labour_line;

    /**
     * Main groups from the last rendered list. onClick opens the first one, and the side-bar jump
     * uses whether the list is empty to pick the row offset.
     */
    private ArrayList<GroupListItem> mainGroupList;

    /**
     * Message.what value that the fetch thread uses to deliver the contact list to handler.
     */
    public static final int CONTACTOR_LIST_DATA_MESSAGE = 1;
    public static final int REQUEST_CODE_ORGANIZATION_MEMBER = 14506;
    public static final int REQUEST_CODE_GROUP_MEMBER = 14507;
    public static final int REQUEST_CODE_GROUP_CHAT = 14507;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread and lets the IO thread hand results to the UI.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case CONTACTOR_LIST_DATA_MESSAGE:
                    // The delivered list is kept before rendering so that search and onResume can
                    // reuse it.
                    contactorListBean = (OrgStrContactorListItem) message.obj;
                    setDataToUI(contactorListBean);
                    DialogTool.dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_member_from_contact);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Read here, before initComponent starts the fetch that uses it.
        currentClientID = SelectMemberManage.getCurrentClientID();
    }

    @Override
    public void initComponent() {
        // Views are set up first because initData's result is rendered into the header views and
        // the adapter; listeners are attached last.
        super.initComponent();
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        contactorComparatorBean = new GroupMemberComparatorBean();
        sbaContacts.setTextView(tvLetter);

        // The header block is inflated once, and its views are kept in fields so setDataToUI can
        // show, hide and fill them on every render.
        View inflate = View.inflate(this, R.layout.activity_contacts_head_item, null);
        rlytSelectGroupChat = (RelativeLayout) inflate.findViewById(R.id.rlyt_select_group_chat);
        llytMainGroup = (LinearLayout) inflate.findViewById(R.id.llyt_main_group);
        rlytGroupItem = (RelativeLayout) inflate.findViewById(R.id.rlyt_group_item);
        vLineShort = inflate.findViewById(R.id.v_line_short);
        labour_line = inflate.findViewById(R.id.labour_line);
        llytOrganizationItem = (LinearLayout) inflate.findViewById(R.id.llyt_organization_item);
        rlytOtherGroupItem = (RelativeLayout) inflate.findViewById(R.id.rlyt_other_group_item);
        rivMainGroupImg = (RoundedImageView) inflate.findViewById(R.id.riv_main_group_img);
        tvGroupName = (TextView) inflate.findViewById(R.id.tv_group_name);
        btnMainGroupManage = (Button) inflate.findViewById(R.id.btn_main_group_manage);
        btnMainGroupInvite = (Button) inflate.findViewById(R.id.btn_main_group_invite);
        lineLong = inflate.findViewById(R.id.v_line_long);
        llytOrganizationLabourItem = (LinearLayout) inflate.findViewById(R.id.llyt_organization_labour_item);
        lineLabour = inflate.findViewById(R.id.line_labour);
        tvOrganizationName = (TextView) inflate.findViewById(R.id.tv_organization_Name);
        // The header is added before setAdapter, which older Android releases require. It occupies
        // list position 0, so adapter rows start at list position 1.
        lvContacts.addHeaderView(inflate);
        selectMemberFromContactAdapter = new SelectMemberFromContactAdapter(this);
        selectMemberFromContactAdapter.setOnItemClickListener(this);
        lvContacts.setAdapter(selectMemberFromContactAdapter);
        selectMemberFromContactAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // Without a network connection nothing is fetched and the list stays empty, because
        // contactorListBean remains null.
        boolean isHasNet = NetUtil.isHasNet(this);
        if (isHasNet) {
            obtainContacterList();
        }
    }

    private void initViewListener() {
        /**
         * 侧边栏右移到指定字母的位置,自己封装的SideBar控件
         */
        sbaContacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                // When there is no data yet, before the fetch or after an empty search, there is
                // nothing to jump to.
                ArrayList<OrgStrMemberItemTmp> memberList = selectMemberFromContactAdapter.getData();
                if (memberList == null || memberList.size() <= 0) {
                    return;
                }
                // getPositionForSection returns the adapter index of the first row under that
                // letter, or -1 when no row has it.
                int position = selectMemberFromContactAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // List positions include the header row, so the adapter index is shifted by
                    // one; in multi-choice mode the shift applies only when a main group is
                    // present. Example: the first 'M' row at adapter index 4, with a main group,
                    // gives list position 5.
                    if (SelectMemberManage.getContactChoiceType() == 0) {
                        lvContacts.setSelection(position + 1);
                    } else {
                        if (mainGroupList == null || mainGroupList.size() <= 0) {
                            lvContacts.setSelection(position);
                        } else {
                            lvContacts.setSelection(position + 1);
                        }
                    }
                } else {
                    // A letter that has no rows scrolls nowhere, except the RETRIEVE_ARROW entry,
                    // which jumps to the top of the list, header included.
                    if (Constant.RETRIEVE_ARROW.equals(letter)) {
                        lvContacts.setSelection(0);
                    }
                }
            }
        });

        /**
         * 搜索按钮监听事件
         */
        etContactSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {

            @Override
            public void onSearchClick(View v) {
                String content = etContactSearch.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入搜索内容");
                } else {
                    // The search always runs over the full fetched list, not the one on screen, so
                    // two searches in a row don't narrow each other.
                    if (contactorListBean != null) {
                        ArrayList<ContactorItem> contactList = contactorListBean.getContactList();
                        if (contactList != null && contactList.size() > 0) {
                            ArrayList<ContactorItem> currentSearch = LocalContactSearch.search(content, contactList);
                            // The result is wrapped in a new item that carries only the contact
                            // list, then rendered like a normal fetch, including the removed-ID
                            // filtering and the letter sorting.
                            OrgStrContactorListItem currentItem = new OrgStrContactorListItem();
                            currentItem.setContactList(currentSearch);
                            setDataToUI(currentItem);
                            if (currentSearch == null || currentSearch.size() == 0) {
                                ToastUtils.showShort("对不起，没有您要搜索的数据");
                            }
                        } else {
                            ToastUtils.showShort("暂无联系人可以搜索");
                        }
                    } else {
                        ToastUtils.showShort("暂无联系人可以搜索");
                    }
                }
            }
        });

        etContactSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptying the field restores the full list; partial edits leave the last
                // search result on screen until the search button is pressed.
                int length = s.length();
                if (length == 0) {
                    setDataToUI(contactorListBean);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the stored list so that removals and selection counts in SelectMemberManage
        // show after returning from another screen. It does nothing before the first fetch
        // completes.
        setDataToUI(contactorListBean);
    }

    @Override
    public void onItemClickCallBack(int position) {
        //单选
        if (SelectMemberManage.getContactChoiceType() == 0) {
            ArrayList<OrgStrMemberItemTmp> memberItemList = selectMemberFromContactAdapter.getData();
            // position is an adapter index that matches the list given to the adapter in
            // setDataToUI.
            OrgStrMemberItemTmp currentItem = memberItemList.get(position);
            int fromLabour = SelectMemberManage.getFromLabour();
            // When picking for labour, members at admin level 20 are refused with the configured
            // toast instead of being selected, if that toast is turned on.
            if (fromLabour == 1 && currentItem.getAdminLevel() == 20 && SelectMemberManage.isIsSelectAdminToast()) {
                Toast.makeText(this, SelectMemberManage.getSelectAdminToastText(), Toast.LENGTH_SHORT).show();
                return;
            }
            //判断所选的条目是否可以点击
            boolean isClickEnble = isClickItemEnble(currentItem.getAdminLevel());
            if (isClickEnble) {
                // The choice is handed back through SelectMemberManage, not through a result
                // Intent; RESULT_OK only signals that a choice exists.
                SelectMemberManage.setSelectSingleData(currentItem);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            //多选
            setStatusView(tvSelectNum, tvOk);
        }
    }

    /**
     * 获取所选的条目是否可以点击
     *
     * @param adminLevel 条目的权限级别
     * @return true 可以点击  false 不可以点击
     */
    private boolean isClickItemEnble(int adminLevel) {
        // Type 1 blocks level 20 only, type 3 blocks levels 20 and 10, and any other type allows
        // every level. Example: type 3 with level 10 returns false, while type 1 with level 10
        // returns true.
        int noAdminType = SelectMemberManage.getNoAdminType();
        if (noAdminType == 1) {
            return adminLevel != 20;
        } else if (noAdminType == 3) {
            if (adminLevel == 20) {
                return false;
            }
            if (adminLevel == 10) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据数据缓存的集合来控制提交按钮的状态
     */
    private void setViewStatus() {
        ArrayList<String> selectedIDList = SelectMemberManage.getSelectedIDList();
        ArrayList<String> subDepIdList = SelectMemberManage.getSubDepIdList();
        Map<String, ArrayList<OrgStrMemberItemTmp>> subDepMemberMap = SelectMemberManage.getSubDepMemberMap();
        // Members of the selected sub-departments are summed over all map entries; a null or empty
        // list adds nothing.
        int selectedMemberNum = 0;
        for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> depMemberMap : subDepMemberMap.entrySet()) {
            ArrayList<OrgStrMemberItemTmp> depMemberList = depMemberMap.getValue();
            if (depMemberList != null && depMemberList.size() > 0) {
                selectedMemberNum += depMemberList.size();
            }
        }
        int selectedDepNum = (subDepIdList != null && subDepIdList.size() > 0) ? subDepIdList.size() : 0;

        // The confirm button is enabled when at least one member ID or one department is selected.
        // Example: 3 selected IDs, department lists of 2 and 4 members and 1 department ID show 9
        // people and 1 department. With no IDs and no departments the text is cleared and the
        // button is greyed.
        if (selectedIDList != null && selectedIDList.size() > 0) {
            if (selectedDepNum == 0) {
                tvSelectNum.setText(String.valueOf(selectedIDList.size()) + "人");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(SelectMemberFromContactActivity.this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            } else {
                tvSelectNum.setText(String.valueOf(selectedIDList.size() + selectedMemberNum) + "人" + "（部门" + String.valueOf(selectedDepNum) + "个）");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(SelectMemberFromContactActivity.this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        } else {
            if (selectedDepNum == 0) {
                tvSelectNum.setText("");
                tvOk.setClickable(false);
                tvOk.setBackgroundResource(R.drawable.bg_button_gray);
            } else {
                tvSelectNum.setText(String.valueOf(selectedMemberNum) + "人" + "（部门" + String.valueOf(selectedDepNum) + "个）");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(SelectMemberFromContactActivity.this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_other_group_item:
                IntentUtils.showActivityForResult(this, SelectOtherGroupActivity.class, REQUEST_CODE_GROUP_MEMBER);
                break;
            case R.id.rlyt_select_group_chat:
                SelectGroupChatActivity.callActivity(this, 1);
                break;
            case R.id.llyt_organization_item:
            case R.id.llyt_organization_labour_item:
                if (mainGroupList != null && mainGroupList.size() > 0) {
                    GroupListItem groupListItem = mainGroupList.get(0);
                    String groupID = groupListItem.getGroupID();
                    // A non-zero jump type opens the organization picker with
                    // REQUEST_CODE_ORGANIZATION_MEMBER, otherwise with REQUEST_CODE_GROUP_MEMBER.
                    // onActivityResult treats both the same way.
                    int currentRequestCode = SelectMemberManage.getJumpType() != 0 ? REQUEST_CODE_ORGANIZATION_MEMBER : REQUEST_CODE_GROUP_MEMBER;
                    SelectMemberManage.setProjectDepartmentID(groupID);
                    int companyType = groupListItem.getCompanyType();
                    String title = "";
                    // The labour flag is reset on every tap so that an earlier labour choice
                    // doesn't carry over into the plain organization entry.
                    SelectMemberManage.setLabour(0);
                    // Company type 0 takes a fixed title resource and, for the labour row, sets
                    // the labour flag; other types use the group's own name as the title.
                    if (companyType == 0) {
                        if (view.getId() == R.id.llyt_organization_labour_item) {
                            SelectMemberManage.setLabour(1);
                            title = getString(R.string.text_team_labour);
                        } else {
                            title = getString(R.string.text_team_project);
                        }
                    } else {
                        title = groupListItem.getGroupName();
                    }
                    SelectMemberManage.setDepartmentID(groupID);
                    SelectMemberManage.setCompanyType(companyType);
                    // The chosen title travels as the groupName extra, while the department and
                    // company type go through SelectMemberManage.
                    IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, currentRequestCode, "groupName", title);
                }
                break;
            case R.id.tv_ok:
                //点击提交
                sureHandler();
                break;
        }
    }

    /**
     * 获取用户的联系人的列表
     */
    private void obtainContacterList() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The request runs on the IO executor, and results come back to the main thread either
        // through handler or through runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final OrgStrContactorListItem contactorListItem = OrganizationalStructureRequestManage.getInstance().getContactorList(currentClientID);
                // If the activity is no longer alive, the result is dropped and nothing touches
                // the UI.
                if (!isAlive()) {
                    return;
                }
                if (contactorListItem != null) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.obj = contactorListItem;
                    msg.what = SelectMemberFromContactActivity.CONTACTOR_LIST_DATA_MESSAGE;
                    handler.sendMessage(msg);
                } else {
                    // A null result counts as a failed request: the loading dialog is closed and
                    // the error logged, and the list is left as it was.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            XLog.e("联系人列表的网络请求失败");
                        }
                    });
                }
            }
        });
    }

    private void setDataToUI(OrgStrContactorListItem contactorListItem) {
        // A null list leaves the screen untouched, which is what happens on resume before the
        // first fetch.
        if (contactorListItem != null) {
            ArrayList<ContactorItem> contactList = contactorListItem.getContactList();
            ArrayList<OrgStrMemberItemTmp> orgMemberList = new ArrayList<>();
            if (contactList != null && contactList.size() > 0) {
                ArrayList<String> removeIDList = SelectMemberManage.getRemoveIDList();
                for (ContactorItem contactorItem : contactList) {
                    // IDs in the remove list are left out entirely. The remove list is read
                    // without a null check, so SelectMemberManage must supply a non-null list
                    // whenever there are contacts.
                    if (!removeIDList.contains(contactorItem.getClientID())) {
                        OrgStrMemberItemTmp orgMemberItemTmp = transformMember(contactorItem);
                        if (null == characterParser) {
                            continue;
                        }
                        String name = orgMemberItemTmp.getUserName();
                        // The sort letter is the upper-cased first pinyin character when it is A
                        // to Z, and '#' otherwise or when the name is empty. Example: pinyin
                        // starting with 'w' gives 'W', and pinyin starting with a digit gives '#'.
                        String str = "#";
                        if (!TextUtils.isEmpty(name)) {
                            String pinyin = characterParser.getSelling(name);
                            String sortString = pinyin.substring(0, 1).toUpperCase();
                            // 正则表达式，判断首字母是否是英文字母
                            if (sortString.matches("[A-Z]")) {
                                str = sortString.toUpperCase();
                            }
                        } else {
                            str = "#";
                        }
                        orgMemberItemTmp.setSortLetters(str);
                        orgMemberList.add(orgMemberItemTmp);
                    }
                }
                // Sorting happens only when there were contacts; an empty or null contact list
                // renders an empty adapter.
                Collections.sort(orgMemberList, this.contactorComparatorBean);
            }

            mainGroupList = contactorListItem.getMainGroupList();
            // The main-group block shows only when the list carries main groups, and only the
            // first group supplies its name, image and organization row.
            if (mainGroupList != null && mainGroupList.size() > 0) {
                llytMainGroup.setVisibility(View.VISIBLE);
                vLineShort.setVisibility(View.GONE);
                int companyType = mainGroupList.get(0).getCompanyType();

                llytOrganizationItem.setVisibility(View.VISIBLE);
                // Company type 0 shows the project-team label and, when
                // VersionUIConfig.isUseLabour is set, the labour row and its divider. Other types
                // show a fixed organization-structure label and hide only the labour divider.
                if (companyType == 0) {
                    tvOrganizationName.setText(R.string.text_team_project);
                    vLineShort.setVisibility(View.VISIBLE);
                    if (VersionUIConfig.isUseLabour) {
                        llytOrganizationLabourItem.setVisibility(View.VISIBLE);
                        labour_line.setVisibility(View.VISIBLE);
                    } else {
                        llytOrganizationLabourItem.setVisibility(View.GONE);
                        labour_line.setVisibility(View.GONE);
                    }
                } else {
                    tvOrganizationName.setText("组织架构");
                    vLineShort.setVisibility(View.VISIBLE);
                    labour_line.setVisibility(View.GONE);
                }
                btnMainGroupManage.setVisibility(View.GONE);
                btnMainGroupInvite.setVisibility(View.GONE);
                // These rows get click listeners only in this branch, so without a main group they
                // never send clicks to this activity.
                rlytOtherGroupItem.setOnClickListener(this);
                llytOrganizationItem.setOnClickListener(this);
                llytOrganizationLabourItem.setOnClickListener(this);

                String orgName = mainGroupList.get(0).getGroupName();
                String orgImg = mainGroupList.get(0).getGroupImg();
                tvGroupName.setText(orgName);
                ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(orgImg), rivMainGroupImg, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_project_department_default, R.drawable
                        .bg_image_loading));
            } else {
                llytMainGroup.setVisibility(View.GONE);
            }

            // The group-chat row depends on a SelectMemberManage option and does not depend on the
            // main-group block.
            if (SelectMemberManage.isHasGroupChat()) {
                rlytSelectGroupChat.setVisibility(View.VISIBLE);
                rlytSelectGroupChat.setOnClickListener(this);
            } else {
                rlytSelectGroupChat.setVisibility(View.GONE);
            }
            // The rendered items are stored in SelectMemberManage as well as in the adapter.
            SelectMemberManage.setContactListData(orgMemberList);
            selectMemberFromContactAdapter.setData(orgMemberList);


            // Single selection hides the bottom bar; multi-selection shows it and refreshes the
            // selected count.
            if (SelectMemberManage.getContactChoiceType() == 0) {
                rlytSelect.setVisibility(View.GONE);
            } else {
                rlytSelect.setVisibility(View.VISIBLE);
                setStatusView(tvSelectNum, tvOk);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Any child picker that returns RESULT_OK ends this screen with RESULT_OK too, whatever
        // the request code.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 根据触摸的位置，决定是否隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so the touch
        // still reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText is handled; any other focused view, or no focus, leaves the
        // keyboard as it is.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: for
            // an EditText at (20, 100) sized 300 by 40, a touch at (50, 120) keeps the keyboard,
            // while a touch at (50, 200) clears focus.
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                v.clearFocus();
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token means the view is not attached to a window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected View getHeaderView() {
        // Returns no header to the base class, because this activity adds its own list header in
        // initView.
        return null;
    }

    /**
     * Contacts carry only an image, name, client ID and login name, so the member item gets those
     * plus fixed defaults: admin level 0, not resigned, active, no manager flag and empty contact
     * fields. Admin level 0 passes every isClickItemEnble rule.
     */
    private OrgStrMemberItemTmp transformMember(ContactorItem contactorItem) {
        OrgStrMemberItemTmp contactorMember = new OrgStrMemberItemTmp();
        contactorMember.setImg(contactorItem.getImg());
        contactorMember.setUserName(contactorItem.getUserName());
        contactorMember.setClientID(contactorItem.getClientID());
        contactorMember.setLoginName(contactorItem.getLoginName());

        contactorMember.setAdminLevel(0);  //管理员级别
        contactorMember.setDimission(0);//是否离职 0未离职
        contactorMember.setEmail("");          //邮箱
        contactorMember.setManager(0);         //是否是管理员
        contactorMember.setIsActive(1);        //是否激活账户     1已激活
        contactorMember.setJobNum("");          //工号
        contactorMember.setPhoneNum("");        //手机号
        contactorMember.setPosition("");        //岗位
        contactorMember.setRemark("");          //备注
        return contactorMember;
    }

}
