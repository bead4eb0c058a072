/*
 * Screen for filling in a purchase requisition: the user types a purpose and a remark, picks
 * materials, an approver and carbon-copy recipients, attaches photos and submits. It implements
 * ApprovalCreateContract.View, so the presenter stored by setPresenter drives the flow. Click
 * handlers forward to the presenter, and the presenter calls back to fill adapters and show the
 * approver, to read the form through checkData, getUse, getRemark and generateApplayDetail, and to
 * report the outcome through submitSuccess or showMessage. The group id from the launching bundle
 * is kept for the whole screen and passed on to MyRequestActivity after a successful submit.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.approval.list.MyRequestActivity;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;
import cn.symedor.brivirel.newsolution.ui.common.helper.ViewHelper;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import javax.inject.Inject;

/**
 * 采购申请
 */
public class PurchaseActivity extends BaseExtActivity implements ApprovalCreateContract.View {

    /**
     * Filled by the Dagger component built in initComponent; the handlers below go through
     * mPresenter, which is assigned separately by setPresenter.
     */
    @Inject
    ApprovalCreatePresenter mApprovalCreatePresenter;

    //Controls
    @BindView(R.id.rlyt_main)
    RelativeLayout mRlytMain;
    @BindView(R.id.epdLt_material_list)
    ExpandableListView mEpdLtMaterialList;
    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.iv_approver_avatar)
    CircleImageView mIvApproverAvatar;
    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.gv_memo_upload_photo)
    GridView mGvMemoUploadPhoto;
    @BindView(R.id.edit_memo_content)
    EditText mCEditRemark;
    //Data
    private ApprovalCreateContract.Presenter mPresenter;
    /**
     * Read from the launching bundle's groupId key in initBundle. It is null if that key is
     * absent, and it is exposed through getGroupId and forwarded on success.
     */
    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_material_purchase_requisition);
    }

    /**
     * Calls super first, then builds the component with this activity as the view for
     * ApprovalCreatePresenterModule and injects mApprovalCreatePresenter.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        DaggerApprovalCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .approvalCreatePresenterModule(new ApprovalCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.item_material_name)
    void addMaterialClick() {
        mPresenter.addNewMaterial();
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    /**
     * Carbon-copy selection is blocked until an approver exists: with no approver client the user
     * sees a prompt to pick one, and the presenter is not called.
     */
    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        if (null == mPresenter.getApproverClient()) {
            ToastUtils.showShort("请选择审批人");
            return;
        }
        mPresenter.showSelectedCarbonCopy();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }

    /**
     * The bundle is required; a null one fails setup with IllegalArgumentException instead of
     * leaving mGroupId unset.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (null == bundle) {
            throw new IllegalArgumentException("Bundle is null");
        }
        this.mGroupId = bundle.getString("groupId");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * Only results with RESULT_OK reach the presenter, keyed by request code; cancelled or failed
     * picks are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    /**
     * Returns the first problem found as a user-facing message, or an empty string when the form
     * passes. Checks run in order: an empty purpose (which also moves focus to that field), then
     * the presenter's material check, then a missing approver. For example, with the purpose
     * filled and the materials valid but no approver chosen, the approver message is returned.
     */
    @Override
    public String checkData() {
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            ViewHelper.setFocus(miCEditUse.getEditText());
            return "请填写采购材料用途";
        }
        // A non-empty result from the presenter is itself the error message and is returned
        // unchanged.
        String materialStr = mPresenter.checkMaterialList();
        if (!StringUtils.checkEmpty(materialStr)) {
            return materialStr;
        }
        if (null == mPresenter.getApproverClient()) {
            return "请选择审批人";
        }
        return "";
    }

    @Override
    public String getUse() {
        return miCEditUse.getText();
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public void expandGroup(int groupPosition) {
        mEpdLtMaterialList.expandGroup(groupPosition);
    }

    /**
     * The group click listener returns true, which consumes every group tap so users cannot
     * collapse or expand groups. With the indicator also removed, groups open only through
     * expandGroup.
     */
    @Override
    public void initExpandListAdapter(MaterialExpandableListAdapter adapter) {
        mEpdLtMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //屏蔽展开关闭事件
                return true;
            }
        });
        mEpdLtMaterialList.setGroupIndicator(null);
        mEpdLtMaterialList.setAdapter(adapter);
    }

    @Override
    public void refreshExpandListLayout() {
        // Recomputes the list's height through ListHeightUtils, passing the rlyt_material_name id,
        // so the height follows whatever the adapter currently shows.
        ListHeightUtils.setListViewHeightBasedOn(mEpdLtMaterialList, R.id.rlyt_material_name);
    }

    @Override
    public void setMainFocus() {
        ViewHelper.setFocus(mRlytMain);
    }

    /**
     * The raw URL is converted by ImageSizeConvertHelper before loading, and the default-avatar
     * and loading drawables are passed as round display options.
     */
    @Override
    public void setApproverAvatar(String avatarUrl) {
        ImageLoaderHelper.loadImage(mIvApproverAvatar.getContext(),
                ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl), mIvApproverAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
    }

    @Override
    public void setApproverName(String approverName) {
        mTvApprover.setText(approverName);
    }

    @Override
    public void setApproverLayout(boolean visible) {
        mRlytApprover.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean visible) {
        mViewLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter) {
        mGvCarbonCopy.setAdapter(adapter);
    }

    /**
     * Builds the request from the current form: purpose and remark come from the inputs, and the
     * line items come from the presenter's material list.
     */
    @Override
    public AddApplyDetail generateApplayDetail() {
        AddApplyDetail addApplyDetail = new AddApplyDetail();
        addApplyDetail.setMaterialUse(miCEditUse.getText());
        addApplyDetail.setRemark(mCEditRemark.getText().toString());
        addApplyDetail.setDetails(mPresenter.generateApplyDetailList());
        return addApplyDetail;
    }

    @Override
    public String getGroupId() {
        return this.mGroupId;
    }

    /**
     * On success, shows a toast, opens MyRequestActivity with the same groupId and an
     * EXTRA_TRANS_TYPE of 0, then finishes so that back does not return to the submitted form.
     */
    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");
        Bundle bundle = new Bundle();
        bundle.putString("groupId", this.mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter adapter) {
        mGvMemoUploadPhoto.setAdapter(adapter);
    }

    /**
     * Stores the presenter after passing it through StringUtils.checkNotNull; every click handler
     * and checkData rely on this having run first.
     */
    @Override
    public void setPresenter(ApprovalCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean isCancelable) {
        baseShowProgress(message, isCancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Lets the presenter ask whether the user cancelled the progress dialog.
     */
    @Override
    public boolean getProgressStop() {
        return isDialogCancelled();
    }
}
