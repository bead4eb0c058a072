/*
 * Shows one approval request. A detail fragment and a title are chosen from the operate type in
 * the launch extras, the audit trail is listed in a RecyclerView, and the carbon-copy recipients
 * are shown in a grid. The presenter is assigned through setPresenter and loads data for mApplyId
 * from initComponent. It then drives the view back through the contract methods: adapters, button
 * visibility and the created apply id. The agree, disagree and revoke buttons open dialogs whose
 * final choices go to the HTTP proxy. getResult and getDeleteApplyResult act on status codes and
 * decide whether to reopen a list screen before finishing.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.BaseStatus;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.common.ui.dialog.ContactDialog;
import cn.symedor.brivirel.common.ui.dialog.InputApprovalDialog;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalCommonFragment;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalPaymentFragment;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalPhotoFragment;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalPurchaseFragment;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalPurchasePhotoFragment;
import cn.symedor.brivirel.newsolution.ui.approval.detail.fragment.ApprovalSendGoodsFragment;
import cn.symedor.brivirel.newsolution.ui.approval.list.MyRequestActivity;
import cn.symedor.brivirel.newsolution.ui.approval.list.WaitApprovalMainActivity;
import cn.symedor.brivirel.newsolution.ui.approval.select.ApprovalAddActivity;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApprovalDetailActivity extends BaseExtActivity implements ApprovalDetailContract.View {

    /**
     * Extra keys read in initBundle. The apply id and group id are read with the literal keys
     * "applyId" and "groupId" instead.
     */
    public static final String EXTRA_PREVIOUS_SCREEN = "previous_screen";
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    //来源
    public static final String EXTRA_OPERATE_SOURCE = "operate_source";

    /**
     * Request code for the forward screen. onActivityResult reacts only when this code comes back
     * together with RESULT_OK.
     */
    public final int APPROVAL_ADD_ACTIVITY_CODE = 0;

    //采购单：普通/带照片
    public static final int LAYOUT_PURCHASE_TYPE = 0;
    public static final int LAYOUT_PURCHASE_PHOTO_TYPE = 1;
    //发货清单：普通/带照片
    public static final int LAYOUT_SEND_GOODS_TYPE = 2;
    public static final int LAYOUT_SEND_GOODS_PHOTO_TYPE = 3;
    //通用和付款
    public static final int LAYOUT_COMMON_TYPE = 4;
    public static final int LAYOUT_PAYMENT_TYPE = 5;

    /**
     * Values of EXTRA_OPERATE_SOURCE. A missing extra gives 0, the history source, which is also
     * the field's starting value.
     */
    public static final int SOURCE_HISTORY_TYPE = 0;
    public static final int SOURCE_WAIT_TYPE = 1;
    public static final int SOURCE_CARBON_COPY_TYPE = 2;
    public static final int SOURCE_MY_REQUEST = 3;

    /**
     * When EXTRA_PREVIOUS_SCREEN is missing, initBundle uses PREVIOUS_SCREEN_APPROVAL. On success
     * getResult then sets a result and may reopen the approval list.
     */
    public static final int PREVIOUS_SCREEN_MESSAGE = 0;
    public static final int PREVIOUS_SCREEN_APPROVAL = 1;

    @BindView(R.id.activity_approval_detail)
    RelativeLayout mActivityApprovalDetail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.flyt_container)
    FrameLayout mFlytContainer;
    @BindView(R.id.rv_locus)
    RecyclerView mRvLocus;
    @BindView(R.id.gv_carbon_copy)
    GridView mGvCarbonCopy;
    @BindView(R.id.llyt_agree_disagree)
    LinearLayout mLlytAgreeDisagree;
    @BindView(R.id.btn_revoked)
    Button mBtnRevoked;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;

    @Inject
    ApprovalDetailPresenter mApprovalDetailPresenter;

    /**
     * Used by revokedClick and initComponent. It is assigned only in setPresenter, so loadData and
     * revoke need that call to have happened first.
     */
    private ApprovalDetailContract.Presenter mPresenter;

    private InputApprovalDialog mInputApprovalDialog;
    private String mApplyId;//申请ID
    private String mGroupId;//集团ID
    private int mLayoutType;//界面类型
    /**
     * Received from the presenter through createApplyId and passed to the add screen when
     * forwarding. It stays 0 until set.
     */
    private int mCreateApplyId;
    private int mOperateSource = 0;//来源
    private int mPreviousScreen;

    /**
     * Client ids of the people this request was already forwarded to. The list is rebuilt on each
     * initLocusAdapter call and sent to the add screen as "extra_trans_filter_id".
     */
    private ArrayList<String> mForwardedList = new ArrayList<>();

    /**
     * Agree offers two paths. Forwarding sends the apply id, group id, forwarded list, typed
     * remark and mCreateApplyId to ApprovalAddActivity and waits for a result. The final choice
     * sends status "1" with the remark.
     */
    @OnClick(R.id.btn_agree)
    void agreeClick() {
        mInputApprovalDialog = new InputApprovalDialog(this);
        mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
            @Override
            public void onForwarded(String value) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TRANS_APPLY_ID", mApplyId);
                bundle.putString("groupId", mGroupId);
                bundle.putStringArrayList("extra_trans_filter_id", mForwardedList);
                bundle.putString("trans_remark_value", value);
                bundle.putInt("extra_trans_create_apply_id", mCreateApplyId);
                Intent intent = new Intent();
                intent.setClass(ApprovalDetailActivity.this, ApprovalAddActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, APPROVAL_ADD_ACTIVITY_CODE);
            }

            @Override
            public void onFinal(String value) {
                // The numeric client id is turned into a String by concatenating it with an empty
                // string.
                setApplyStatus(getUser_2().getClientId() + "", mApplyId, "1", value);
            }
        });
        mInputApprovalDialog.show();
    }

    /**
     * Disagree uses the same dialog but hides its forward button right after show. The reachable
     * path is therefore the final one, which sends status "2".
     */
    @OnClick(R.id.btn_disagree)
    void disagreeClick() {
        mInputApprovalDialog = new InputApprovalDialog(this);
        mInputApprovalDialog.setOnActionListener(new InputApprovalDialog.OnActionListener() {
            @Override
            public void onForwarded(String value) {
                IntentUtils.showActivity(ApprovalDetailActivity.this, ApprovalAddActivity.class, "value", value);
            }

            @Override
            public void onFinal(String value) {
                setApplyStatus(getUser_2().getClientId() + "", mApplyId, "2", value);
            }
        });
        mInputApprovalDialog.show();
        mInputApprovalDialog.getBtnForwarded().setVisibility(View.GONE);
    }

    /**
     * Revoke asks for confirmation first. The left button does nothing; the right one asks the
     * HTTP proxy to delete the request, using the presenter's client id and mApplyId.
     */
    @OnClick(R.id.btn_revoked)
    void revokedClick() {
        ContactDialog dialog = new ContactDialog(this, "提示", "是否撤销申请？", "否", "是",
                new ContactDialog.Listener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        ProxyUtils.getHttpProxy().deleteApply(ApprovalDetailActivity.this,
                                mPresenter.getApplyClientId(), mApplyId);
                    }
                });
        dialog.show();
    }

    @Override
    public void setRootView(Bundle saveInstanceState) {
        setContentView(R.layout.activity_procure_detail_new);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Reads the launch extras and builds the detail fragment; missing extras throw at once.
     * initLayout writes to mTvTitle, so the views must already be bound when this runs.
     */
    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mLayoutType = extras.getInt(EXTRA_OPERATE_TYPE, 0);
        mOperateSource = extras.getInt(EXTRA_OPERATE_SOURCE, 0);
        mApplyId = extras.getString("applyId");
        mGroupId = extras.getString("groupId");
        mPreviousScreen = extras.getInt(EXTRA_PREVIOUS_SCREEN, PREVIOUS_SCREEN_APPROVAL);

        initLayout(mLayoutType);
    }

    /**
     * Injection runs before super.initComponent so the injected fields exist first. The locus list
     * gets its layout manager before loadData asks the presenter to fill it.
     */
    @Override
    public void initComponent() {
        DaggerApprovalDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .approvalDetailPresenterModule(new ApprovalDetailPresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        super.initComponent();
        mRvLocus.setHasFixedSize(true);
        mRvLocus.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.loadData(mApplyId);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter) {
        mGvCarbonCopy.setAdapter(adapter);
    }

    /**
     * Rebuilds mForwardedList from the entries whose audit status is "3", then installs a new
     * adapter. Example: statuses "1", "3", "3" with client ids 7, 8, 9 give ["8", "9"]. Clearing
     * first keeps repeated loads from adding the same ids twice.
     */
    @Override
    public LocusAdapter initLocusAdapter(List<OrderDetailBean.AuditsList> list) {
        mForwardedList.clear();
        for (OrderDetailBean.AuditsList auditsList : list) {
            //已转发的人
            if (auditsList.getAuditStatus().equals("3")) {
                mForwardedList.add(String.valueOf(auditsList.getClient().getClientId()));
            }
        }
        LocusAdapter locusAdapter = new LocusAdapter(list, this);
        locusAdapter.openLoadAnimation();
        mRvLocus.setAdapter(locusAdapter);
        locusAdapter.notifyDataSetChanged();
        return locusAdapter;
    }

    /**
     * This setter and the three below map true to VISIBLE and false to GONE, so a hidden button
     * takes up no space in the layout.
     */
    @Override
    public void setRevokedVisible(boolean show) {
        mBtnRevoked.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAgreeVisible(boolean show) {
        mBtnAgree.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisagreeVisible(boolean show) {
        mBtnDisagree.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDisagreeLayoutVisible(boolean show) {
        mLlytAgreeDisagree.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutType() {
        return mOperateSource;
    }

    @Override
    public void createApplyId(int createApplyId) {
        this.mCreateApplyId = createApplyId;
    }

    @Override
    public void setPresenter(@NonNull ApprovalDetailContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    /**
     * 根据页面类型显示
     *
     * @param type 0：普通，1：带照片  2:普通，3：带照片
     */
    private void initLayout(int type) {
        // A type value that matches no case leaves the fragment null, so nothing is added and the
        // title keeps its layout text. Example: type 3 sets the send-goods title and puts
        // ApprovalPhotoFragment into flyt_container.
        BaseExtFragment fragment = null;
        switch (type) {
            case LAYOUT_PURCHASE_TYPE:
                mTvTitle.setText("采购详情");
                fragment = new ApprovalPurchaseFragment();
                break;
            case LAYOUT_PURCHASE_PHOTO_TYPE:
                mTvTitle.setText("采购详情");
                fragment = new ApprovalPurchasePhotoFragment();
                break;
            case LAYOUT_SEND_GOODS_TYPE:
                mTvTitle.setText("发货清单");
                fragment = new ApprovalSendGoodsFragment();
                break;
            case LAYOUT_SEND_GOODS_PHOTO_TYPE:
                mTvTitle.setText("发货清单");
                fragment = new ApprovalPhotoFragment();
                break;
            case LAYOUT_COMMON_TYPE:
                mTvTitle.setText("通用审批");
                fragment = new ApprovalCommonFragment();
                break;
            case LAYOUT_PAYMENT_TYPE:
                mTvTitle.setText("付款申请");
                fragment = new ApprovalPaymentFragment();
                break;
        }

        if (fragment != null) {
            initFragment(fragment, R.id.flyt_container);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        baseShowProgress(message, cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    /**
     * Only a successful return from the forward screen is handled. A WaitApprovalMainActivity on
     * the history tab is opened only when none is already lower in the activity stack, and then
     * this screen finishes. super runs for every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            //转发页面返回
            if (requestCode == APPROVAL_ADD_ACTIVITY_CODE) {
                if (!ActivityStack.getInstance().isExistPreviousActivity(WaitApprovalMainActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putInt("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
                    IntentUtils.showActivity(ApprovalDetailActivity.this, WaitApprovalMainActivity.class, bundle);
                }
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 同意或拒绝
     */
    private void setApplyStatus(String clientId, String applyId, String status, String remark) {
        // status is "1" for agree and "2" for disagree, as passed from the two dialogs; remark is
        // the text typed into the dialog.
        ProxyUtils.getHttpProxy().setApplyStatus(this, clientId, applyId, status, remark);
    }

    /**
     * Status 0 means success: the response message is shown and the screen finishes. When the
     * previous screen is the approval list, it also opens that list if it is absent and sets
     * RESULT_OK with the history tab index. Status 1 reports that the approval state has changed
     * and asks for a refresh; any other status shows the failure text.
     */
    protected void getResult(BaseStatus baseStatus) {
        if (baseStatus.getStatus() == 0) {
            ToastUtils.showShort(baseStatus.getInfo());
            if (mPreviousScreen == PREVIOUS_SCREEN_APPROVAL) {
                if (!ActivityStack.getInstance().isExistPreviousActivity(WaitApprovalMainActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupId", mGroupId);
                    bundle.putInt("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
                    IntentUtils.showActivity(ApprovalDetailActivity.this, WaitApprovalMainActivity.class, bundle);
                }

                Intent intent = new Intent();
                intent.putExtra("EXTRA_TAB_INDEX", WaitApprovalMainActivity.APPROVAL_HISTORY);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        } else {
            if (baseStatus.getStatus() == 1) {
                ToastUtils.showShort("审批状态已更改，请刷新");
            } else {
                ToastUtils.showShort("撤销失败");
            }
        }
    }

    /**
     * 删除申请
     */
    protected void getDeleteApplyResult(BaseBean baseBean) {
        // Status 0 shows the response message, opens MyRequestActivity with EXTRA_TRANS_TYPE 0
        // only when it is not already lower in the stack, and finishes. Status 1 hides the revoke
        // button, since the request is already approved. Other statuses only show the failure
        // toast.
        if (baseBean.getStatus() == 0) {
            ToastUtils.showShort(baseBean.getInfo());
            if (!ActivityStack.getInstance().isExistPreviousActivity(MyRequestActivity.class)) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", mGroupId);
                bundle.putInt("EXTRA_TRANS_TYPE", 0);
                IntentUtils.showActivity(ApprovalDetailActivity.this, MyRequestActivity.class, bundle);
            }
            finish();
        } else {
            if (baseBean.getStatus() == 1) {
                mBtnRevoked.setVisibility(View.GONE);
                ToastUtils.showShort("已审批，无法撤回");
            } else {
                ToastUtils.showShort("撤销失败");
            }

        }
    }
}
