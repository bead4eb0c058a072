/*
 * Runs a keyword search in one of five modes chosen by the EXTRA_SEARCH_TYPE extra: work groups,
 * users, or approvals in three variants (SEARCH_APPROVED, SEARCH_APPROVAL_WAIT,
 * SEARCH_CARBON_COPY). initBundle reads the mode, and initComponent injects dependencies and
 * builds only the adapter and QuickAdapterHelper for that mode. The search button then starts a
 * refresh on that helper. The helper receives this activity as its IBasicQuickContactView, which
 * supplies isRefresh, requestData, the list views and jumpToDetail. getData and findClientList
 * bind group and user result pages, while approval pages are bound from a presenter callback.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.AllWorkGroup;
import cn.symedor.brivirel.common.service.entity.PageEntity;
import cn.symedor.brivirel.common.service.entity.SearchApprovalBean;
import cn.symedor.brivirel.common.service.entity.UserListBean;
import cn.symedor.brivirel.common.ui.widget.ClearEditText;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickhelper.IBasicQuickContactView;
import cn.symedor.brivirel.newsolution.base.quickhelper.QuickAdapterHelper;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.approval.helper.JumpToDetailHelper;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class SearchActivity extends BaseExtActivity implements IBasicQuickContactView, SearchContract.View {


    /**
     * Page size sent as a string with every group and user request.
     */
    private static final int PAGE_SIZE = 10;
    public static final String EXTRA_SEARCH_TYPE = "search_type";
    /**
     * Values of EXTRA_SEARCH_TYPE. Every switch below treats the last three alike, except
     * initBundle, which gives each its own label and approval type.
     */
    public static final int SEARCH_GROUP = 0;
    public static final int SEARCH_USER = 1;
    public static final int SEARCH_APPROVED = 2;
    public static final int SEARCH_APPROVAL_WAIT = 3;
    public static final int SEARCH_CARBON_COPY = 4;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_keyword)
    TextView mKeyword;
    @BindView(R.id.edit_search)
    ClearEditText mEditSearch;
    @BindView(R.id.tv_search_type)
    TextView mTvSearchType;
    @BindView(R.id.rlyt_keyword)
    RelativeLayout mRlytKeyword;

    /**
     * Only the helper and adapter for the current mode are created in initComponent, and the
     * others stay null. Mode-specific code must therefore not touch another mode's pair.
     */
    private QuickAdapterHelper<AllWorkGroup.Page> mWorkGroupAdapterHelper;
    private QuickAdapterHelper<UserListBean.Page> mUserAdapterHelper;
    private QuickAdapterHelper<SearchApprovalBean.ResultObjectBean.PageBean> mApprovalAdapterHelper;
    private WorkGroupSearchAdapter mWorkGroupSearchAdapter;
    private UserSearchAdapter mUserSearchAdapter;
    private ApprovalSearchAdapter mApprovalSearchAdapter;
    /**
     * Set through setPresenter and used for approval searches, so it must be non-null before
     * requestData runs in an approval mode.
     */
    private SearchContract.Presenter mPresenter;
    private int clientId;
    private int mSearchType;
    private String mGroupId;
    /**
     * Approval type sent to the presenter: 0 for SEARCH_APPROVED, 2 for SEARCH_APPROVAL_WAIT, 1
     * for SEARCH_CARBON_COPY, and -1 in the group and user modes.
     */
    private int mApprovalType = -1;
    @Inject
    SearchPresenter mSearchPresenter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initComponent() {

        // build throws unless all three modules are supplied. The presenter module receives this
        // activity as the search view.
        DaggerSearchComponent.builder()
                .applicationComponent(getApplicationComponent())
                .searchPresenterModule(new SearchPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        super.initComponent();
        // Asks for the keyboard to show for the search field; this is an implicit request that the
        // system may decline.
        InputMethodManager im = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        im.showSoftInput(mEditSearch, InputMethodManager.SHOW_IMPLICIT);
        clientId = getUser_2().getClientId();
        // This switch reads mSearchType, so initBundle must have run first; otherwise the field's
        // default of 0 selects SEARCH_GROUP. A value outside 0 to 4 builds no list at all.
        switch (mSearchType) {
            case SEARCH_GROUP:
                mWorkGroupAdapterHelper = new QuickAdapterHelper<>(this);
                mWorkGroupSearchAdapter = new WorkGroupSearchAdapter(new ArrayList<>());
                mWorkGroupAdapterHelper.setCustomQuickAdapter(mWorkGroupSearchAdapter);
                mWorkGroupAdapterHelper.initAdapter();
                break;
            case SEARCH_USER:
                mUserAdapterHelper = new QuickAdapterHelper<>(this);
                mUserSearchAdapter = new UserSearchAdapter(new ArrayList<>());
                mUserAdapterHelper.setCustomQuickAdapter(mUserSearchAdapter);
                mUserAdapterHelper.initAdapter();
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                mApprovalAdapterHelper = new QuickAdapterHelper<>(this);
                mApprovalSearchAdapter = new ApprovalSearchAdapter(new ArrayList<>());
                mApprovalAdapterHelper.setCustomQuickAdapter(mApprovalSearchAdapter);
                mApprovalAdapterHelper.initAdapter();
                break;
        }
        // The divider is added once here, for whichever adapter was built.
        mRvSearchList.addItemDecoration(new DividerDecoration(this));
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_search)
    void searchClick() {
        // The keyword is trimmed, so whitespace-only input counts as empty. checkSearchKeyword
        // returns an empty string when the keyword passes; otherwise the returned prompt is shown
        // and the click ends.
        String keyword = mEditSearch.getText().toString().trim();
        String message = checkSearchKeyword(keyword);
        if (!StringUtils.checkEmpty(message)) {
            baseShowMessage(message);
            return;
        }
        mKeyword.setText(keyword);
        switch (mSearchType) {
            case SEARCH_GROUP:
                // While the helper reports that it is loading, the click is ignored, so a second
                // request does not start.
                if (mWorkGroupAdapterHelper.getIsLoading()) return;
                mWorkGroupAdapterHelper.setRefreshing(true);
                mWorkGroupAdapterHelper.onRefresh();
                break;
            case SEARCH_USER:
                if (mUserAdapterHelper.getIsLoading()) return;
                mUserAdapterHelper.setRefreshing(true);
                mUserAdapterHelper.onRefresh();
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                if (mApprovalAdapterHelper.getIsLoading()) return;
                mApprovalAdapterHelper.setRefreshing(true);
                mApprovalAdapterHelper.onRefresh();
                break;
        }
    }

    /**
     * verify
     */
    private String checkSearchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return "请输入搜索内容";
        }
        return "";
    }


    /**
     * Binds the page list from a group search response into the group helper. Valid only in
     * SEARCH_GROUP mode, where that helper exists.
     */
    protected void getData(AllWorkGroup workGroups) {
        List<AllWorkGroup.Page> data = workGroups.getResultObject().getPage();
        mWorkGroupAdapterHelper.bindData(data);
    }

    /**
     * Does the same for user results, which requires SEARCH_USER mode.
     */
    protected void findClientList(UserListBean userListBean) {
        List<UserListBean.Page> pageList = userListBean.getResultObject().getPage();
        mUserAdapterHelper.bindData(pageList);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing extra reads as 0, which is SEARCH_GROUP. The approval type chosen here is used
        // later by requestData; for example, SEARCH_APPROVAL_WAIT (3) gives mApprovalType 2.
        mSearchType = bundle.getInt(EXTRA_SEARCH_TYPE);
        mGroupId = bundle.getString("groupId");
        switch (mSearchType) {
            case SEARCH_GROUP:
                mTvSearchType.setText("相关的项目部");
                break;
            case SEARCH_USER:
                mTvSearchType.setText("相关的人");
                break;
            case SEARCH_APPROVED:
                mTvSearchType.setText("我审批的");
                mApprovalType = 0;
                break;
            case SEARCH_APPROVAL_WAIT:
                mTvSearchType.setText("待我审批");
                mApprovalType = 2;
                break;
            case SEARCH_CARBON_COPY:
                mTvSearchType.setText("抄送给我");
                mApprovalType = 1;
                break;
        }
    }

    @Override
    public boolean isRefresh() {
        boolean isRefresh = true;
        String keyword = mEditSearch.getText().toString().trim();
        String message = checkSearchKeyword(keyword);
        if (!StringUtils.checkEmpty(message)) {
            baseShowMessage(message);
            mSwipeRefreshLayout.setRefreshing(false);
            isRefresh = false;
            return isRefresh;
        }
        return isRefresh;
    }

    @Override
    public void requestData(int currentPageIndex) {
        // Reads the keyword afresh and gives it to the current mode's adapter before sending the
        // request. Group requests send keyword, page index and size. User requests send clientId
        // first, then page index, size and keyword. Approval requests go through the presenter
        // with mGroupId and mApprovalType.
        String keyWord = mEditSearch.getText().toString().trim();
        switch (mSearchType) {
            case SEARCH_GROUP:
                mWorkGroupSearchAdapter.setSearchKeyword(keyWord);
                ProxyUtils.getHttpProxyNoDialog().
                        findAllGroupMsgList(this, keyWord,
                                String.valueOf(currentPageIndex),
                                String.valueOf(PAGE_SIZE));
                break;
            case SEARCH_USER:
                mUserSearchAdapter.setSearchKeyword(keyWord);
                ProxyUtils.getHttpProxyNoDialog().findClientList(this,
                        String.valueOf(clientId),
                        String.valueOf(currentPageIndex),
                        String.valueOf(PAGE_SIZE),
                        keyWord);
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                mApprovalSearchAdapter.setSearchKeyword(keyWord);
                // The callback binds the result's page list into the approval helper, so both
                // result and its result object must be non-null.
                mPresenter.searchApproval(mGroupId, keyWord, mApprovalType, new Action1<SearchApprovalBean>() {
                    @Override
                    public void call(SearchApprovalBean result) {
                        List<SearchApprovalBean.ResultObjectBean.PageBean> data = result.getResultObject().getPage();
                        mApprovalAdapterHelper.bindData(data);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchList;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        switch (mSearchType) {
            case SEARCH_GROUP:
                workGroupItemClick(adapter, position);
                break;
            case SEARCH_USER:
                userItemClick(adapter, position);
                break;
            case SEARCH_APPROVED:
            case SEARCH_APPROVAL_WAIT:
            case SEARCH_CARBON_COPY:
                approvalItemClick(adapter, position);
                break;
        }
    }

    private void workGroupItemClick(BaseQuickAdapter adapter, int position) {

    }

    private void userItemClick(BaseQuickAdapter adapter, int position) {
        UserListBean.Page userBean = (UserListBean.Page) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Passes the logged-in client's id and the tapped user's id, both as strings, to the
        // contact detail screen.
        bundle.putString("clientID", String.valueOf(getUser_2().getClientId()));
        bundle.putString("friendID", String.valueOf(userBean.getClientId()));
        IntentUtils.showActivity(SearchActivity.this, NewContactDetailAty.class, bundle);
    }

    private void approvalItemClick(BaseQuickAdapter adapter, int position) {
        SearchApprovalBean.ResultObjectBean.PageBean pageEntity = (SearchApprovalBean.ResultObjectBean.PageBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // operate_source carries the raw search mode, which is 2, 3 or 4 here. The item's type and
        // applyType are copied as strings, and applyId as is, into a PageEntity that
        // JumpToDetailHelper receives along with mGroupId.
        bundle.putInt("operate_source", mSearchType);
        PageEntity pageEntity1 = new PageEntity();
        pageEntity1.setType(String.valueOf(pageEntity.getType()));
        pageEntity1.setApplyType(String.valueOf(pageEntity.getApplyType()));
        pageEntity1.setApplyId(pageEntity.getApplyId());
        JumpToDetailHelper.jumpToDetail(getActivity(),bundle,pageEntity1,mGroupId);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPresenter(@NonNull SearchContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        baseShowProgress(message,cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public Activity getActivity() {
        return SearchActivity.this;
    }
}
