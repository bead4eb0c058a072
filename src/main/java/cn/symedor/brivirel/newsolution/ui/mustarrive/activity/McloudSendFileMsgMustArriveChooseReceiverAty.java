/*
 * Lets the user choose receivers from a group's members for a must-arrive cloud-file message, then
 * returns them to the caller. initBundle supplies the earlier selection and the group id; onCreate
 * then sets the layout, wires the views and loads the members. Members come from the cache
 * synchronously when present, otherwise through an asynchronous cache call whose result is posted
 * to the UI thread. setData turns the members into ContacterListBean rows and gives them, with the
 * earlier selected IDs, to the adapter. Clicks toggle select-all, go back, return the adapter's
 * result, or return only the current user.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.ui.widget.SideBar;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.brivirel.gintonic.utils.ActivityStack;
import com.welvotor.mmlib.beans.organizationbean.GroupMemberList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 *  发送云盘文件消息<必达——选择接收人>
 */

public class McloudSendFileMsgMustArriveChooseReceiverAty extends BaseExtActivity implements View.OnClickListener {

    //当前选择的接收者集合
    private ArrayList<ContacterListBean> oldCheckContactList = new ArrayList<>();
    RecyclerView rvGroupmember;
    RelativeLayout rlSelectAll;
    ImageView ivAllChoose;
    ImageView ivDataEmpty;
    TextView tvContactLetter;
    TextView tvSelect;
    SideBar sbaContactsSelector;
    ImageButton ibtnBack;
    TextView tvSendToMe;
    ImageView tvBacktomain;
    Button tvSend;
    //群组全部成员
    private ArrayList<ContacterListBean> allContactList = new ArrayList<>();
    /**
     * Holds the selection state; on send, its result map is read to build the returned list.
     */
    private McloudSendFileMsgMustArriveChooseReceiverAtyAdapter adapter;
    //群组id
    private String belongGroupID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcloud_send_file_msg_must_arrive_choose_receiver_aty);
        initView();
        initData();
    }

    private void initData() {
        // Needs belongGroupID from initBundle; a null return means the members are not cached yet.
        GroupMemberList syncGroupMemberCacheMaybeNull = XZSystemCache.getInstance().getSyncGroupMemberCacheMaybeNull(belongGroupID);
        if (syncGroupMemberCacheMaybeNull != null) {
            ArrayList<OrgStrMemberItem> strMemberItemList = syncGroupMemberCacheMaybeNull.getMemberList();
            setData(strMemberItemList);
        } else {
            XZSystemCache.getInstance().getAsyncGroupMemberCache(belongGroupID, false, new XZSysCacheHandler<GroupMemberList>() {
                @Override
                public void onResult(final GroupMemberList rfriendSyncGroupMemberCache) {
                    if (rfriendSyncGroupMemberCache != null) {
                        final ArrayList<OrgStrMemberItem> strMemberItemList = rfriendSyncGroupMemberCache.getMemberList();
                        // setData updates the adapter, so it is posted to the UI thread instead of
                        // running inside the cache callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(strMemberItemList);

                            }
                        });

                    } else {
                        // When the cache has no members, only a log entry is written and the list
                        // stays empty.
                        XLog.e("获取群组成员缓存为空");
                    }

                }
            });
        }
    }

    private void initView() {
        // Click listeners are attached straight to the found views, so handling depends only on
        // the view ids checked in onClick.
        findViewById(R.id.ibtn_back).setOnClickListener(this);
        findViewById(R.id.tv_backtomain).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        findViewById(R.id.tv_send_to_me).setOnClickListener(this);
        findViewById(R.id.rl_select_all).setOnClickListener(this);
        rlSelectAll = (RelativeLayout) findViewById(R.id.rl_select_all);
        ivAllChoose = (ImageView) findViewById(R.id.iv_all_choose);
        ivDataEmpty = (ImageView) findViewById(R.id.iv_data_empty);
        tvContactLetter = (TextView) findViewById(R.id.tv_contact_letter);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        rvGroupmember = (RecyclerView) findViewById(R.id.rv_groupmember);
        sbaContactsSelector = (SideBar) findViewById(R.id.sba_contacts_selector);
        // The layout manager is built here and installed before the adapter is set.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvGroupmember.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGroupmember.setHasFixedSize(true);
        rvGroupmember.setItemAnimator(new DefaultItemAnimator());

        adapter = new McloudSendFileMsgMustArriveChooseReceiverAtyAdapter(this);
        rvGroupmember.setAdapter(adapter);
        sbaContactsSelector.setOnTouchingLetterChangedListener(new SBOnTouchingLetterChangedListener());
    }

    private class SBOnTouchingLetterChangedListener implements SideBar.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {

        }
    }

    @Override
    public void setRootView(Bundle mSavedInstance) {

    }

    @Override
    public void initBundle(Bundle mSavedInstance) {
        // The bundle must be non-null and should carry "selectList", since setData iterates
        // oldCheckContactList.
        oldCheckContactList = (ArrayList<ContacterListBean>) mSavedInstance
                .getSerializable("selectList");
        belongGroupID = mSavedInstance.getString("belongGroupID");
    }

    /**
     * Rebuilds the rows from the given members and passes the earlier selection as a list of
     * distinct IDs.
     */
    private void setData(ArrayList<OrgStrMemberItem> strMemberItemList) {
        {
            ArrayList<String> oldCheckClientIdList = new ArrayList<>();
            //选中的联系人集合转化成id集合
            for (ContacterListBean aOldCheckContactList : oldCheckContactList) {
                String oldCheckClientId = aOldCheckContactList.getClientID();
                // Drops repeated IDs: earlier picks A, A, B give [A, B].
                if (!oldCheckClientIdList.contains(oldCheckClientId)) {
                    oldCheckClientIdList.add(oldCheckClientId);
                }
            }
            // Cleared first so that a second load does not append the members twice.
            allContactList.clear();
            for (OrgStrMemberItem item : strMemberItemList) {
                String clientID = item.getClientID();
                String img = item.getImg();
                String username = item.getUserName();
                // Only id, image and name are copied into each row bean.
                ContacterListBean contacterListBean = new ContacterListBean();
                contacterListBean.setClientID(clientID);
                contacterListBean.setImg(img);
                contacterListBean.setUserName(username);
                allContactList.add(contacterListBean);
            }
            adapter.setData(oldCheckClientIdList, allContactList);
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ibtn_back:

                finish();
                break;
            case R.id.rl_select_all:
                adapter.setFirstTime(false);

                // Flips the row's selected state; the new state then picks 1 (all chosen) or 2
                // (none) for the adapter, along with the matching icon and label.
                boolean selected = rlSelectAll.isSelected();

                rlSelectAll.setSelected(!selected);
                //根据点击全选按钮的UI进行逻辑处理
                if (rlSelectAll.isSelected()) {
                    adapter.setAllSelect(1);
                    ivAllChoose.setImageResource(R.drawable.ic_checked_photo);
                    tvSelect.setText("全不选");

                } else {
                    adapter.setAllSelect(2);
                    ivAllChoose.setImageResource(R.drawable.ic_normal_photo);
                    tvSelect.setText("全选");
                }
                // Redraws every row so they reflect the new all-or-none state.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_backtomain:
                //回到主页面
                MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onKeyBack2MainActivity(null);
                }
                break;
            case R.id.tv_send:
                //点击发送后接收人进行跳转

                Iterator<Map.Entry<String, ContacterListBean>> entries = adapter.getResultContactMap().entrySet().iterator();


                // The earlier selection is replaced, not merged, by what the adapter now holds.
                oldCheckContactList.clear();
                while (entries.hasNext()) {
                    ContacterListBean contacterListBean = entries.next().getValue();
                    oldCheckContactList.add(contacterListBean);
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("select", oldCheckContactList);
                // The caller must read the bundle under the key "bunlde" and the list under
                // "select".
                intent.putExtra("bunlde", bundle);
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.tv_send_to_me:

                //发送给自己
                oldCheckContactList.clear();
                ContacterListBean contacterListBean = new ContacterListBean();

                // The login client ID is turned into text with String.valueOf to fill the string
                // clientID field.
                contacterListBean.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                contacterListBean.setImg(InstanceManager.getInstance().getUser().getImg());
                contacterListBean.setUserName(UserInstance.getInstance().getNowUserName());

                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                //只添加自己
                oldCheckContactList.add(contacterListBean);
                bundle1.putSerializable("select", oldCheckContactList);
                intent1.putExtra("bunlde", bundle1);
                setResult(RESULT_OK, intent1);
                finish();

                break;
        }
    }
}
