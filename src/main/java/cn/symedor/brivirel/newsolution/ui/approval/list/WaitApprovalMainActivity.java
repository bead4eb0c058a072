package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.MessageInfoBean;
import cn.symedor.brivirel.common.ui.widget.PagerSlidingTabStrip;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;
import cn.symedor.brivirel.newsolution.widget.RedView;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Content : 审批列表主页
 */

public class WaitApprovalMainActivity extends BaseExtActivity {

    public static final String EXTRA_TAB_INDEX = "EXTRA_TAB_INDEX";// 待审批:0 审批历史:1
    public static final int PREVIOUS_REQUEST_CODE = 1001;

    @BindView(R.id.tabs_approval)
    PagerSlidingTabStrip mTabsApproval;
    @BindView(R.id.pager_approval)
    ViewPager mPagerApproval;

    public static final int APPROVAL_WAIT = 0; // 待审批
    public static final int APPROVAL_HISTORY = 1; //审批历史
    private int mTabsIndex;

    private String mGroupId; // 组id
    // 新增系统未审批
    private int mNewRedNum;
    private int approver;
    private int newRedNum;

    /**
     * 暂时是2个页面（待我审批的，我审批的）
     **/
    private List<Fragment> fragmentList = new ArrayList<>();
    private ApprovalPagerAdapter mApprovalPagerAdapter;

    private final WaitApprovalFragment mWaitFragment = new WaitApprovalFragment();
    private final WaitApprovalFragment mHistoryFragment = new WaitApprovalFragment();

