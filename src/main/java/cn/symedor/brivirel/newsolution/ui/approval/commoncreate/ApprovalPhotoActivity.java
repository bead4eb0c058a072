/*
 * An approval-request screen where the user picks an approver and carbon-copy recipients, enters a
 * use and a remark, and attaches photos before submitting. Dagger injects a PhotoCreatePresenter
 * in initComponent, but the view's own calls go through mPresenter, which is assigned only in
 * setPresenter. Clicks, activity results and submit are forwarded to that presenter, which reads
 * form values back through getters such as getUse, getRemark, checkData and getGroupId and pushes
 * approver and list state through the setters. initBundle requires a Bundle for the group id, and
 * a successful submit opens MyRequestActivity with that group id and finishes.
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

import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import javax.inject.Inject;

public class ApprovalPhotoActivity extends BaseExtActivity implements PhotoCreateContract.View {

    public static final String EXTRA_SET_TYPE = "EXTRA_SET_TYPE";

    public final static int PURCHASE_APPLY_VALUE = 0x00;
    public final static int SENDGOODS_APPLY_VALUE = 0x01;

    @BindView(R.id.rlyt_approver)
    RelativeLayout mRlytApprover;
    @BindView(R.id.tv_approver)
    TextView mTvApprover;
    @BindView(R.id.iv_approver_avatar)
    com.alrilin.shinelibrary.widget.CircleImageView mIvApproverAvatar;
    @BindView(R.id.gv_carbon_copy)
    MyGridViewDisableScroll mGvCarbonCopy;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.gv_upload_photo)
    GridView mGvUploadPhoto;
    @BindView(R.id.edit_remark)
    EditText mCEditRemark;
    @BindView(R.id.icedit_use)
    com.alrilin.shinelibrary.widget.InputCommonEditText mICeditUse;

    /**
     * Filled by the Dagger component built in initComponent; the handlers below use mPresenter
     * instead.
     */
    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;

    private PhotoCreateContract.Presenter mPresenter;

    private String mGroupId;
    /**
     * Holds the EXTRA_SET_TYPE extra, or -1 when the bundle lacks that key.
     */
    private int mLayoutType;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_material_purchase_photo);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The component receives the application component plus modules built around this
        // activity, then injects mApprovalCreatePresenter into it.
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon copies can only be chosen once an approver exists; without one a toast asks for
        // an approver and no selection opens.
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

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Only a null bundle is rejected; a bundle without "groupId" passes and leaves mGroupId
        // null, which is later sent on submit success.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }

        mGroupId = bundle.getString("groupId");

        mLayoutType = bundle.getInt(EXTRA_SET_TYPE, -1);
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the presenter, so cancelled pickers are ignored;
        // requestCode is passed on so the presenter can tell which selection returned.
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public String checkData() {
        // An empty string means the form is valid; otherwise the first problem is returned. The
        // use is checked before the approver, so with both missing only the use message comes
        // back. The use text is trimmed before the check.
        if (StringUtils.checkEmpty(mICeditUse.getText().trim())) {
            return "请填写采购材料用途";
        } else if (mPresenter.getApproverClient() == null) {
            return "请选择审批人";
        }
        return "";
    }

    @Override
    public String getRemark() {
        return mCEditRemark.getText().toString();
    }

    @Override
    public void setCurrentAddress(String address) {

    }

    @Override
    public void setApproverAvatar(String avatar) {
        // The stored avatar value is turned into a full image URL first; the options take a
        // default-avatar drawable and a loading drawable.
        ImageLoaderHelper.loadImage(this, ImageSizeConvertHelper.getAvatarImageUrl(avatar),
                mIvApproverAvatar,
                ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar,
                        R.drawable.bg_image_loading));
    }

    @Override
    public void setApproverName(String name) {
        mTvApprover.setText(name);
    }

    @Override
    public void setApproverLayout(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden approver row takes no space in the layout.
        mRlytApprover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean isVisible) {
        mViewLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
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
    public int getLayoutType() {
        return 0;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        // The list screen gets the same groupId and EXTRA_TRANS_TYPE 0; finish then removes this
        // form so back does not return to an already submitted request.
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
        // Every presenter call in this class goes through the reference stored here, so it must be
        // set before any click or activity result arrives.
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
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public boolean getProgressStop() {
        // Lets the presenter check whether the user dismissed the progress dialog.
        return isDialogCancelled();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getUse() {
        // Reads through the widget's inner EditText and is not trimmed, unlike the widget-level
        // getText used in checkData.
        return mICeditUse.getEditText().getText().toString();
    }

    @Override
    public String getApprovalTheme() {
        return null;
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        return null;
    }
}
