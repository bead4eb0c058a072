/*
 * Shows the members of a group chat, with the group owner first and the others sorted by the
 * pinyin initial of their name. It also offers a letter side bar, a name search and a link to the
 * owning department's organization view. initBundle loads data only when given a non-null Bundle:
 * it restores the ids and group details, then starts getGroupMemberList. That method reads the
 * member list and department item from the cache on an IO thread and posts back through the
 * handler to build the list and set the link text. initData relies on the parser, comparator and
 * adapter that initView creates. The adapter's data type tells the full list (0) from search
 * results (1), and the side bar only acts on type 0.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fullchat;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.adapter.ChatMemberAdapter;
import cn.symedor.brivirel.newsolution.ui.chat.fullchat.bean.MemberComparatorBean;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show.OrganizationBranchShowActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetGrouChatAllMemberListResponseBean;
import cn.symedor.brivirel.newsolution.widget.SearchEditText;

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

public class ChatMemberActivity extends BaseExtActivity implements View.OnClickListener {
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

    /**
     * These ids come back from the saved Bundle and serve as keys for the cache reads in
     * getGroupMemberList.
     */
    private String currentClientID;
    private String conversationID;
    private String projectDepartmentID;
    /**
     * Read only to take the owner's id; it must be in the Bundle, since getGroupAdminID is called
     * on it right away.
     */
    private AllGroupChatItem groupChatDetailBean;
    /**
     * Written on the IO thread and read on the main thread; it stays null until the cache read
     * returns, and onClick then shows a toast instead of navigating.
     */
    private ProjectDepartmentItem departmentProjectItemInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Client id of the group owner; initData compares every member against it to pull the owner
     * out of the sort.
     */
    private String groupAdminID;
    private int companyType;

    private ChatMemberAdapter chatMemberAdapter;
    /**
     * Holds only the non-owner members after sorting; the side bar does nothing while it is null
     * or empty.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupChatAllMemberSortList;
    private CharacterParser characterParser;
    private MemberComparatorBean memberComparatorBean;

    /**
     * Created with the activity on the main thread, so runnables posted from the IO thread run
     * where views may be touched.
     */
    private Handler handler = new Handler();

    /**
     * Replaced wholesale by the IO thread, then reordered in place by initData; both search
     * listeners filter from it.
     */
    private ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupMemberList = new ArrayList<>();

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat_member);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        if (savedInstanceState != null) {
            currentClientID = savedInstanceState.getString("currentClientID");
            conversationID = savedInstanceState.getString("conversationID");
            projectDepartmentID = savedInstanceState.getString("projectDepartmentID");
            groupChatDetailBean = (AllGroupChatItem) savedInstanceState.getSerializable("groupChatDetailBean");
            groupAdminID = groupChatDetailBean.getGroupAdminID();
            companyType = savedInstanceState.getInt("companyType");
            getGroupMemberList();
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Both cache reads run off the main thread, and their results are stored in fields before two
     * separate posts hand the UI work back. A null member list skips initData, and a null
     * department item leaves the link text unchanged. isAlive is checked before posting so no UI
     * work is queued for a finished activity.
     */
    private void getGroupMemberList(){
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<OrgStrMemberItem> allGroupChatMemberList = OrgStrCacheManage.getInstance().getAllGroupChatMemberList( conversationID, currentClientID,false );
                // Converts cache items into the response beans the adapter shows.
                groupMemberList = OrganizationalStructureRequestManage.getInstance().transDateList( allGroupChatMemberList );
                departmentProjectItemInfo = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo( projectDepartmentID,currentClientID, true );
                if (groupMemberList != null){
                    if (isAlive()) {
                        if (handler != null){
                            handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    initData();
                                }
                            } );
                        }
                    }
                }

                if (departmentProjectItemInfo != null){
                    if (isAlive()) {
                        if (handler != null){
                            handler.post( new Runnable() {
                                @Override
                                public void run() {
                                    // The field is null once the bindings have been cleared, so
                                    // the posted text update is skipped then.
                                    if(tvJumpOrganization!=null)
                                        tvJumpOrganization.setText( "查看“"+departmentProjectItemInfo.getGroupName()+"”的组织架构" );
                                }
                            } );
                        }
                    }
                }
            }
        } );
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initViewListener();
    }

    private void initView() {
        // Created here because initData, which runs later from a posted runnable, needs both the
        // parser and the comparator.
        characterParser = CharacterParser.getInstance();
        memberComparatorBean = new MemberComparatorBean();
        sbaContacts.setTextView( tvLetter );
        tvJumpOrganization.setVisibility( View.VISIBLE );
        layoutManager = new LinearLayoutManager( this );
        rlvFullChatMember.setLayoutManager( layoutManager );
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        rlvFullChatMember.setHasFixedSize( true );
        rlvFullChatMember.setItemAnimator( new DefaultItemAnimator() );
        chatMemberAdapter = new ChatMemberAdapter( this );
        rlvFullChatMember.setAdapter( chatMemberAdapter);
        chatMemberAdapter.notifyDataSetChanged();
        // Maps a tapped position back to its member. A tap on the viewer's own id opens the
        // personal profile page; any other member opens contact details with friendID and
        // clientID.
        chatMemberAdapter.setItemClickListener( position->{
            OrgStrGetGrouChatAllMemberListResponseBean responseBean = chatMemberAdapter.getItem(position);
            Bundle bundle = new Bundle();
            String clientID = responseBean.getClientID();
            if (clientID.equals(currentClientID)){//本人，进入自己的个人信息页面
                bundle.putString("TITLE_TYPE","个人资料");
                IntentUtils.showActivity( this, CompleteInfoActivity.class,bundle );
            }else{//其他成员，进入联系人详情页面
                bundle.putString("friendID", clientID);
                bundle.putString("clientID", currentClientID);
                IntentUtils.showActivity( this, NewContactDetailAty.class,bundle );
            }
        } );
    }

    /**
     * Moves any member whose id equals groupAdminID into the owner list and marks it with
     * groupLord 1. Each other member gets a sort letter from the first character of its name's
     * pinyin. If getSelling returns "zhangsan", the key is "Z". A spelling that starts with a
     * digit, such as "1", fails the [A-Z] match and becomes "#". An empty name also becomes "#".
     */
    private void initData(){
        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupChatAllMemberList = new ArrayList<>();
        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> groupLordList = new ArrayList<>();
        for (int i = 0; i < groupMemberList.size(); i++) {
            OrgStrGetGrouChatAllMemberListResponseBean responseBean = groupMemberList.get( i );
            String clientId = responseBean.getClientID();
            if(!groupAdminID.equals(clientId)){
                groupChatAllMemberList.add(responseBean);
            }else {
                responseBean.setGroupLord(1);//群主
                groupLordList.add(responseBean);
            }
        }
        groupChatAllMemberSortList = new ArrayList<>();
        if (groupChatAllMemberList != null && groupChatAllMemberList.size() > 0) {
            for (int i = 0; i < groupChatAllMemberList.size(); i++) {
                // With no parser, no non-owner member reaches the sorted list, so only the owner
                // entries would be shown.
                if (characterParser != null) {
                    String groupChatMemberName = groupChatAllMemberList.get( i ).getUserName();
                    String groupChatMemberPinyinForName;
                    if (!TextUtils.isEmpty( groupChatMemberName )) {
                        groupChatMemberPinyinForName = characterParser.getSelling( groupChatMemberName );
                        // Takes the first character of the pinyin spelling, upper-cased, as the
                        // candidate section letter.
                        String sortKey = groupChatMemberPinyinForName.substring( 0, 1 ).toUpperCase();
                        if (sortKey.matches( "[A-Z]" )) {
                            groupChatAllMemberList.get( i ).setSortLetters( sortKey.toUpperCase() );
                        } else {
                            groupChatAllMemberList.get( i ).setSortLetters( "#" );
                        }
                    } else {
                        groupChatAllMemberList.get( i ).setSortLetters( "#" );
                    }

                    groupChatAllMemberSortList.add( groupChatAllMemberList.get( i ) );
                }
            }
            // Only the non-owner list is sorted, so the owner stays on top whatever the
            // comparator's order.
            Collections.sort( groupChatAllMemberSortList, memberComparatorBean );
        }
        // Rebuilds the shared list in place: owner entries first, then the sorted members.
        // Searches filter from this order, and clearing the text restores it.
        groupMemberList.clear();
        groupMemberList.addAll( groupLordList );
        groupMemberList.addAll( groupChatAllMemberSortList );
        // 0：全部成员
        chatMemberAdapter.setData(groupMemberList,0);
    }

    /**
     * 初始化视图的点击事件监听
     */
    private void initViewListener() {
        ibtnAddMember.setOnClickListener( this );
        tvJumpOrganization.setOnClickListener( this );
        // Scrolls only while the full list is shown and the sorted list is non-empty.
        // getPositionForSection gives the first row for the touched letter, or -1 when no member
        // has it. In the -1 case the retrieve-arrow entry jumps to the top, and any other letter
        // leaves the list where it is.
        sbaContacts.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if(chatMemberAdapter.getDataType() == 0){
                    if (groupChatAllMemberSortList != null && groupChatAllMemberSortList.size() > 0){
                        int position = chatMemberAdapter.getPositionForSection(s.charAt(0) );
                        if(position != -1){
                            layoutManager.scrollToPositionWithOffset( position, 0 );
                        } else if( Constant.RETRIEVE_ARROW.equals( s )) {
                            layoutManager.scrollToPositionWithOffset( 0, 0 );
                        }
                    }
                }
            }
        });
        etGroupChatSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // The trimmed text must be non-empty. Matches are collected from the full list
                // into a new list, so the full list itself is never filtered. The results are
                // shown as data type 1, which keeps the side bar inactive.
                String key = etGroupChatSearch.getText().toString().trim();
                if (!TextUtils.isEmpty( key )){
                    if(groupMemberList != null && groupMemberList.size() >0){
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchMemberLists = new ArrayList<>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean responseBean : groupMemberList) {
                            String userName = responseBean.getUserName();
                            // The equals check adds nothing, because any string contains itself.
                            // Matching is case-sensitive, and a member with a null user name is
                            // skipped.
                            if (userName != null && (userName.contains(key) || userName.equals(key))) {
                                searchMemberLists.add(responseBean);
                            }
                        }
                        // 1：搜索结果
                        chatMemberAdapter.setData( searchMemberLists,1 );

                    } else {
                        ToastUtils.showShort( "没有您要搜索的成员" );
                    }

                } else {
                    ToastUtils.showShort( "请输入群成员名称" );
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
                // Filters on every edit with the same name match as the search button. Text made
                // only of spaces trims to an empty key, and every non-null name contains the empty
                // string, so all named members are listed.
                if(s.length() > 0){
                    String key = s.toString().trim();
                    if(groupMemberList != null && groupMemberList.size() > 0){
                        ArrayList<OrgStrGetGrouChatAllMemberListResponseBean> searchMemberLists = new ArrayList<>();
                        for (OrgStrGetGrouChatAllMemberListResponseBean responseBean : groupMemberList) {
                            String userName = responseBean.getUserName();
                            if (userName != null && (userName.contains(key) || userName.equals(key))) {
                                searchMemberLists.add(responseBean);
                            }
                        }
                        chatMemberAdapter.setData( searchMemberLists,1 );
                    }
                } else {
                    // Clearing the field restores the full list as type 0, which lets the side bar
                    // scroll again.
                    chatMemberAdapter.setData( groupMemberList,0 );
                }
            }
        });
    }

    /*
     *  按下时若点击位置不在当前获得焦点的EditText内，则清除焦点并隐藏软键盘。
     * */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press is checked; the event is always passed on to super, so normal touch
        // handling continues whether or not the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard( v, ev )) {
                hideKeyboard( v.getWindowToken() );
            }
        }
        return super.dispatchTouchEvent( ev );
    }

    /**
     * Builds the focused field's rectangle from its window location and size and compares the
     * touch against it with strict bounds, so an edge touch counts as outside. For example, a
     * field at (40,100) sized 200 by 50 keeps focus only for x in (40,240) and y in (100,150). A
     * touch outside clears focus before returning true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow( l );
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
            im.hideSoftInputFromWindow( token, InputMethodManager.HIDE_NOT_ALWAYS );
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The add button and the link open the same organization view, and both need the
        // department item from the cache.
        switch (v.getId()){
            case R.id.ibtn_add_member:
            case R.id.tv_jump_organization:
                if (departmentProjectItemInfo != null){
                    OrganizationBranchShowActivity.callActivity( this,currentClientID, projectDepartmentID,
                            departmentProjectItemInfo.getGroupName(), departmentProjectItemInfo.getAdminLevel(), departmentProjectItemInfo.getCompanyType() );
                }else {
                    ToastUtils.showShort( "数据无法加载" );
                }
                break;
        }
    }
}