    @OnClick(R.id.search_layout)
    void seachLayoutClick() {
        Bundle bundle = new Bundle();
        // An index other than 0 or 1 leaves search_type unset in the bundle.
        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                // 待审批
                bundle.putInt("search_type", SearchActivity.SEARCH_APPROVAL_WAIT);
                break;
            case APPROVAL_HISTORY:
                // 审批历史
                bundle.putInt("search_type", SearchActivity.SEARCH_APPROVED);
                break;
        }
        bundle.putString("groupId", mGroupId);
        IntentUtils.showActivity(this, SearchActivity.class, bundle);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        // The tab index is read before the group id and approver, so tabSelected runs while the
        // pager may not yet have an adapter; initComponent later sets the adapter without
        // reselecting the tab.
        mTabsIndex = bundle.getInt(EXTRA_TAB_INDEX, APPROVAL_WAIT);
        tabSelected();
        mGroupId = bundle.getString("groupId");
        approver = bundle.getInt("approver");
    }

    private void tabSelected() {
        mPagerApproval.setCurrentItem(mTabsIndex == APPROVAL_WAIT ? 0 : 1);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        Bundle bundleWait = new Bundle();
        bundleWait.putString("groupId", mGroupId);
        bundleWait.putString("load_type", "0");
        mWaitFragment.setArguments(bundleWait);
        // Order matters: index 0 must be the wait fragment and index 1 the history fragment,
        // matching APPROVAL_WAIT, APPROVAL_HISTORY and TITLES.
        fragmentList.add(fragmentList.size(), mWaitFragment);

        Bundle bundleHistory = new Bundle();
        bundleHistory.putString("groupId", mGroupId);
        bundleHistory.putString("load_type", "");
        mHistoryFragment.setArguments(bundleHistory);
        fragmentList.add(fragmentList.size(), mHistoryFragment);

        registerLoader();

        // The adapter count comes from TITLES, so fragmentList must hold at least two entries or
        // getItem fails.
        mApprovalPagerAdapter = new ApprovalPagerAdapter(getSupportFragmentManager(), fragmentList, getBaseContext());
        mPagerApproval.setAdapter(mApprovalPagerAdapter);
        // 绑定tab
        mTabsApproval.setViewPager(mPagerApproval);
        // 4dp converted to pixels for the current screen density, e.g. 8px at density 2.0.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                        .getDisplayMetrics());
        mPagerApproval.setPageMargin(pageMargin);
        mPagerApproval.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {

                mTabsIndex = arg0;
                ((WaitApprovalFragment) mApprovalPagerAdapter.getCurrentFragment(arg0)).reLoadData();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        mTabsApproval.setBackgroundColor(getResources().getColor(R.color.white));
        mTabsApproval.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reLoader();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String applyIdString = SettingPrefUtil.getWaitApprovalApplyId();
        if (applyIdString != null && !applyIdString.isEmpty()) {
            // A dash-separated id list counts one per segment, so "a-b-c" gives 3; a single id
            // without a dash counts as 1. An empty or null preference leaves the previous count
            // unchanged.
            mNewRedNum = applyIdString.contains("-") ? applyIdString.split("-").length : 1;
        }
        // Notifying the adapter makes the tab strip rebuild the custom tab views, which is how the
        // new red count becomes visible.
        mApprovalPagerAdapter.notifyDataSetChanged();
    }

    public class ApprovalPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
        private final String[] TITLES = {"待我审批", "我审批的"};
        /**
         * These values are captured once, when the adapter is built, so later changes to approver
         * are not reflected here.
         */
        private final int[] POINT_NUMS = {approver, 0};
        private final int[] NUMS = {0, 0};
        private List<Fragment> mFragmentList;
        private Context mContext;
        // 颜色
        private int mBlackColor;
        private int mGrayColor;

        public void setTitleNum(int index, int count) {
            if (index >= 0 && index < NUMS.length && count > 0) {
                NUMS[index] = count;
            } else {
                // A non-positive count resets the slot to 0, but an index outside 0..1 reaches
                // this branch too and throws ArrayIndexOutOfBoundsException.
                NUMS[index] = 0;
            }
        }

        public Fragment getCurrentFragment(int index) {
            return mFragmentList.get(index);
        }

        public ApprovalPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
            super(fm);
            mFragmentList = fragments;
            mContext = context;

            // 初始化颜色
            mBlackColor = getResources().getColor(R.color.button_color);
            mGrayColor = getResources().getColor(R.color.font_gray);
        }


        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public View getCustomTabView(ViewGroup parent, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tab_view, parent, false);
            TextView tvText = (TextView) view.findViewById(R.id.tv_title);
            tvText.setText(TITLES[position]);
            RedView mRedView = (RedView) view.findViewById(R.id.llyt_red_num);
            // With approver 5 and mNewRedNum 2 the first tab shows 3; the second tab always shows
            // 0 in this branch.
            int[] newPointNums = {approver - mNewRedNum, 0};// 暂时显示
            mRedView.setNoReadMsg(mNewRedNum >= 1 ? newPointNums[position] : POINT_NUMS[position]);
            return view;
        }

        @Override
        public void tabSelected(View view) {
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            textView.setTextColor(mBlackColor);
        }

        @Override
        public void tabUnselected(View view) {
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            textView.setTextColor(mGrayColor);
        }
    }

    /**
     * Only the fragment for the tab selected at startup gets a listener; the other tab's fragment
     * is left without one.
     */
    private void registerLoader() {
        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                mWaitFragment.setLoaderListener(new WaitApprovalFragment.LoaderListener() {
                    @Override
                    public void loadDataAction(WaitApprovalFragment fragment) {
                        fragment.reLoadData();
                    }
                });
                break;
            case APPROVAL_HISTORY:
                mHistoryFragment.setLoaderListener(new WaitApprovalFragment.LoaderListener() {
                    @Override
                    public void loadDataAction(WaitApprovalFragment fragment) {
                        fragment.reLoadData();
                    }
                });
                break;
        }
    }

    private void reLoader() {
        WaitApprovalFragment reLoadFragment = null;
        switch (mTabsIndex) {
            case APPROVAL_WAIT:
                reLoadFragment = mWaitFragment;
                break;
            case APPROVAL_HISTORY:
                reLoadFragment = mHistoryFragment;
                break;
        }

        if (reLoadFragment == null) {
            return;
        }
        reLoadFragment.reLoadData();
    }

    protected void getResult(MessageInfoBean messageInfoBean) {
        if (messageInfoBean.getStatus() == 0) {
            String auditCount = messageInfoBean.getResultObject().getAuditCount();
            String mCount = messageInfoBean.getResultObject().getMCount();
            // 待审批列表数量
            mApprovalPagerAdapter.setTitleNum(0, Integer.valueOf(auditCount));
            mApprovalPagerAdapter.notifyDataSetChanged();
            // 审批历史列表数量
            mApprovalPagerAdapter.setTitleNum(1, Integer.valueOf(mCount));
            mApprovalPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent with RESULT_OK would throw below, so callers must return an intent.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PREVIOUS_REQUEST_CODE:
                // Missing extra falls back to the history tab, unlike initBundle which falls back
                // to the wait tab.
                mTabsIndex = data.getIntExtra(EXTRA_TAB_INDEX, APPROVAL_HISTORY);
                tabSelected();
                break;
            default:
                break;
        }
    }
}
