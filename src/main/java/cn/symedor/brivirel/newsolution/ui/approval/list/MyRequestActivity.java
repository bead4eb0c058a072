package cn.symedor.brivirel.newsolution.ui.approval.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.beans.SpinnerBean;
import cn.symedor.brivirel.common.service.entity.CopyToMeBean;
import cn.symedor.brivirel.common.service.entity.PageEntity;
import cn.symedor.brivirel.common.ui.widget.spinnerview.SpinnerView;
import cn.symedor.brivirel.newsolution.base.quickhelper.BaseExtActivityWithQuickAdapter;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.approval.detail.ApprovalDetailActivity;
import cn.symedor.brivirel.newsolution.ui.approval.helper.ApprovalHelper;
import cn.symedor.brivirel.newsolution.ui.approval.helper.JumpToDetailHelper;
import cn.symedor.brivirel.newsolution.ui.contact.DividerDecoration;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请Activity
 */

public class MyRequestActivity extends BaseExtActivityWithQuickAdapter<PageEntity> {

    public static final int MY_REQUEST = 0;

    public static final String EXTRA_TRANS_TYPE = "EXTRA_TRANS_TYPE";

    @BindView(R.id.spinner_status)
    SpinnerView mSpinnerStatus;

    @BindView(R.id.spinner_category)
    SpinnerView mSpinnerCategory;

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<SpinnerBean> mStatusList = new ArrayList<>();
    private List<SpinnerBean> mCategoryList = new ArrayList<>();

    private String mGroupId;

    private String applyType = "";

    private String auditStatus = "";



    /**
     * Requires the launching intent to carry extras; a missing bundle throws. A missing "groupId"
     * key leaves mGroupId null.
     */
    private void initBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mGroupId = bundle.getString("groupId");
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_history);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initBundle();
        // The status spinner is filled from R.array.request_status and the category spinner from
        // R.array.approval_category; the local variable names are swapped relative to the spinners
        // they feed.
        String[] status_array = getResources().getStringArray(R.array.approval_category);
        String[] category_array = getResources().getStringArray(R.array.request_status);


        // The first entry of each array starts selected, so the first option is the initial choice
        // shown in each spinner.
        for (int i = 0, length = category_array.length; i < length; i++) {
            SpinnerBean spinnerBean = new SpinnerBean();
            spinnerBean.setText(category_array[i]);
            if (i == 0) {
                spinnerBean.setIsSelected(true);
            } else {
                spinnerBean.setIsSelected(false);
            }
            mStatusList.add(spinnerBean);
        }
        mSpinnerStatus.attachDataSource(mStatusList);

        for (int i = 0, length = status_array.length; i < length; i++) {
            SpinnerBean spinnerBean = new SpinnerBean();
            spinnerBean.setText(status_array[i]);
            if (i == 0) {
                spinnerBean.setIsSelected(true);
            } else {
                spinnerBean.setIsSelected(false);
            }
            mCategoryList.add(spinnerBean);
        }
        mSpinnerCategory.attachDataSource(mCategoryList);

        mRvList.addItemDecoration(new DividerDecoration(getActivity()));

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSpinnerStatus.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SpinnerBean bean : mStatusList) {
                    bean.setIsSelected(false);
                }
                SpinnerBean spinnerBean = mStatusList.get(position);
                String text = spinnerBean.getText();
                // Matches on the displayed text, so these labels must equal the entries of
                // R.array.request_status exactly; any other label, including the first entry,
                // clears auditStatus and requests all statuses.
                switch (text) {
                    case "审批中":
                        auditStatus = "0";
                        break;
                    case "同意":
                        auditStatus = "1";
                        break;
                    case "不同意":
                        auditStatus = "2";
                        break;
                    case "已转交":
                        auditStatus = "3";
                        break;
                    case "已撤销":
                        auditStatus = "4";
                        break;
                    default:
                        auditStatus = "";
                        break;
                }
                // The reload is triggered before the clicked bean is marked selected, so the
                // reload runs while no bean in the list is flagged as selected.
                reLoadData();
                spinnerBean.setIsSelected(true);
            }
        });
        mSpinnerCategory.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (SpinnerBean bean : mCategoryList) {
                    bean.setIsSelected(false);
                }
                SpinnerBean spinnerBean = mCategoryList.get(position);
                String text = spinnerBean.getText();
                // Matches on the displayed text, so these labels must equal the entries of
                // R.array.approval_category; note that the purchase request maps to "0", not "1".
                // An unmatched label clears applyType.
                switch (text) {
                    case "发货申请":
                        applyType = "1";
                        break;
                    case "通用申请":
                        applyType = "2";
                        break;
                    case "采购申请":
                        applyType = "0";
                        break;
                    case "付款申请":
                        applyType = "3";
                        break;
                    default:
                        applyType = "";
                        break;
                }
                reLoadData();
                spinnerBean.setIsSelected(true);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so the list reflects changes made on the detail screen; this
        // also performs the first load.
        reLoadData();
    }

    protected void getCopyToMeData(CopyToMeBean bean) {
        List<PageEntity> pageEntity = bean.getResultObject().getPage();
        bindData(pageEntity);
    }

    @Override
    public void requestData(int pageIndex) {
        String clientId = String.valueOf(getUser_2().getClientId());
        // Requests pages of 10 using the current applyType and auditStatus filters; an empty
        // string means no filter.
        ProxyUtils.getHttpProxyNoDialog().getMyAuditStatus(this, "", mGroupId, String.valueOf(pageIndex), "10", clientId, applyType, auditStatus);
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
        // Source code 3 marks the "my request" list for the detail screen; the wait-approval list
        // uses 1 and 0.
        bundle.putInt("operate_source", ApprovalDetailActivity.SOURCE_MY_REQUEST);
        // Appends the opened item's id to a '-' separated preference string, for example "12" then
        // "12-34". Ids are not checked for duplicates, so reopening an item appends its id again.
        if (entity.getUnreadNum() > 0){
            String applyId = String.valueOf(entity.getApplyId());
            String unReadApplyId = SettingPrefUtil.getMyRequestApplyId();
            if (unReadApplyId == null || unReadApplyId.isEmpty()){
                SettingPrefUtil.setMyRequestApplyId(applyId);
            }else {
                SettingPrefUtil.setMyRequestApplyId(unReadApplyId + "-" + applyId);
            }
        }
        JumpToDetailHelper.jumpToDetail(getActivity(), bundle, entity, mGroupId);
    }

    @Override
    public void convertTo(BaseViewHolder helper, PageEntity item) {
        // The applicant name is passed as empty because every item in this list is the current
        // user's own request.
        helper.setText(R.id.tv_approval_title, ApprovalHelper.getStringType("",item.getApplyType()));
        helper.setText(R.id.tv_approval_time, item.getCreateDate());
        TextView tv_num = helper.getView(R.id.tv_num);
        if (item.getUnreadNum() > 0){
            tv_num.setVisibility(View.VISIBLE);
        }else {
            tv_num.setVisibility(View.GONE);
        }
        // For apply type "3" the description shows the product name, and for every other type it
        // shows the material use. getApplyType() must not be null here.
        helper.setText(R.id.tv_description, item.getApplyType().equals("3") ? item.getProduceName() : item.getMaterialUse());
        ImageView iv_status = helper.getView(R.id.iv_status);
        iv_status.setVisibility(View.VISIBLE);
        iv_status.setImageResource(ApprovalHelper.getOrderTypeIcon(item.getAuditStatus()));
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_approval;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
