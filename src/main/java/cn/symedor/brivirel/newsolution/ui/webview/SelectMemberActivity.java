/*
 * Lets the user pick members of a department or project and returns their client IDs to the caller
 * through setResult. The launching extras choose the mode. With selectType "only", a tap on one
 * row returns that single ID. Otherwise a MultipleMemberAdapter, seeded with selectedIDSList,
 * supplies the IDs that the submit button returns. Members are loaded on an IO executor thread and
 * posted to a main-thread Handler, then filtered, given a sort letter, sorted and handed to the
 * active adapter. groupMemberList is that same list, so adapter positions index it directly, and
 * the side bar scrolls to the first member under a touched letter.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.pinyin.CharacterParser;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberComparatorBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择部门或项目成员
 */

public class SelectMemberActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rlv_rectify_member)
    RecyclerView rlvRectifyMember;
    @BindView(R.id.iv_data_empty)
    ImageView ivDataEmpty;
    @BindView(R.id.tv_member_letter)
    TextView tvMemberLetter;
    @BindView(R.id.sba_member_selector)
    SideBar sbaMemberSelector;

    /**
     * 部门/项目 下成员 消息
     */
    public static final int PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE = 0X001;

    private String thisViewsTitle;

    //部门/项目 下成员 的 ID值
    private String clientID;
    /**
     * clientID and groupID are passed unchanged to the cache lookup in initData to choose whose
     * members are listed.
     */
    private String groupID;

    /**
     * Sent back unchanged under "callbackId" in both result paths, so the caller can match the
     * reply to its request.
     */
    private String callbackId;
    /**
     * onlu : item点击后进行回调
     * more : 全选时 完成按钮才会出现 然后点击进行回调
     */
    public static final String SELECT_TYPE = "only";
    /**
     * Compared with SELECT_TYPE in initView, in the side bar listener and in setListViewData; it
     * must be present in the extras, since equals is called on it.
     */
    private String selectType;
    /**
     * Client IDs to leave out of the list. setListViewData calls contains on it for each returned
     * member, so it must be present whenever the lookup returns members.
     */
    private ArrayList<String> removeIDSList;
    /**
     * Used only to seed the multi-select adapter.
     */
    private ArrayList<String> selectedIDSList;

    //SingleMemberAdapter
    private SingleMemberAdapter singleMemberAdapter;
    private MultipleMemberAdapter multipleMemberAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Comparator used to sort groupMemberList once every sort letter is set.
     */
    private GroupMemberComparatorBean mGroupMemComparatorBean;
    /**
     * 全部数据
     */
    private ArrayList<OrgStrMemberItemTmp> groupMemberList;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;


    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rectify_member);
    }

    @Override
    public void initBundle(Bundle parms) {
        super.initBundle(parms);
        // Every value comes from the extras; a missing key leaves the field null.
        callbackId = parms.getString("callbackId");
        thisViewsTitle = parms.getString("thisViewsTitle");
        selectType = parms.getString("selectType");

        clientID = parms.getString("clientID");
        groupID = parms.getString("groupID");

        removeIDSList = parms.getStringArrayList("removeIDSList");
        selectedIDSList = parms.getStringArrayList("selectedIDSList");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Order matters: initView creates the adapters and layout manager that the loaded data and
        // the side bar listener use, so it has to run before initData starts the load.
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        tvTitle.setText(thisViewsTitle);

        characterParser = CharacterParser.getInstance();
        mGroupMemComparatorBean = new GroupMemberComparatorBean();
        sbaMemberSelector.setTextView(tvMemberLetter);
        layoutManager = new LinearLayoutManager(this);
        rlvRectifyMember.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlvRectifyMember.setHasFixedSize(true);
        rlvRectifyMember.setItemAnimator(new DefaultItemAnimator());

        // Exactly one adapter is created and the other field stays null, so every later branch on
        // selectType must pick the same adapter.
        if (selectType.equals(SELECT_TYPE)) {
            btnSubmit.setVisibility(View.GONE);
            singleMemberAdapter = new SingleMemberAdapter(SelectMemberActivity.this);
            rlvRectifyMember.setAdapter(singleMemberAdapter);
            singleMemberAdapter.notifyDataSetChanged();
            singleMemberAdapter.setOnItemClickListener(this);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            multipleMemberAdapter = new MultipleMemberAdapter(SelectMemberActivity.this, selectedIDSList);
            rlvRectifyMember.setAdapter(multipleMemberAdapter);
            multipleMemberAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        // The dialog stays up until the handler receives the loaded list and dismisses it.
        DialogTool.showLoadingDialog(SelectMemberActivity.this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so the result is not applied here. It is sent as a
                // Message so that the views are updated only on the thread the handler belongs to.
                ArrayList<OrgStrMemberItem> orgStrMemberItems = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupID, clientID, true);
                if (handler == null) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = orgStrMemberItems;
                message.what = PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE;
                handler.sendMessage(message);
            }
        });
    }

    private void initViewListener() {
        btnSubmit.setOnClickListener(this);
        sbaMemberSelector.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letter taps do nothing until members have loaded.
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    //该字母首次出现的位置
                    int position = -1;
                    if (selectType.equals(SELECT_TYPE)) {
                        // Finds the first row whose sort letter equals the touched character, and
                        // scrolling with offset 0 puts that row at the top edge. A letter with no
                        // members gives -1; in that case only the RETRIEVE_ARROW entry moves the
                        // list, and it moves it back to the top.
                        position = singleMemberAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        } else if (Constant.RETRIEVE_ARROW.equals(s)) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    } else {
                        position = multipleMemberAdapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        } else if (Constant.RETRIEVE_ARROW.equals(s)) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // With members loaded, the multi-select adapter's IDs are returned under
                // "selectIDS" with RESULT_OK. With none loaded, the screen closes without setting
                // a result.
                if (groupMemberList != null && groupMemberList.size() > 0) {
                    ArrayList<String> sortMemberList = multipleMemberAdapter.getSortMemberList();

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("callbackId", callbackId);
                    bundle.putStringArrayList("selectIDS", sortMemberList);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }

        }
    }

    @Override
    public void onItemClickCallBack(int itemPosition) {
        if (groupMemberList != null && groupMemberList.size() > 0) {
            // itemPosition indexes groupMemberList directly because the single adapter was given
            // this same list, so row positions match.
            String clientID = groupMemberList.get(itemPosition).getClientID();

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            ArrayList<String> list = new ArrayList<String>();
            list.add(clientID);
            bundle.putString("callbackId", callbackId);
            bundle.putStringArrayList("selectIDS", list);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROJECT_DEPARTMENT_MEMBER_LIST_MESSAGE:
                    // The unchecked cast relies on initData having put the cache lookup's list in
                    // obj. That list may be null, which setListViewData treats as empty.
                    ArrayList<OrgStrMemberItem> orgStrMemberItems = (ArrayList<OrgStrMemberItem>) msg.obj;
                    setListViewData(orgStrMemberItems);
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    private void setListViewData(ArrayList<OrgStrMemberItem> orgStrMemberItems) {
        // Null or empty input, and input where every member is filtered out, both end with the
        // list hidden and the empty image shown.
        if (orgStrMemberItems != null && orgStrMemberItems.size() > 0) {

            groupMemberList = new ArrayList<OrgStrMemberItemTmp>();

            for (OrgStrMemberItem tmp : orgStrMemberItems) {
                String clientID = tmp.getClientID();
                int isActive = tmp.getIsActive();
                // Keeps only active members (isActive 1) whose client ID is not in removeIDSList.
                if (!removeIDSList.contains(clientID) && isActive == 1) {
                    OrgStrMemberItemTmp orgStrMemberItemTmp = transformMember(tmp);
                    String sortString;
                    String userName = orgStrMemberItemTmp.getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        // The sort letter is the upper-cased first character of the name's pinyin
                        // from CharacterParser; any character outside A–Z, and an empty name, goes
                        // under "#". For example, the pinyin "zhangsan" gives "Z", while a pinyin
                        // starting with "1" gives "#".
                        String pinyin = characterParser.getSelling(userName);
                        sortString = pinyin.substring(0, 1).toUpperCase();

                        if (sortString.matches("[A-Z]")) {
                            sortString = sortString.toUpperCase();
                        } else {
                            sortString = "#";
                        }
                    } else {
                        sortString = "#";
                    }
                    orgStrMemberItemTmp.setSortLetters(sortString);
                    groupMemberList.add(orgStrMemberItemTmp);
                }
            }
            if (groupMemberList != null && groupMemberList.size() > 0) {
                rlvRectifyMember.setVisibility(View.VISIBLE);
                ivDataEmpty.setVisibility(View.GONE);

                // Sorting must happen after every sort letter is set and before setData, because
                // the adapter finds letter headers by scanning for the first row of each letter.
                Collections.sort(groupMemberList, mGroupMemComparatorBean);
                if (selectType.equals(SELECT_TYPE)) {
                    singleMemberAdapter.setData(groupMemberList);
                } else {
                    multipleMemberAdapter.setData(groupMemberList);
                }
            } else {
                rlvRectifyMember.setVisibility(View.GONE);
                ivDataEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            rlvRectifyMember.setVisibility(View.GONE);
            ivDataEmpty.setVisibility(View.VISIBLE);
        }
    }

    private OrgStrMemberItemTmp transformMember(OrgStrMemberItem orgStrMemberItem) {
        // Copies the listed profile fields into a new item; sort letters are not copied and are
        // set by the caller.
        OrgStrMemberItemTmp orgStrMemberItemTmp = new OrgStrMemberItemTmp();
        orgStrMemberItemTmp.setImg(orgStrMemberItem.getImg());
        orgStrMemberItemTmp.setUserName(orgStrMemberItem.getUserName());
        orgStrMemberItemTmp.setClientID(orgStrMemberItem.getClientID());
        orgStrMemberItemTmp.setAdminLevel(orgStrMemberItem.getAdminLevel());
        orgStrMemberItemTmp.setDimission(orgStrMemberItem.getDimission());
        orgStrMemberItemTmp.setEmail(orgStrMemberItem.getEmail());
        orgStrMemberItemTmp.setManager(orgStrMemberItem.getManager());
        orgStrMemberItemTmp.setIsActive(orgStrMemberItem.getIsActive());
        orgStrMemberItemTmp.setJobNum(orgStrMemberItem.getJobNum());
        orgStrMemberItemTmp.setLoginName(orgStrMemberItem.getLoginName());
        orgStrMemberItemTmp.setPhoneNum(orgStrMemberItem.getPhoneNum());
        orgStrMemberItemTmp.setPosition(orgStrMemberItem.getPosition());
        orgStrMemberItemTmp.setRemark(orgStrMemberItem.getRemark());
        return orgStrMemberItemTmp;
    }
}
