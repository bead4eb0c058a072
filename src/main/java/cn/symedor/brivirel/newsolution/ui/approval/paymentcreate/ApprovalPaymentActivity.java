/*
 * Screen for filling in and submitting a payment request. The user enters a reason, an amount and
 * a payee, picks a payment method from a fixed list and a date from a date dialog, and chooses an
 * approver and carbon-copy recipients. initComponent builds the injection graph, and initBundle
 * reads the group id that submitSuccess later forwards. Clicks and activity results go to
 * mPresenter, which can read the form through checkData and getPaymentDetailBean and updates the
 * approver and carbon-copy views through the setter methods. mPresenter must be assigned through
 * setPresenter before any click or result reaches it.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PaymentDetailBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import com.alrilin.shinelibrary.dialog.ChangeTimeDialog;
import cn.symedor.brivirel.common.ui.dialog.SelectItemDialog;
import cn.symedor.brivirel.common.ui.widget.ApprovalPaymentLayout;
import cn.symedor.brivirel.common.ui.widget.MyGridViewDisableScroll;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.injector.module.ActivityModule;
import cn.symedor.brivirel.newsolution.ui.approval.list.MyRequestActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.alrilin.shinelibrary.widget.InputCommonEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * @类 描 述 :付款申请审批
 */
public class ApprovalPaymentActivity extends BaseExtActivity implements PaymentCreateContract.View {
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
    @BindView(R.id.edit_payment_reason)
    EditText mEditPaymentReason;
    @BindView(R.id.icedit_payment_money)
    InputCommonEditText mIcEditPaymentMoney;
    @BindView(R.id.layout_payment_type)
    ApprovalPaymentLayout mLayoutPaymentType;
    @BindView(R.id.layout_payment_date)
    ApprovalPaymentLayout mLayoutPaymentDate;
    @BindView(R.id.icedit_payment_objects)
    InputCommonEditText mIcEditPaymentObjects;

