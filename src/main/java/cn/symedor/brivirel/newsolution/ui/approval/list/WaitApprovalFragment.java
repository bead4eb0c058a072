package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.PageEntity;
import cn.symedor.brivirel.common.service.entity.WaitApporveBean;
import cn.symedor.brivirel.newsolution.base.quickhelper.BaseExtFragmentWithQuickAdapter;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.approval.detail.ApprovalDetailActivity;
import cn.symedor.brivirel.newsolution.ui.approval.helper.ApprovalHelper;
import cn.symedor.brivirel.newsolution.ui.approval.helper.JumpToDetailHelper;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;

import java.util.List;

public class WaitApprovalFragment extends BaseExtFragmentWithQuickAdapter<PageEntity> {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String mGroupId = "";
    private String mLoadType = "";

    private int mClientId;

    private LoaderListener mLoaderListener;

    public void setLoaderListener(LoaderListener loaderListener) {
        this.mLoaderListener = loaderListener;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wait_approval, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // mClientId must be set before the listener call below, since that call may start a
        // request that uses it.
        mClientId = getUser_2().getClientId();

        // The listener must be registered before initComponent runs, or the host's load action is
        // skipped.
        if (mLoaderListener != null) {
            mLoaderListener.loadDataAction(this);
        }
        mRvList.addItemDecoration(new DividerDecoration(getActivity()));
    }

    protected void getApprovalData(WaitApporveBean resultData) {
        List<PageEntity> pageEntity = resultData.getResultObject().getPage();
        bindData(pageEntity);
    }

    @Override
    public void requestData(int pageIndex) {
        // Page size is fixed at 10. mLoadType selects which audit list the server returns, and "0"
        // is the type treated specially below.
        ProxyUtils.getHttpProxyNoDialog().getAuditStatus(this, mGroupId, String.valueOf(pageIndex), String.valueOf(10), String.valueOf(mClientId), "", mLoadType);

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
    public boolean isRefresh() {
        return true;
    }

    @Override
    public void jumpToDetail(BaseQuickAdapter adapter, int position) {
        PageEntity entity = (PageEntity) adapter.getItem(position);
        Bundle bundle = new Bundle();
        // Only load type "0" uses source code 1 and records unread items; every other type uses
        // source 0.
        if ("0".equals(mLoadType)) {
            bundle.putInt("operate_source", ApprovalDetailActivity.SOURCE_WAIT_TYPE);

            if (entity.getUnreadNum() > 0) {
                String applyId = String.valueOf(entity.getApplyId());
                String unReadApplyId = SettingPrefUtil.getWaitApprovalApplyId();
                if (unReadApplyId == null || unReadApplyId.isEmpty()) {
                    SettingPrefUtil.setWaitApprovalApplyId(applyId);
                } else {
                    // Builds the same '-' separated id list as the "my request" list, but under
                    // its own preference key; duplicates are not filtered.
                    SettingPrefUtil.setWaitApprovalApplyId(unReadApplyId + "-" + applyId);
                }
            }
        } else {
            bundle.putInt("operate_source", ApprovalDetailActivity.SOURCE_HISTORY_TYPE);
        }
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, entity, mGroupId);
    }

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        // Load type "0" hides the status icon; other types show an icon derived from the audit
        // status.
        if (mLoadType.equals("0")) {
            TextView tv_num = helper.getView(R.id.tv_num);
            if (item.getUnreadNum() > 0){
                tv_num.setVisibility(View.VISIBLE);
            }else {
                tv_num.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getUserName(), item.getApplyType()));
            helper.setText(R.id.tv_approval_time, item.getCreateDate());
            helper.setText(R.id.tv_description, item.getApplyType().equals("3") ? item.getProduceName() : item.getMaterialUse());
            helper.getView(R.id.iv_status).setVisibility(View.GONE);
        } else {
            TextView tv_num = helper.getView(R.id.tv_num);
            if (item.getUnreadNum() > 0){
                tv_num.setVisibility(View.VISIBLE);
            }else {
                tv_num.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType(item.getUserName(), item.getApplyType()));
            helper.setText(R.id.tv_approval_time, item.getCreateDate());
            helper.setText(R.id.tv_description, item.getApplyType().equals("3") ? item.getProduceName() : item.getMaterialUse());
            ImageView iv_status = helper.getView(R.id.iv_status);
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(ApprovalHelper.getOrderTypeIcon(item.getAuditStatus()));
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mGroupId = bundle.getString("groupId");
        mLoadType = bundle.getString(EXTRA_LOAD_TYPE);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_approval;
    }

    public final static String EXTRA_LOAD_TYPE = "load_type";

    /**
     * Implemented by the host so it can trigger loading once the fragment's views and client id
     * are ready.
     */
    interface LoaderListener {
        void loadDataAction(WaitApprovalFragment waitApprovalFragment);
    }
}
