/*
 * Presents the form for a shipping-type approval request: subject, receiving unit, total price,
 * address, material list, approver, carbon-copy recipients, photos and remark. The activity is the
 * view side of ApprovalCreateContract. Its click handlers forward to mPresenter, and the presenter
 * calls back into the setters here and reads input through getUse, getRemark, checkData and
 * generateApplayDetail. initBundle requires a bundle; its groupId is handed to the presenter
 * through getGroupId and passed on to MyRequestActivity after a successful submit. City selection
 * is the one activity result handled locally; results with any other request code go to the
 * presenter.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.app.Activity;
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
import cn.symedor.brivirel.newsolution.ui.selectcity.SelectCityActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ListHeightUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;
import com.welvotor.mmlib.constant.Constant;

import javax.inject.Inject;

/**
 * 邮寄类物流类审批界面
 */
public class SendGoodsActivity extends BaseExtActivity implements ApprovalCreateContract.View {

    /**
     * Set only by setPresenter; the click handlers, checkData and generateApplayDetail all
     * dereference it, so it must be set before any of them runs.
     */
    private ApprovalCreateContract.Presenter mPresenter;

    /**
     * Assigned by SendGoodsActivity_MembersInjector when initComponent runs the component's
     * inject(this).
     */
    @Inject
    ApprovalCreatePresenter mApprovalCreatePresenter;

    /**
     * main
     */
    @BindView(R.id.rlyt_main)
    RelativeLayout mRlytMain;

    /**
     * 主题
     */
    @BindView(R.id.icedit_use)
    InputCommonEditText miCEditUse;
    /**
     * Holds the material entries; group clicks are consumed (see initExpandListAdapter), so groups
     * open only through expandGroup.
     */
    @BindView(R.id.epdLt_material_list)
    ExpandableListView mEpdLtMaterialList;

    /**
     * 收货单位
     */
    @BindView(R.id.icedit_receiving_unit)
    InputCommonEditText mICEeditReceivingUnit;

    /**
     * 总价
     */
    @BindView(R.id.icedit_total_price)
    InputCommonEditText mICEditTotalPrice;

    /**
     * 收货单位地址详细
     */
    @BindView(R.id.edit_address_detail)
    EditText mEditAddressDetail;

    /**
     * 收货单位地址
     */
    @BindView(R.id.tv_address)
    TextView mTvCurrentAddress;

    /**
     * 显示审批人布局
     */
    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;

    /**
     * 审批人
     */
    @BindView(R.id.tv_approver)
    TextView mTvApprover;

    /**
     * 审批人头像
     */
    @BindView(R.id.iv_approver_avatar)
    CircleImageView mIvApproverAvatar;

    /**
     * 抄送人
     */
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;

    /**
     * Divider whose visibility setCarbonCopyViewLine toggles.
     */
    @BindView(R.id.view_line)
    View mViewLine;

    /**
     * 图片
     */
    @BindView(R.id.gv_memo_upload_photo)
    GridView mGvMemoUploadPhoto;

    /**
     * 内容
     */
    @BindView(R.id.edit_memo_content)
    EditText mCEditRemark;

