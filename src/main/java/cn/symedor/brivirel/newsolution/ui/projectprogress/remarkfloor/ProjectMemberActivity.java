/*
 * Lets the user pick group members to share with, and returns their client IDs to the calling
 * screen. The group ID, a client ID and the IDs already shared are read from the bundle. The
 * member list is then loaded from a local cache keyed by group. The entry whose ID equals the
 * given client ID is dropped, and a position-to-checked map is seeded from the shared IDs. That
 * map is handed to the list adapter, which toggles it. On OK, the checked positions are mapped
 * back to client IDs and returned as the result.
 */
package cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.GroupMemListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.ACache;

import com.brivirel.gintonic.utils.ActivityStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProjectMemberActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.llyt_selecter_shared)
    LinearLayout llyt_selecter_shared;
    @BindView(R.id.lv_selecter_shared)
    ListView lv_selecter_shared;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.iv_data_empty)
    ImageView iv_data_empty;
    private ProjectMemAdapter mProjectMemAdapter;
    /**
     * Identifies the member to leave out of the selectable list, and is compared against each
     * member's client ID.
     */
    private String clientId;
    private String groupId;
    private ArrayList<GroupMemListBean> groupMemList;
    /**
     * IDs that were already shared before this screen opened; they decide which rows start
     * checked.
     */
    private ArrayList<String> mSharedList;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_project_member_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // These three values must be set before initComponent runs, since it reads all of them.
        clientId = bundle.getString("clientId");
        groupId = bundle.getString("groupId");
        mSharedList = bundle.getStringArrayList("mSharedList");
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                ArrayList<String> mGroupMemListBeanList = new ArrayList<String>();
                // Walks the adapter's live checked-state map, so it sees every toggle made in the
                // list.
                for (Map.Entry<Integer, Boolean> getDemo : mProjectMemAdapter.getHashMap().entrySet()
                        ) {
                    if (getDemo.getValue() == true) {
                        // The inner loop only picks the member whose index equals the map key. For
                        // example, {0=false, 1=true} over members [A, C] adds C's client ID.
                        for (int i = 0; i < groupMemList.size(); i++) {
                            //这里的id就是遍历hashMap取出的键值
                            if (getDemo.getKey() == i) {
                                String name = groupMemList.get(i).getClientID();
                                mGroupMemListBeanList.add(name);
                            } else {
                                continue;
                            }
                        }
                    } else {
                        continue;
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("mGroupMemListBeanList", mGroupMemListBeanList);
                // The caller gets the chosen IDs under the extra key "mGroupMemListBeanList" with
                // result code 1031.
                setResult(1031, intent);
                ActivityStack.getInstance().finishActivity();
                break;
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The group is read from ACache under "groupID_" plus the group ID, so this screen depends
        // on that entry having been stored beforehand.
        GroupMemberListResultBean.ResultObjectBean.GroupBean groupBean = (GroupMemberListResultBean.ResultObjectBean.GroupBean) ACache.get(this).getAsObject("groupID_" + groupId);
        groupMemList = groupBean.getGroupMemList();
        if (groupMemList.size() > 0) {
            llyt_selecter_shared.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.VISIBLE);
            iv_data_empty.setVisibility(View.GONE);
            for (int i = 0; i < groupMemList.size(); i++) {
                if (groupMemList.get(i).getClientID().equals(clientId)) {
                    // The removal happens before the map is built, so the map keys line up with
                    // indices in the shortened list that the adapter displays.
                    groupMemList.remove(i);
                }
            }
            // Keys are positions and values are checked flags. For example, members [A, B, C] with
            // client ID B become [A, C], and shared IDs [C] give {0=false, 1=true}.
            HashMap hashMap = new HashMap(16);
            for (int i = 0; i < groupMemList.size(); i++) {
                String mclientid = groupMemList.get(i).getClientID();
                if (mSharedList.contains(mclientid)) {
                    hashMap.put(i, true);
                } else {
                    hashMap.put(i, false);
                }
            }
            mProjectMemAdapter = new ProjectMemAdapter(this, groupMemList, mSharedList, hashMap);
            lv_selecter_shared.setAdapter(mProjectMemAdapter);
            mProjectMemAdapter.notifyDataSetChanged();
        } else {
            // An empty group hides the list and the OK button and shows the empty-state image, so
            // no selection can be returned.
            btn_ok.setVisibility(View.GONE);
            llyt_selecter_shared.setVisibility(View.GONE);
            iv_data_empty.setVisibility(View.VISIBLE);
        }
    }
}
