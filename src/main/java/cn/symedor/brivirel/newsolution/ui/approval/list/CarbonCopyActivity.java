/*
 * Lists approvals copied to the current user (抄送我的) in a paged, refreshable list. The base adapter
 * class calls requestData with a page number, and getCopyToMeData passes the returned page to
 * bindData. The list reloads on every resume, so it stays current after returning from detail or
 * search. Tapping a row with unread items records its apply id in shared preferences, then opens
 * the detail screen. The search bar opens SearchActivity scoped to this group.
 */
package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.CopyToMeBean;
import cn.symedor.brivirel.common.service.entity.PageEntity;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickhelper.BaseExtActivityWithQuickAdapter;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.approval.detail.ApprovalDetailActivity;
import cn.symedor.brivirel.newsolution.ui.approval.helper.ApprovalHelper;
import cn.symedor.brivirel.newsolution.ui.approval.helper.JumpToDetailHelper;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;
import cn.symedor.brivirel.newsolution.ui.search.SearchActivity;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.utils.IntentUtils;

/*
 *  抄送我的
 * */
public class CarbonCopyActivity extends BaseExtActivityWithQuickAdapter<PageEntity> {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The group comes from the launch bundle; the client id comes from the logged-in user in
     * initComponent. Both are needed before the first request.
     */
    private String mGroupId;
    private int mClientId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_carbon_copy);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Starting without extras is treated as a programming error rather than shown as an empty
        // list.
        if (bundle == null)
            throw new IllegalArgumentException("Bundle is null");
        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mClientId = getUser_2().getClientId();
        mRvList.addItemDecoration(new DividerDecoration(getActivity()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers the first display, and it refreshes unread badges after a
        // visit to the detail screen.
        reLoadData();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    protected void getCopyToMeData(CopyToMeBean bean) {
        bindData(bean.getResultObject().getPage());
    }

    /**
     * Requests pages of size "10" for this client and group, with the three filter arguments left
     * empty so nothing is filtered out.
     */
    @Override
    public void requestData(int pageNo) {
        //全量查询抄送我的, 没有筛选条件
        ProxyUtils.getHttpProxyNoDialog().getMyAuditStatus(CarbonCopyActivity.this, String.valueOf(mClientId),
                mGroupId, String.valueOf(pageNo), "10", "", "", "");
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvList;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        PageEntity bean = (PageEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("operate_source", ApprovalDetailActivity.SOURCE_CARBON_COPY_TYPE);
        /**
         * 把抄送我的未读申请ID存储到sp中.
         */
        if (bean.getUnreadNum() > 0) {
            String mInitApplyId = String.valueOf(bean.getApplyId());
            carbonCopyApplyId = SettingPrefUtil.getCarbonCopyApplyId();
            if (carbonCopyApplyId != null && !carbonCopyApplyId.isEmpty()) {
                carbonCopyApplyId = carbonCopyApplyId + "-" + mInitApplyId;
                SettingPrefUtil.setCarbonCopyApplyId(carbonCopyApplyId);
            } else {
                SettingPrefUtil.setCarbonCopyApplyId(mInitApplyId);
            }
        }
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, bean, mGroupId);
    }

    /**
     * Working copy of the preference value, filled in jumpToDetail just before it is written back.
     */
    private String carbonCopyApplyId;

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        // The title is built from the applicant's name and the apply type, so a non-numeric apply
        // type throws here.
        helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getUserName(),
                item.getApplyType()));
        helper.setText(R.id.tv_approval_time, item.getCreateDate());
        TextView unReadNum = helper.getView(R.id.tv_num);
        if (item.getUnreadNum() > 0) {
            unReadNum.setVisibility(View.VISIBLE);
        } else {
            unReadNum.setVisibility(View.GONE);
        }
        // Apply type "3" rows show the produce name; every other type shows the material use. The
        // status icon is always hidden in this list.
        helper.setText(R.id.tv_description, item.getApplyType().equals("3") ? item.getProduceName() :
                item.getMaterialUse());
        helper.getView(R.id.iv_status).setVisibility(View.GONE);
    }

    @Override
    public BaseExtActivity getActivity() {
        return this;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_approval;
    }

    @Override
    public boolean isRefresh() {
        // Returning true lets the base class offer pull-to-refresh on this list.
        return true;
    }

    /**
     * Passes the group and the carbon-copy search type so the search screen queries the same list.
     */
    @OnClick(R.id.search_layout)
    void searchLayoutClick() {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("search_type", SearchActivity.SEARCH_CARBON_COPY);
        IntentUtils.showActivity(CarbonCopyActivity.this, SearchActivity.class, bundle);
    }
}
