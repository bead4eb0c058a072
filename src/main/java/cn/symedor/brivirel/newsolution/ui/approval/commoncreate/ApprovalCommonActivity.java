package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.approval.list.MyRequestActivity;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import javax.inject.Inject;

/**
 * 通用审批: an approval with a theme, remark, photos, approver and carbon copies (apply type 2,
 * the theme goes out as materialUse). The presenter selects, checks and submits as for the photo
 * approvals.
 */
public class ApprovalCommonActivity extends BaseExtActivity implements PhotoCreateContract.View, View.OnClickListener {

    public static final int COMMON_APPLY_VALUE = 0x02;

    RelativeLayout mRlytApprover;
    TextView mTvApprover;
    CircleImageView mIvApproverAvatar;
    GridView mGvCarbonCopy;
    View mViewLine;
    GridView mGvUploadPhoto;
    EditText mCEditRemark;
    InputCommonEditText mICeditTheme;

    @Inject
    PhotoCreatePresenter mApprovalCreatePresenter;

    private PhotoCreateContract.Presenter mPresenter;

    private String mGroupId;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_material_purchase_photo);
    }

    @Override
    public void initComponent() {
        mRlytApprover = (RelativeLayout) findViewById(R.id.rlyt_approver);
        mTvApprover = (TextView) findViewById(R.id.tv_approver);
        mIvApproverAvatar = (CircleImageView) findViewById(R.id.iv_approver_avatar);
        mGvCarbonCopy = (GridView) findViewById(R.id.gv_carbon_copy);
        mViewLine = findViewById(R.id.view_line);
        mGvUploadPhoto = (GridView) findViewById(R.id.gv_upload_photo);
        mCEditRemark = (EditText) findViewById(R.id.edit_remark);
        mICeditTheme = (InputCommonEditText) findViewById(R.id.icedit_use);
        findViewById(R.id.iv_approver_select).setOnClickListener(this);
        findViewById(R.id.iv_carbon_copy_select).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        super.initComponent();
        DaggerPhotoCreateComponent.builder()
                .applicationComponent(getApplicationComponent())
                .photoCreatePresenterModule(new PhotoCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_approver_select:
                mPresenter.showSelectedApprover();
                break;
            case R.id.iv_carbon_copy_select:
                if (mPresenter.getApproverClient() == null) {
                    ToastUtils.showShort("请选择审批人");
                    return;
                }
                mPresenter.showSelectedCarbonCopy();
                break;
            case R.id.btn_submit:
                mPresenter.submitApproval();
                break;
            default:
                break;
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle is null");
        }
        mGroupId = bundle.getString("groupId");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public String checkData() {
        if (StringUtils.checkEmpty(mICeditTheme.getText().trim())) {
            return "请填写审批主题";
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
        return COMMON_APPLY_VALUE;
    }

    @Override
    public void submitSuccess() {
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
        return isDialogCancelled();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getUse() {
        return null;
    }

    @Override
    public String getApprovalTheme() {
        return mICeditTheme.getEditText().getText().toString();
    }

    @Override
    public AddApplyDetail generateApplayDetail() {
        return null;
    }
}
