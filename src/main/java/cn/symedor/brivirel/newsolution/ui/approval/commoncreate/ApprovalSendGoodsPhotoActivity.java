/*
 * Screen for filling in a goods-shipping approval request with photos: subject, receiving unit,
 * address, remark, approver and carbon-copy recipients. initComponent builds an injection
 * component that supplies a presenter. mPresenter, which every click handler and checkData call
 * through, is set only by setPresenter. Clicks and successful activity results are forwarded to
 * that presenter. The presenter in turn calls the View methods here to read form values, validate
 * through checkData, show the approver and adapters, and end with submitSuccess. The group id read
 * in initBundle is handed back out on success.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.welvotor.mmlib.constant.Constant;

import javax.inject.Inject;

/**
 *    desc   : 发货申请
 */
public class ApprovalSendGoodsPhotoActivity extends BaseExtActivity implements PhotoCreateContract.View {
    /**
     * 申请单页面类型
     */
    // 采购申请
    public final static int PURCHASE_APPLY_VALUE = 0;
    // 发货申请
    public final static int SENDGOODS_APPLY_VALUE = 1;
    /**
     * Bundle key read in initBundle into mLayoutType; when the key is absent, the value is -1.
     */
    public final static String EXTRA_SET_TYPE = "EXTRA_SET_TYPE";

    /**
     * Taken from the launching bundle under groupId. It reaches the presenter through getGroupId
     * and is passed to MyRequestActivity on success.
     */
    private String mGroupId;
    /**
     * Assigned only through setPresenter; the click handlers and checkData dereference it, so none
     * of them may run before it is set.
     */
    private PhotoCreateContract.Presenter mPresenter;
    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.iv_approver_avatar)
    CircleImageView mIvApproverAvatar;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.gv_upload_photo)
    GridView mGvUploadPhoto;
    @BindView(R.id.edit_remark)
    EditText mCEditRemark;
    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;
    @BindView(R.id.tv_address)
    TextView mTvCurrentAddress;

    private int mLayoutType;

    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;

    @BindView(R.id.icedit_receiving_unit)
    InputCommonEditText mICEeditReceivingUnit;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_send_goods_photo);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // build fails unless all three modules are set, and inject then fills
        // mApprovalCreatePresenter. The presenter module receives this activity as the contract
        // View.
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        initBaiduLocation();
    }

    private void initBaiduLocation() {
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy selection needs an approver first; with none chosen, only a toast appears
        // and the presenter is not called.
        if (mPresenter.getApproverClient() == null) {
            ToastUtils.showShort("请选择审批人");
            return;
        }
        mPresenter.showSelectedCarbonCopy();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }

    @OnClick(R.id.iv_address)
    void selectCityClick() {
        // The chosen city comes back through onActivityResult with this request code.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, Constant.SELECT_CITY_REQUEST_CODE);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // The screen cannot run without launch arguments, so a missing bundle fails at once
        // instead of leaving mGroupId null.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");

        mLayoutType = bundle.getInt(EXTRA_SET_TYPE,-1);

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach the presenter, so a cancelled picker is ignored. The
        // request code, such as the city code sent from selectCityClick, tells the presenter which
        // picker answered.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public int getLayoutType() {
        return SENDGOODS_APPLY_VALUE;
    }

    @Override
    public String checkData() {
        // Checks run in a fixed order (subject, receiving unit, approver) and stop at the first
        // failure; the first two also move focus to the empty input. For example, with a subject
        // typed but no receiving unit, focus moves to the receiving-unit input and the
        // receiving-unit prompt is returned. An empty string means every check passed.
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            ViewHelper.setFocus(miCEditUse.getEditText());
            return "请输入申请主题";
        } else if (StringUtils.checkEmpty(mICEeditReceivingUnit.getEditText().getText().toString())) {
            ViewHelper.setFocus(mICEeditReceivingUnit.getEditText());
            return "请输入收货单位";
        }
        // The approver has no input to focus, so only the message is returned.
        if (mPresenter.getApproverClient() == null) {
            return "请选择审批人";
        }

        return "";
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public void setApproverAvatar(String avatarUrl) {
        ImageLoaderHelper.loadImage(mIvApproverAvatar.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl),
                mIvApproverAvatar, ImageLoaderHelper.getRoundDefaultOptions(
                        R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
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

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void submitSuccess() {
        // After a successful submit, the user goes to MyRequestActivity for the same group with
        // EXTRA_TRANS_TYPE set to 0. This form then finishes so that Back does not return to it.
        ToastUtils.showShort("添加成功");
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter adapter) {
        mGvUploadPhoto.setAdapter(adapter);
    }

    @Override
    public void setPresenter(PhotoCreateContract.Presenter presenter) {
        // Rejects a null presenter here, at set time, instead of at the first click.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String message, boolean cancelable) {
        baseShowProgress(message, cancelable);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public boolean getProgressStop() {
        // Tells the presenter whether the user cancelled the progress dialog.
        return isDialogCancelled();
    }

    @Override
    public String getApprovalTheme() {
        return mICEeditReceivingUnit.getText();
    }

    @Override
    public String getUse() {
        return miCEditUse.getText();
    }

    @Override
    public void setCurrentAddress(String address) {
        mTvCurrentAddress.setText(address);
    }

    @Override
    public String getAddress() {
        // Joins the picked city text and the typed detail with one space. For city text Shanghai
        // and detail Room 5 the result is "Shanghai Room 5"; an empty detail leaves a trailing
        // space.
        return mTvCurrentAddress.getText() + " " + mEditAddressDetail.getText().toString();
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        // Collects the receiving unit, the same combined address string as getAddress, and the
        // remark into one request detail for the presenter to submit.
        AddApplyDetail applyDetail = new AddApplyDetail();
        applyDetail.setMaterialUnit(mICEeditReceivingUnit.getText());
        applyDetail.setMaterialAddress(mTvCurrentAddress.getText() + " " + mEditAddressDetail.getText());
        applyDetail.setRemark(mCEditRemark.getText().toString());
        return applyDetail;
    }
}
