/*
 * Shows a list of members, pre-selects those already flagged as managers, and on finish returns
 * the selected members to the caller. Selection state lives in the adapter's map, keyed by client
 * ID. The finish handler turns that map into two lists placed on the result intent.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BranchChooseManagerActivity extends BaseExtActivity {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.iv_backtomain)
    ImageView ivBacktomain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    /**
     * Null unless initViews ran; its map is the current manager selection, keyed by client ID.
     */
    private MangerChooseAdapter mangerChooseAdapter;
    private ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();


    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_branch_choose_manager);
        ButterKnife.bind(this);
    }

    /**
     * The list is only set up when a non-empty memberList is passed in. Otherwise
     * mangerChooseAdapter stays null and tapping finish returns empty lists.
     */
    public void initBundle(Bundle bundle) {

        if (bundle != null) {
            ArrayList<OrgStrMemberItem> parcelableArrayList = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("memberList");
            if (ObjectUtils.isNotEmpty(parcelableArrayList)) {
                memberList = parcelableArrayList;
                initViews();
            }


        }

    }

    /**
     * Sets up the vertical list, then seeds the adapter's selection with every member whose
     * getManager() is 1 before handing over the full list, so existing managers start out
     * selected.
     */
    private void initViews() {

        mangerChooseAdapter = new MangerChooseAdapter(BranchChooseManagerActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BranchChooseManagerActivity.this);
        rvMembers.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMembers.setHasFixedSize(true);
        SimpleItemAnimator animator = (SimpleItemAnimator) rvMembers.getItemAnimator();
        // Disabling change animations keeps a row from cross-fading when its selection changes.
        animator.setSupportsChangeAnimations(false);
        rvMembers.setAdapter(mangerChooseAdapter);


        Iterator<OrgStrMemberItem> iterator = memberList.iterator();
        while (iterator.hasNext()) {
            OrgStrMemberItem next = iterator.next();
            int manager = next.getManager();
            String clientID = next.getClientID();

            // Only the value 1 counts; any other value leaves the member unselected.
            if (manager == 1) {
                mangerChooseAdapter.getMap().put(clientID, next);
            }
        }
        mangerChooseAdapter.setDataList(memberList);


    }

    @Override
    protected View getHeaderView() {
        return null;
    }


    /**
     * Builds the member list and the client ID list in one pass over the same map, so index i in
     * one matches index i in the other. For example, two selected members yield two items and
     * their two keys in the same order. The result is always RESULT_OK, even with nothing
     * selected.
     */
    @OnClick(R.id.tv_finish)
    public void onViewClicked() {

        HashMap<String, OrgStrMemberItem> map = mangerChooseAdapter != null
                ? mangerChooseAdapter.getMap() : new HashMap<String, OrgStrMemberItem>();
        int size = map.size();
        ArrayList<String> clientIDs = new ArrayList<>();
        ArrayList<OrgStrMemberItem> memberItems = new ArrayList<>();
        Set<Map.Entry<String, OrgStrMemberItem>> entries = map.entrySet();
        Iterator<Map.Entry<String, OrgStrMemberItem>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, OrgStrMemberItem> next = iterator.next();
            OrgStrMemberItem value = next.getValue();
            memberItems.add(value);
            // The ID taken is the map key, not the item's getClientID.
            clientIDs.add(next.getKey());
        }

        Intent intent = new Intent();
        intent.putExtra("newManageList", memberItems);
        intent.putExtra("newManageClientIDList", clientIDs);

        setResult(RESULT_OK,intent);


        finish();

    }
}