    /**
     * Filled by the component's inject call. The screen's own calls go through mPresenter instead,
     * which is assigned only in setPresenter.
     */
    @Inject
    PaymentCreatePresenter mApprovalCreatePresenter;
    private PaymentCreateContract.Presenter mPresenter;
    private String mGroupId;
    /**
     * Built once in initComponent. paymentType passes this list to the selection dialog.
     */
    private List<String> mPaymentTypeList;
    /**
     * Captured once in initComponent and never updated, so the date dialog always opens on the
     * date the screen was set up.
     */
    private Calendar mCalendar;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_approval_payment);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // The builder throws unless all three parts are given. Passing this activity to both
        // modules lets the graph supply it as the contract view and as the Activity.
        DaggerPaymentCreateComponent.builder().applicationComponent(getApplicationComponent())
                .paymentCreatePresenterModule(new PaymentCreatePresenterModule(this))
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        mCalendar = Calendar.getInstance();
        getPaymentTypeList();
    }

    /**
     * Fills mPaymentTypeList with the seven fixed method labels in display order. The chosen label
     * is stored as text in mLayoutPaymentType and later sent unchanged as the payment method.
     */
    private void getPaymentTypeList() {
        mPaymentTypeList = new ArrayList<>();
        mPaymentTypeList.add("现金");
        mPaymentTypeList.add("转账支票");
        mPaymentTypeList.add("委托收款");
        mPaymentTypeList.add("付款委托书");
        mPaymentTypeList.add("汇兑");
        mPaymentTypeList.add("托收承付");
        mPaymentTypeList.add("其他");
    }

    @OnClick(R.id.layout_payment_type)
    void paymentType() {
        // A new dialog is built on each click, so no state is kept between openings.
        SelectItemDialog selectItemDialog = new SelectItemDialog(this);
        selectItemDialog.setOnSelectedItemListener(new SelectItemDialog.OnSelectedItemListener() {
            @Override
            public void onSelectedItem(String position) {
                // The value passed back is written straight into the layout, where checkData and
                // getPaymentDetailBean read it back.
                mLayoutPaymentType.setContent(position);
            }
        });
        selectItemDialog.setHint("付款方式")
                .setDataList(mPaymentTypeList)
                .show();
    }

    @OnClick(R.id.layout_payment_date)
    void paymentDate() {
        // initChangeTimeDialog has already shown the dialog, so this listener is attached while
        // the dialog is visible.
        ChangeTimeDialog changeTimeDialog = initChangeTimeDialog();
        changeTimeDialog.setBirthdayListener(new ChangeTimeDialog.OnBirthListener() {
            @Override
            public void onClick(int year, String month, String day) {
                // Year, month and day are joined with hyphens exactly as received. For year Y,
                // month "3" and day "5" the content becomes "Y-3-5", and getPaymentDetailBean
                // sends that string as the date.
                mLayoutPaymentDate.setContent(year + "-" + month + "-" + day);
            }

        });
    }

    @OnClick(R.id.iv_approver_select)
    void approverSelectClick() {
        mPresenter.showSelectedApprover();
    }

    @OnClick(R.id.iv_carbon_copy_select)
    void carbonCopySelectClick() {
        // Carbon-copy selection stays blocked until an approver is chosen, which the presenter
        // reports through a non-null getApproverClient.
        if (mPresenter.getApproverClient() == null) {
            ToastUtils.showShort("请选择审批人");
            return;
        }
        mPresenter.showSelectedCarbonCopy();
    }

    @OnClick(R.id.btn_submit)
    void submitClick() {
        // The click itself does no validation. checkData is there for the presenter to call.
        mPresenter.submitApproval();
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // A null bundle throws. A bundle without the "groupId" key still leaves mGroupId null for
        // getGroupId and submitSuccess.
        if (savedInstanceState == null) throw new IllegalArgumentException("Bundle is null");
        mGroupId = savedInstanceState.getString("groupId");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are dropped here, so the presenter only receives RESULT_OK data, with
        // requestCode telling it which picker returned.
        if (resultCode == RESULT_OK) {
            mPresenter.onActivityResult(requestCode, data);
        }
    }

    @Override
    public String checkData() {
        // Every field is trimmed first, so input made only of spaces counts as empty.
        String paymentReason = mEditPaymentReason.getText().toString().trim();
        String paymentMoney = mIcEditPaymentMoney.getText().trim();
        String paymentType = mLayoutPaymentType.getContent().trim();
        String paymentDate = mLayoutPaymentDate.getContent().trim();
        String paymentObjects = mIcEditPaymentObjects.getText().toString().trim();

        // Checks run in form order and the first failure wins. For example, an empty reason
        // together with an empty amount returns only the reason message.
        if (paymentReason.isEmpty()) {
            return "请输入付款原因";
        }
        if (paymentMoney.isEmpty()) {
            return "请输入付款金额";
        }
        if (paymentType.isEmpty()) {
            return "请选择付款方式";
        }
        if (paymentDate.isEmpty()) {
            return "请选择支付时间";
        }
        if (paymentObjects.isEmpty()) {
            return "请输入支付对象";
        }
        if (mPresenter.getApproverClient() == null) {
            return "请选择审批人";
        }
        // An empty string, not null, signals that the form is complete.
        return "";
    }

    @Override
    public String getPaymentReason() {
        // Unlike checkData and getPaymentDetailBean, this returns the reason untrimmed.
        return mEditPaymentReason.getText().toString();
    }

    @Override
    public void setRequestError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setApproverAvatar(String avatarUrl) {
        ImageLoaderHelper.loadImage(ApprovalPaymentActivity.this, ImageSizeConvertHelper.getAvatarImageUrl(avatarUrl),
                mIvApproverAvatar, ImageLoaderHelper.getRoundDefaultOptions(R.drawable.ic_user_default_avatar, R.drawable.bg_image_loading));
    }

    @Override
    public void setApproverName(String name) {
        mTvApprover.setText(name);
    }

    @Override
    public void setApproverLayout(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden approver row takes up no space.
        mRlytApprover.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyViewLine(boolean isVisible) {
        mViewLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mAdapter) {
        mGvCarbonCopy.setAdapter(mAdapter);
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public void submitSuccess() {
        ToastUtils.showShort("添加成功");

        // The group id and a transfer type of 0 are passed to MyRequestActivity. finish then
        // closes this form, so going back does not return to the submitted request.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", mGroupId);
        bundle.putInt("EXTRA_TRANS_TYPE", 0);
        IntentUtils.showActivity(ApprovalPaymentActivity.this, MyRequestActivity.class, bundle);

        finish();
    }

    @Override
    public void setPresenter(PaymentCreateContract.Presenter presenter) {
        mPresenter = StringUtils.checkNotNull(presenter);
    }

    @Override
    public void showProgress(String msg, boolean cancel) {
        baseShowProgress(msg, cancel);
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
    public PaymentDetailBean getPaymentDetailBean() {

        // Builds a new request object from the current form on each call. The trimmed reason goes
        // into both materialUse and the payment reason, and the single payment entry is wrapped in
        // a one-element details list.
        PaymentDetailBean paymentDetailBean = new PaymentDetailBean();
        paymentDetailBean.setMaterialUse(mEditPaymentReason.getText().toString().trim());

        PaymentDetailBean.DetailsBean.PaymentBean paymentBean = new PaymentDetailBean.DetailsBean.PaymentBean();
        paymentBean.setReason(mEditPaymentReason.getText().toString().trim());
        paymentBean.setAmount(mIcEditPaymentMoney.getText().trim());
        paymentBean.setMethod(mLayoutPaymentType.getContent().trim());
        // The hyphen-joined date string from the date layout is stored through setData.
        paymentBean.setData(mLayoutPaymentDate.getContent().trim());
        // The payee is taken from mIcEditPaymentObjects, which is the last input that checkData
        // tests.
        paymentBean.setPayee(mIcEditPaymentObjects.getText().trim());

        PaymentDetailBean.DetailsBean detailsBean = new PaymentDetailBean.DetailsBean();
        detailsBean.setPayment(paymentBean);

        List<PaymentDetailBean.DetailsBean> detailsBeanList = new ArrayList<>();
        detailsBeanList.add(detailsBean);
        paymentDetailBean.setDetails(detailsBeanList);
        return paymentDetailBean;
    }

    private ChangeTimeDialog initChangeTimeDialog() {
        ChangeTimeDialog changeTimeDialog = new ChangeTimeDialog(ApprovalPaymentActivity.this);
        // Calendar months start at 0, so one is added: March has MONTH 2 and is passed as "3".
        // Month and day are passed as strings without padding.
        changeTimeDialog.setDate(mCalendar.get(Calendar.YEAR), String.valueOf(mCalendar.get(Calendar.MONTH) + 1),
                String.valueOf(mCalendar.get(Calendar.DAY_OF_MONTH)));
        changeTimeDialog.show();
        return changeTimeDialog;
    }

}
