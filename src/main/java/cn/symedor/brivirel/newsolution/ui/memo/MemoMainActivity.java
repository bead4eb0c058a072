/*
 * Hosts the memo home screen for one group: a search box, a create button and three tabs, each
 * showing its list in a fragment placed in the container. The group id comes from the launching
 * intent and the user id from getUser_2's client id. The tab fragments read both back through
 * getGroupId and getUserId_2. onClick routes taps to create, search or a tab switch, and a tab
 * switch replaces the fragment and moves the selection marker. When the create screen returns
 * RESULT_OK, the fragment currently shown is told to refresh.
 */
package cn.symedor.brivirel.newsolution.ui.memo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

public class MemoMainActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.btn_create)
    Button mBtnCreate;
    @BindView(R.id.cedit_search)
    ClearEditText mCEditSearch;
    @BindView(R.id.rlyt_memo_all)
    RelativeLayout mRlytMemoAll;
    @BindView(R.id.view_memo_all_selected)
    View mViewMemoAllSelected;

    @BindView(R.id.rlyt_memo_mine)
    RelativeLayout mRlytMemoMine;
    @BindView(R.id.view_memo_mine_selected)
    View mViewMemoMineSelected;

    @BindView(R.id.rlyt_memo_share_me)
    RelativeLayout mRlytMemoShareMe;
    @BindView(R.id.view_memo_share_me_selected)
    View mViewMemoShareMeSelected;

    /**
     * The tab fragment now shown; its class decides which tab counts as selected and which refresh
     * is called.
     */
    private Fragment mCurrentFragment;

    private String mGroupId;  //创建的当前群id
    private String userId;

    /**
     * Request code used by this screen, MemoMineFragment and MemoSearchListActivity for results
     * that should reload a memo list.
     */
    public static final int REFRESH_MEMO_LIST = 1001;

    public static String EXTRA_URL = "WebViewLoadUrl";

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_memo_main);
    }

    @Override
    public void initComponent() {

        super.initComponent();

        // The first tab is set up before the bundle is read. The replace is only committed here
        // and runs later on the main thread, so the group id is already set when the fragment
        // comes to read it.
        memoAllSelected();

        initBundle();

        userId = String.valueOf(this.getUser_2().getClientId());

        // Because the box isn't focusable, a tap doesn't start typing here and is delivered as a
        // click instead, which opens the search screen.
        mCEditSearch.setFocusable(false);
        mCEditSearch.setFocusableInTouchMode(false);
    }

    @Override
    protected View getHeaderView() {
        return this.findViewById(R.id.rlyt_header);
    }

    private void initBundle() {

        Bundle bundle = this.getIntent().getExtras();

        // A screen opened without extras fails at once, since the group id has no other source.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initListener() {
        super.initListener();

        mBtnCreate.setOnClickListener(this);
        mRlytMemoAll.setOnClickListener(this);
        mRlytMemoMine.setOnClickListener(this);
        mRlytMemoShareMe.setOnClickListener(this);
        mCEditSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_create:
                // Opened for a result, so a successful create comes back to onActivityResult under
                // REFRESH_MEMO_LIST.
                IntentUtils.showActivityForResult(this, MemoCreateActivity.class, REFRESH_MEMO_LIST, "groupId", mGroupId);
                break;

            case R.id.cedit_search:

                // The search screen reads this group id from its own bundle in its initComponent.
                Bundle bundle = new Bundle();

                bundle.putString("groupId", mGroupId);

                IntentUtils.showActivity(this, MemoSearchListActivity.class, bundle);
                break;

            case R.id.rlyt_memo_all:
                this.memoAllSelected();
                break;

            case R.id.rlyt_memo_mine:
                this.memoMineSelected();
                break;

            case R.id.rlyt_memo_share_me:
                this.memoShareMeSelected();
                break;
        }
    }

    private void memoAllSelected() {

        // Tapping the tab already shown is ignored, so its fragment isn't rebuilt; any other state
        // builds a new fragment.
        if (mCurrentFragment != null && mCurrentFragment instanceof MemoAllFragment) {
            return;
        }

        // Only one of the three markers is visible: the one under the chosen tab.
        mViewMemoAllSelected.setVisibility(View.VISIBLE);
        mViewMemoMineSelected.setVisibility(View.INVISIBLE);
        mViewMemoShareMeSelected.setVisibility(View.INVISIBLE);

        mCurrentFragment = new MemoAllFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container, so only one tab's list exists at
        // a time.
        transaction.replace(R.id.flyt_memo_container, mCurrentFragment);
        transaction.commit();
    }

    private void memoMineSelected() {

        if (mCurrentFragment != null && mCurrentFragment instanceof MemoMineFragment) {
            return;
        }

        mViewMemoAllSelected.setVisibility(View.INVISIBLE);
        mViewMemoMineSelected.setVisibility(View.VISIBLE);
        mViewMemoShareMeSelected.setVisibility(View.INVISIBLE);

        // Same steps as memoAllSelected, with the second marker made visible.
        mCurrentFragment = new MemoMineFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flyt_memo_container, mCurrentFragment);
        transaction.commit();
    }

    private void memoShareMeSelected() {

        if (mCurrentFragment != null && mCurrentFragment instanceof MemoShareMeFragment) {
            return;
        }

        mViewMemoAllSelected.setVisibility(View.INVISIBLE);
        mViewMemoMineSelected.setVisibility(View.INVISIBLE);
        mViewMemoShareMeSelected.setVisibility(View.VISIBLE);

        mCurrentFragment = new MemoShareMeFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flyt_memo_container, mCurrentFragment);
        transaction.commit();
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    public String getUserId_2() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are acted on; a cancelled create leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {

                case REFRESH_MEMO_LIST:

                    // At most one of the three checks can match, since mCurrentFragment holds one
                    // object.
                    if(mCurrentFragment != null && mCurrentFragment instanceof MemoAllFragment) {
                        MemoAllFragment fragment = (MemoAllFragment) mCurrentFragment;
                        fragment.onRefresh();
                    }

                    if (mCurrentFragment != null && mCurrentFragment instanceof MemoMineFragment) {
                        MemoMineFragment fragment = (MemoMineFragment) mCurrentFragment;
                        fragment.onRefresh();
                    }

                    if (mCurrentFragment != null && mCurrentFragment instanceof MemoShareMeFragment) {
                        MemoShareMeFragment fragment = (MemoShareMeFragment) mCurrentFragment;
                        fragment.onRefresh();
                    }
                    break;
            }
        }
        // The base handling still runs for every result, whether acted on here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
