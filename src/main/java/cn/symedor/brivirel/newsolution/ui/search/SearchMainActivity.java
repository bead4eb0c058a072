/*
 * Hosts the search screen as two tabs, one for work groups and one for users. Each tab is backed
 * by a fragment created once with the activity. The starting tab comes from the launching bundle
 * and defaults to users. initComponent checks the matching button and loads its fragment, and
 * after that the radio group's listener swaps fragments as the user switches tabs. The bundle has
 * to be read before initComponent runs for the requested tab to show, because the switch there
 * reads mTabIndex.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

/**
 * 主要是作为搜索页面
 */

@SuppressWarnings("unused")
public class SearchMainActivity extends BaseExtActivity {

    /**
     * Bundle key for the starting tab; its value should be WORK_GROUP_TAB_INDEX or USER_TAB_INDEX.
     */
    public static final String EXTRA_TAB_INDEX = "tab_index";

    public static final int WORK_GROUP_TAB_INDEX = 0;
    public static final int USER_TAB_INDEX = 1;

    @BindView(R.id.rg_tab)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbtn_work_group)
    RadioButton mRbtnWorkGroup;
    @BindView(R.id.rbtn_user)
    RadioButton mRbtnUser;

    /**
     * Both fragments live as long as the activity, so every tab switch passes the same instance to
     * initFragment instead of building a new one.
     */
    private final WorkGroupSearchFragment mWorkGroupSearchFragment = new WorkGroupSearchFragment();
    private final UserSearchFragment mUserSearchFragment = new UserSearchFragment();
    private int mTabIndex = USER_TAB_INDEX;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_main);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        // Each known branch checks its button and loads its fragment. Unknown indexes leave both
        // buttons unchecked and the container empty.
        switch (mTabIndex) {
            case WORK_GROUP_TAB_INDEX:
                mRbtnWorkGroup.setChecked(true);
                workGroupTabSelected();
                break;
            case USER_TAB_INDEX:
                mRbtnUser.setChecked(true);
                userTabSelected();
                break;
            default:

                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each case loads the fragment for the checked tab into the container.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_work_group:
                        workGroupTabSelected();
                        break;
                    case R.id.rbtn_user:
                        userTabSelected();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // A missing key yields USER_TAB_INDEX. For example, launching with tab_index 0 opens the
        // work group tab, and launching with no extra opens the user tab.
        mTabIndex = bundle.getInt(EXTRA_TAB_INDEX, USER_TAB_INDEX);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Loads the work group search fragment into the container.
     */
    private void workGroupTabSelected() {
        initFragment(mWorkGroupSearchFragment, R.id.flyt_container);
    }

    /**
     * Loads the user search fragment into the same container that the work group tab uses.
     */
    private void userTabSelected() {
        initFragment(mUserSearchFragment, R.id.flyt_container);
    }
}