    /**
     * Taken from the launching bundle; it stays null if the bundle has no "groupId" entry, and it
     * is forwarded unchanged on success.
     */
    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // This layout must contain every id that the view binder requires, or binding fails.
        setContentView(R.layout.activity_approval_send_goods_apply);
    }

    @Override
    public void initComponent() {
        // Base setup runs first, then Dagger injection.
        super.initComponent();

        initBaiduLocation();

        // The presenter module receives this activity as its contract view, and the activity
        // module receives it as the hosting activity.
        DaggerApprovalCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .approvalCreatePresenterModule(new ApprovalCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    private void initBaiduLocation() {
    }

    @OnClick(R.id.iv_address)
    void selectCityClick() {
        // The chosen city comes back in onActivityResult under this same request code.
        IntentUtils.showActivityForResult(this, SelectCityActivity.class, Constant.SELECT_CITY_REQUEST_CODE);
    }

    @OnClick(R.id.item_material_name)
    void addMaterialClick() {
        mPresenter.addNewMaterial();
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy selection needs an approver first; with none, a toast is shown and the
        // presenter is not called.
        LoginUser.ResultObjectEntity.ClientEntity mCurrentApproverClient = mPresenter.getApproverClient();
        // 添加抄送人
        if (mCurrentApproverClient == null) {
            ToastUtils.showShort("\u8bf7\u9009\u62e9\u5ba1\u6279\u4eba");
            return;
        }

        mPresenter.showSelectedCarbonCopy();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        mPresenter.submitApproval();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing bundle aborts creation with an exception, so callers must always pass extras;
        // a bundle without "groupId" is accepted but leaves mGroupId null.
        if (bundle != null) {
            mGroupId = bundle.getString("groupId");
        } else {
            throw new IllegalArgumentException("Bundle is null");
        }

    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored, including
        // results the presenter would otherwise handle.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.SELECT_CITY_REQUEST_CODE:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Missing keys default to empty strings: city "A" with county "B" shows
                        // "A\t\tB", and with no county it shows "A\t\t".
                        String currentCity = bundle.getString("EXTRA_SELECT_CITY", "");
                        String currentArea = bundle.getString("EXTRA_SELECT_COUNTY", "");
                        String addressString = currentCity + "\t\t" + currentArea;
                        mTvCurrentAddress.setText(addressString);
                    } else {
                        throw new IllegalArgumentException("bundle is null");
                    }
                    break;
                default:
                    // Any other request code reaches the presenter together with its data.
                    mPresenter.onActivityResult(requestCode, data);
                    break;
            }
        }
    }

    @Override
    public String getUse() {
        return miCEditUse.getText();
    }

    @Override
    public String checkData() {
        // Checks run in a fixed order (subject, receiving unit, material list, approver) and the
        // first failure returns its message. The two text checks also move focus to the empty
        // field. Total price, address and remark are not validated.
        if (StringUtils.checkEmpty(miCEditUse.getEditText().getText().toString())) {
            ViewHelper.setFocus(miCEditUse.getEditText());
            return "\u8bf7\u8f93\u5165\u7533\u8bf7\u4e3b\u9898";
        }

        if (StringUtils.checkEmpty(mICEeditReceivingUnit.getEditText().getText().toString())) {
            ViewHelper.setFocus(mICEeditReceivingUnit.getEditText());
            return "\u8bf7\u8f93\u5165\u6536\u8d27\u5355\u4f4d";
        }

        // The presenter's material-list message is returned as-is whenever it is non-empty.
        String errorMsg = mPresenter.checkMaterialList();
        if (!StringUtils.checkEmpty(errorMsg)) {
            return errorMsg;
        }

        LoginUser.ResultObjectEntity.ClientEntity mCurrentApproverClient = mPresenter.getApproverClient();
        if (mCurrentApproverClient == null) {
            return "\u8bf7\u9009\u62e9\u5ba1\u6279\u4eba";
        }

        // An empty string signals that every check passed.
        return "";
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public void expandGroup(int groupPosition) {
        mEpdLtMaterialList.expandGroup(groupPosition);
    }

    @Override
    public void initExpandListAdapter(MaterialExpandableListAdapter adapter) {
        // Returning true consumes the tap, so users cannot collapse or expand groups themselves.
        mEpdLtMaterialList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // 这里什么都不需要做
                return true;
            }
        });

        // Removes the default group indicator drawable.
        mEpdLtMaterialList.setGroupIndicator(null);
        mEpdLtMaterialList.setAdapter(adapter);
    }

    @Override
    public void refreshExpandListLayout() {
        // 让listview全部展开
        ListHeightUtils.setListViewHeightBasedOn(mEpdLtMaterialList, R.id.rlyt_material_name);
    }

    @Override
    public void setMainFocus() {
        // Moves focus to the root layout, which takes it off whichever field held it.
        ViewHelper.setFocus(mRlytMain);
    }

    @Override
    public void setApproverAvatar(String avatarUrl) {
        // The URL is first converted by ImageSizeConvertHelper, then loaded with round options
        // built from the default-avatar and loading drawables.
        ImageLoaderHelper.loadImage(
                this,
                ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl),
                mIvApproverAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading)
        );
    }

    @Override
    public void setApproverName(String name) {
        mTvApprover.setText(name);
    }

    @Override
    public void setApproverLayout(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden approver row takes no space.
        mRlytApprover.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean isShow) {
        mViewLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter) {
        mGvCarbonCopy.setAdapter(adapter);
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        AddApplyDetail applyDetail = new AddApplyDetail();
        applyDetail.setMaterialUnit(mICEeditReceivingUnit.getText());
        // Joins the picked area text and the detail text with one space. For example, "A\t\tB" and
        // "12 Road" give "A\t\tB 12 Road"; if no city was picked, the TextView's current text is
        // used.
        applyDetail.setMaterialAddress(mTvCurrentAddress.getText().toString() + " " + mEditAddressDetail.getText().toString());
        applyDetail.setRemark(mCEditRemark.getText().toString());
        // Total price is passed as raw text, with no numeric check.
        applyDetail.setTotalPrice(mICEditTotalPrice.getText());
        applyDetail.setDetails(mPresenter.generateApplyDetailList());
        return applyDetail;
    }

    @Override
    public String getGroupId() {
        // May be null; see mGroupId.
        return mGroupId;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("\u6dfb\u52a0\u6210\u529f");
        // Opens the request list for the same group with EXTRA_TRANS_TYPE 0. It then finishes, so
        // Back does not return to a form that was already submitted.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(this, MyRequestActivity.class, bundle);
        finish();
    }

    @Override
    public void setImageListAdapter(MemoUploadPhotoAdapter adapter) {
        mGvMemoUploadPhoto.setAdapter(adapter);
    }

    @Override
    public void setPresenter(ApprovalCreateContract.Presenter presenter) {
        // The presenter passes through StringUtils.checkNotNull before being stored.
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String resultInfo, boolean canCancel) {
        baseShowProgress(resultInfo, canCancel);
    }

    @Override
    public void hideProgress() {
        baseHideProgress();
    }

    @Override
    public void showMessage(String resultInfo) {
        ToastUtils.showShort(resultInfo);
    }

    @Override
    public boolean getProgressStop() {
        // Reports the base activity's dialog-cancelled flag, which lets the presenter learn
        // whether the progress dialog was dismissed.
        return isDialogCancelled();
    }

    @Override
    public int getLayoutType() {
        return 0;
    }
}
