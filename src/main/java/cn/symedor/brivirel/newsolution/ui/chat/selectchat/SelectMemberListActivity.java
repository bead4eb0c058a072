/*
 * Shows a vertical list of chat members, built from a current member and a selected-member list
 * passed in the start bundle. The adapter colours the entry whose client id matches clientID
 * differently. initBundle must fill the fields before initComponent runs, because initView gives
 * clientID to the adapter and initData reads both member fields. When JUMP_TYPE is 1, leaving by
 * the back button or back key returns both member values as a RESULT_OK result. Also when
 * JUMP_TYPE is 1, the add-member path starts SelectMemberActivity for a result, and its reply
 * replaces those values and rebuilds the list.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selectchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.util.ArrayList;

public class SelectMemberListActivity extends BaseExtActivity implements View.OnClickListener {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_member)
    Button btnAddMember;
    @BindView(R.id.rlv_member_list)
    RecyclerView rlvMemberList;

    private SelectMemberListAdapter selectMemberListAdapter;
    /**
     * Chooses the mode; only the value 1 returns a result on exit and allows the add-member path.
     */
    private int jumpType;
    private ArrayList<OrgStrMemberItem> selectMemberList;
    private String groupID;
    /**
     * Marks the SelectMemberActivity request, so onActivityResult can tell its reply from others.
     */
    public static final int REQUEST_CODE_GROUP_MEMBER_LIST = 14252;

    private OrgStrMemberItem currentMemberBean;
    private String clientID;

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_member_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        this.clientID = bundle.getString("clientID");
        this.groupID = bundle.getString("groupID");
        this.jumpType = bundle.getInt("JUMP_TYPE");
        this.currentMemberBean = (OrgStrMemberItem) bundle.getSerializable("currentMemberBean");
        // Unchecked cast of the bundle value; if the key is absent this is null, and initData's
        // addAll then throws.
        this.selectMemberList = (ArrayList<OrgStrMemberItem>) bundle.getSerializable("selectMemberList");
    }

    @Override
    public void initComponent() {
        super.initComponent();

        initView();

        initData();
    }

    private void initView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rlvMemberList.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView's own size does not change with its contents, so adapter changes need
        // not remeasure it.
        rlvMemberList.setHasFixedSize(true);
        rlvMemberList.setItemAnimator(new DefaultItemAnimator());
        selectMemberListAdapter = new SelectMemberListAdapter(this,clientID);
        rlvMemberList.setAdapter(selectMemberListAdapter);
        // No data is set yet, so getItemCount reports 0 until initData calls setData.
        selectMemberListAdapter.notifyDataSetChanged();
        // The add-member button starts hidden, so its click branch runs only if something makes it
        // visible again.
        btnAddMember.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the displayed list from scratch on every call, with the current member first. For
     * example, current member A and selected [B, C] give [A, B, C]. A null current member is
     * skipped, giving [B, C].
     */
    private void initData() {
        ArrayList<OrgStrMemberItem> mSelectAllList;
        if (jumpType == 1) {
            mSelectAllList = new ArrayList<>();
            if (null != currentMemberBean) {
                mSelectAllList.add(currentMemberBean);
            }
            // selectMemberList must be non-null here; addAll on null throws a
            // NullPointerException.
            mSelectAllList.addAll(selectMemberList);
            selectMemberListAdapter.setData(mSelectAllList);
        } else {
            mSelectAllList = new ArrayList<>();
            if (null != currentMemberBean) {
                mSelectAllList.add(currentMemberBean);
            }
            mSelectAllList.addAll(selectMemberList);
            selectMemberListAdapter.setData(mSelectAllList);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        btnAddMember.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_back:
                // In mode 1 the result carries the current values, which may already have been
                // replaced by onActivityResult. Other modes just close without setting a result.
                if (jumpType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("currentMemberBean",currentMemberBean);
                    intent.putExtra("selectMemberList",selectMemberList);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                } else {
                    this.finish();
                }
                break;

            case R.id.btn_add_member:
                //to invite member
                if (jumpType == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clientID",clientID);
                    bundle.putString("groupID",groupID);
                    // Unlike initData, this adds currentMemberBean without a null check, so the
                    // list sent on can hold a null first entry.
                    ArrayList<OrgStrMemberItem> memberList = new ArrayList<>();
                    memberList.add(currentMemberBean);
                    memberList.addAll(selectMemberList);
                    // The combined list goes out under a different key, selectAllMemberList, from
                    // the two values this activity reads back.
                    bundle.putSerializable("selectAllMemberList",memberList);
                    bundle.putInt("JUMP_TYPE",jumpType);
                    IntentUtils.showActivityForResult(SelectMemberListActivity.this, SelectMemberActivity.class,
                            REQUEST_CODE_GROUP_MEMBER_LIST, bundle);
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press-down of the back key triggers the result-and-finish path. The super call
        // still runs afterwards for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (jumpType == 1) {
                Intent intent = new Intent();
                intent.putExtra("currentMemberBean",currentMemberBean);
                intent.putExtra("selectMemberList",selectMemberList);
                setResult(Activity.RESULT_OK,intent);
                finish();
            } else {
                this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and replies to any other request code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GROUP_MEMBER_LIST) {
            if (jumpType == 1) {
                // Reads the same two keys this activity puts into its own result, so the reply
                // must use those names and types.
                selectMemberList = (ArrayList<OrgStrMemberItem>) data.getSerializableExtra("selectMemberList");
                currentMemberBean = (OrgStrMemberItem) data.getSerializableExtra("currentMemberBean");
                // Rebuilding through initData puts the new current member first again and pushes
                // the new list to the adapter.
                initData();
            }
        }
    }
}
