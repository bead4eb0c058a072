/*
 * Lets the user pick one group-chat member to hand the group-owner role to. initBundle reads the
 * user, conversation, department and group details, then getGroupMemberList loads members and the
 * department on a background executor, leaving out the current admin. Results return to the main
 * thread through handler, whose messages run initData to give each member a sort letter, sort them
 * and fill the adapter. The side bar jumps through the full list, and the search box swaps in
 * filtered results. Tapping a member asks for confirmation, then changeGroupAdmin sends the change
 * in the background and closes or refreshes related screens.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.SingleSelectMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.bean.MemberComparatorBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * @description 选择群成员界面
 */

public class SingleSelectMemberActivity extends BaseExtActivity implements View.OnClickListener,OnClickItemCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_add_member)
    ImageButton ibtnAddMember;
    @BindView(R.id.et_group_chat_search)
    SearchEditText etGroupChatSearch;
    @BindView(R.id.tv_jump_organization)
    TextView tvJumpOrganization;
    @BindView(R.id.rlv_full_chat_member)
    RecyclerView rlvFullChatMember;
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
    /**
     * Needed by initData; while it is null, that loop adds no members to the sorted list.
     */
    private CharacterParser characterParser;
    private MemberComparatorBean memberComparatorBean;
    private String currentClientID;
    private LinearLayoutManager layoutManager;
    private SingleSelectMemberAdapter singleSelectMemberAdapter;
    private String conversationID;
    private String projectDepartmentID;
    /**
     * Written by the background task in getGroupMemberList and read on the main thread when the
     * organization link is tapped.
     */
    private ProjectDepartmentItem departmentProjectItemInfo;
    /**
     * Rebuilt on every initData run and null until the first one, which is why the side bar
     * listener checks it before scrolling.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberSortList;
    /**
     * The full sorted list the adapter shows in mode 0 and the source every search filters. It is
     * cleared and refilled rather than replaced, so the same list object is handed to the adapter
     * each time.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouMemberList = new ArrayList<>();
    /**
     * Created during construction on the main thread, so its messages and posted runnables run
     * there. Any message, whatever its what value, reruns initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initData();
        }
    };
    /**
     * Members other than the admin, appended by the background task; nothing here clears it, so
     * each initData run works on everything gathered so far.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> grouChatAllMemberList = new ArrayList<>();
    private String groupAdminID;
    private AllGroupChatItem groupChatDetailBean;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_member);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        /**
         * 初始化view
         */
        initView();

        /**
         * 初始化view监听
         */
        initViewListener();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        /**
         * 当前用户的id
         */
        currentClientID = bundle.getString("currentClientID");
        /**
         * 当前群聊的id
         */
        conversationID = bundle.getString("conversationID");
        /**
         * 点击项目信息所在部门的id
         */
        projectDepartmentID = bundle.getString("projectDepartmentID");

        /**
         * 群聊详情
         */
        groupChatDetailBean = (AllGroupChatItem) bundle.getSerializable("groupChatDetailBean");

        /**
         * 管理员
         */
        groupAdminID = groupChatDetailBean.getGroupAdminID();
        // Started last so conversationID, currentClientID, projectDepartmentID and groupAdminID
        // are all set before the background task reads them.
        getGroupMemberList();
    }

    private void getGroupMemberList() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<OrgStrMemberItem> allGroupChatMemberList = OrgStrCacheManage.getInstance().
                        getAllGroupChatMemberList(conversationID, currentClientID, false);

                departmentProjectItemInfo = OrgStrCacheManage.getInstance().
                        getDepartmentProjectItemInfo(projectDepartmentID, currentClientID, true);

                // Stops here when isAlive reports false, so nothing is posted to a screen that is
                // going away.
                if (!isAlive())
                    return;
                if (departmentProjectItemInfo != null && handler != null) {
                    // Posted to the main thread because the view text cannot be set from the
                    // executor thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tvJumpOrganization.setText("查看“" + departmentProjectItemInfo.getGroupName() + "”的组织架构");
                        }
                    });
                }
                if (allGroupChatMemberList != null){

                    for (OrgStrMemberItem orgStrMemberItem :allGroupChatMemberList){
                        // The current admin is left out, so the list holds only members who could
                        // become the new owner.
                        if(!orgStrMemberItem.getClientID().equals(groupAdminID)){
                            OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean = new OrgStrGetGrouChatAllMemberListResponseBean();
                            orgStrGetGrouChatAllMemberListResponseBean.setUserName(orgStrMemberItem.getUserName());
                            orgStrGetGrouChatAllMemberListResponseBean.setPosition(orgStrMemberItem.getPosition());
                            orgStrGetGrouChatAllMemberListResponseBean.setIsActive(orgStrMemberItem.getIsActive());
                            orgStrGetGrouChatAllMemberListResponseBean.setImg(orgStrMemberItem.getImg());
                            orgStrGetGrouChatAllMemberListResponseBean.setClientID(orgStrMemberItem.getClientID());
                            grouChatAllMemberList.add(orgStrGetGrouChatAllMemberListResponseBean);
                        }
                        // Sent after every member, the admin included, so initData can run several
                        // times, each run re-sorting the whole list gathered so far; an empty
                        // member list sends no message and the adapter stays empty.
                        handler.sendEmptyMessage(0);
                    }

                }
            }
        });
    }

    private void initView() {
        //标题
        tvTitle.setText("转让群主");
        characterParser = CharacterParser.getInstance();
        memberComparatorBean = new MemberComparatorBean();
        // The side bar shows the letter being touched in tvLetter.
        sbaContacts.setTextView(tvLetter);
        ibtnAddMember.setVisibility(View.GONE);
        // Made visible now; its text is filled in once the department has loaded.
        tvJumpOrganization.setVisibility(View.VISIBLE);

        layoutManager = new LinearLayoutManager(this);
        rlvFullChatMember.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvFullChatMember.setHasFixedSize(true);
        rlvFullChatMember.setItemAnimator(new DefaultItemAnimator());
        // Item taps come back to onItemClickCallBack through this activity.
        singleSelectMemberAdapter = new SingleSelectMemberAdapter(this);
        singleSelectMemberAdapter.setOnItemClickListener(this);
        rlvFullChatMember.setAdapter(singleSelectMemberAdapter);
        singleSelectMemberAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // A fresh list on each run, so earlier runs leave no duplicates behind.
        grouChatAllMemberSortList = new ArrayList<OrgStrGetGrouChatAllMemberListResponseBean>();
        if (grouChatAllMemberList != null && grouChatAllMemberList.size() > 0){
            for (int i = 0; i < grouChatAllMemberList.size(); i++) {
                if (characterParser != null) {
                    String sortString="";
                    String fLetter ="";
                    String name = grouChatAllMemberList.get(i).getUserName();
                    if(!TextUtils.isEmpty(name)){
                        // Only the first character of the getSelling result is kept. For an empty
                        // or null name both strings stay empty, and the check below then gives
                        // "#".
                        fLetter = characterParser.getSelling(name).substring(0, 1);
                        sortString = fLetter.toUpperCase();
                    }

                    // Example: a first character "m" becomes "M" and matches, so the letter is
                    // "M"; a first character "3" stays "3", fails the A–Z pattern and gets "#".
                    if (sortString.matches("[A-Z]")) {
                        grouChatAllMemberList.get(i).setSortLetters(sortString.toUpperCase());
                    } else {
                        grouChatAllMemberList.get(i).setSortLetters("#");
                    }
                    grouChatAllMemberSortList.add(grouChatAllMemberList.get(i));
                }
            }
            // Sorting happens after the loop, so every item already carries its sort letter.
            Collections.sort(grouChatAllMemberSortList, memberComparatorBean);
        }
        grouMemberList.clear();
        grouMemberList.addAll(grouChatAllMemberSortList);
        // Mode 0 marks the full list; the side bar only scrolls in this mode.
        singleSelectMemberAdapter.setData(grouMemberList, 0);
    }

    private void initViewListener() {
        tvJumpOrganization.setOnClickListener(this);
        sbaContacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Ignored while search results are shown (mode 1) or before any data has loaded. A
                // position of -1 means no member is under that letter; only the RETRIEVE_ARROW
                // entry then scrolls to the top, and other missing letters leave the list where it
                // is.
                if(singleSelectMemberAdapter.getDataType()==0 && grouChatAllMemberSortList!=null && grouChatAllMemberSortList.size()>0){
                    int position = singleSelectMemberAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    } else {
                        if(Constant.RETRIEVE_ARROW.equals(s)){
                            layoutManager.scrollToPositionWithOffset(0,0);
                        }
                    }
                }
            }
        });

        etGroupChatSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Runs when the search action of SearchEditText is triggered; an empty or
                // all-space query only shows a toast.
                String searchMember = etGroupChatSearch.getText().toString().trim();
                if (TextUtils.isEmpty(searchMember)) {
                    ToastUtils.showShort("请输入群成员名称");
                }else{
                    if (grouMemberList != null && grouMemberList.size() > 0) {
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchMemberList = new ArrayList<OrgStrGetGrouChatAllMemberListResponseBean>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean : grouMemberList) {
                            String userName = orgStrGetGrouChatAllMemberListResponseBean.getUserName();
                            // A case-sensitive substring match: searching "Li" finds "Li Ming" but
                            // not "li ming".
                            if (userName.contains(searchMember) || userName.equals(searchMember)) {
                                searchMemberList.add(orgStrGetGrouChatAllMemberListResponseBean);
                            }
                        }
                        // Mode 1 shows only the matches and stops the side bar from scrolling.
                        singleSelectMemberAdapter.setData(searchMemberList,1);
                    } else {
                        // Reached when the full list is still empty, for example before the first
                        // load finishes.
                        ToastUtils.showShort("没有您要搜索的成员");
                    }
                }
            }
        });

        etGroupChatSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters live as the user types, and an empty box restores the full list in mode
                // 0. A box holding only spaces trims to "", which every name contains, so all
                // members appear but in mode 1.
                if (s.length() > 0) {
                    String searchMember = s.toString().trim();
                    if (grouMemberList != null && grouMemberList.size() > 0) {
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchMemberList = new ArrayList<OrgStrGetGrouChatAllMemberListResponseBean>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean : grouMemberList) {
                            String userName = orgStrGetGrouChatAllMemberListResponseBean.getUserName();
                            if (userName.contains(searchMember) || userName.equals(searchMember)) {
                                searchMemberList.add(orgStrGetGrouChatAllMemberListResponseBean);
                            }
                        }
                        singleSelectMemberAdapter.setData(searchMemberList,1);
                    }
                } else {
                    singleSelectMemberAdapter.setData(grouMemberList,0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            // Opens the organization screen for the department, passing the ids from initBundle.
            case R.id.tv_jump_organization:
                bundle = new Bundle();
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                // This reads the department loaded in the background, so a tap before that load
                // finishes, or after it returned null, does nothing.
                if (departmentProjectItemInfo == null)
                    break;
                // Passes the department admin level and a one-item branch name list holding the
                // department name, the same name also sent as projectDepartmentName.
                bundle.putInt("adminLevel", departmentProjectItemInfo.getAdminLevel());
                ArrayList<String> branchAllNameList = new ArrayList<String>();
                branchAllNameList.add(departmentProjectItemInfo.getGroupName());
                bundle.putSerializable("branchAllNameList", branchAllNameList);
                bundle.putString("projectDepartmentName", departmentProjectItemInfo.getGroupName());
                IntentUtils.showActivity(this, OrganizationShowActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        // The position indexes the adapter's current data, which may be search results, so the
        // member is read from the adapter and not from grouMemberList.
        OrgStrGetGrouChatAllMemberListResponseBean orgStrGetGrouChatAllMemberListResponseBean = singleSelectMemberAdapter.getData().get(position);
        final String clientName = orgStrGetGrouChatAllMemberListResponseBean.getUserName();
        final String clientID = orgStrGetGrouChatAllMemberListResponseBean.getClientID();
        // Only the confirm button triggers the transfer; the cancel handler is empty.
        new AlertDialog(this).builder().setTitle("提示").setMsg("确定将群主转让给：" + clientName).setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeGroupAdmin(clientID, clientName);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void changeGroupAdmin(final String clientID, final String userName) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // The reply is only checked for null here; a null reply ends the task with no
                // message to the user.
                Object inviteCarryBean = OrganizationalStructureRequestManage.getInstance().
                        changeGroupAdmin(currentClientID, conversationID, clientID);

                if (inviteCarryBean == null)
                    return;

                if (!isAlive())
                    return;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("已将群主转让给：" + userName);
                            // Both screens are looked up in ActivityStack and are null when not
                            // open, hence the checks below.
                            GroupChatManageActivity groupChatManageActivity = (GroupChatManageActivity) ActivityStack.getInstance().getActivityByClass(GroupChatManageActivity.class);
                            final  FullChatDetailActivity fullChatDetailActivity = (FullChatDetailActivity) ActivityStack.getInstance().getActivityByClass(FullChatDetailActivity.class);
                            if(groupChatManageActivity!=null){
                                groupChatManageActivity.finish();
                            }

                            if(fullChatDetailActivity!=null){
                                // Reloads the chat detail screen so it reflects the new owner.
                                fullChatDetailActivity.initData();
                            }
                            // Finishes last, after the other screens have been handled.
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down can hide the keyboard, so moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Example: a focused EditText at left 20, top 100, width 300 and height 40 spans x 20–320
        // and y 100–140. A touch at (50, 120) keeps the keyboard; (50, 200) clears focus and hides
        // it. The comparisons are strict, so a touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // With no window token there is nothing to hide the keyboard from, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected View getHeaderView() {
        // Supplies no header view to the base activity.
        return null;
    }
}
