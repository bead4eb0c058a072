/*
 * Pairs the payment request screen with its presenter. View exposes the form contents, validation
 * and the approver and carbon-copy display, while Presenter handles approver choice, carbon-copy
 * choice, submission and picker results.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.content.Intent;

import cn.symedor.brivirel.common.beans.PaymentDetailBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.base.ILoadingParamView;

public interface PaymentCreateContract {
    interface View extends IBaseView<Presenter>, ILoadingParamView {

        /**
         * ApprovalPaymentActivity returns the first missing-field message here, or an empty string
         * when the form is complete.
         */
        String checkData();

        String getPaymentReason();

        void setRequestError(String msg);

        void setApproverAvatar(String avatarUrl);

        void setApproverName(String userName);

        void setApproverLayout(boolean isVisible);

        void setCarbonCopyViewLine(boolean isVisible);

        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> mAdapter);

        String getGroupId();

        void submitSuccess();

        boolean getProgressStop();

        PaymentDetailBean getPaymentDetailBean();

    }

    interface Presenter extends IBasePresenter {
        /**
         * A null result means no approver has been chosen. The activity uses this to block
         * carbon-copy selection and to fail validation.
         */
        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        void showSelectedApprover();

        void showSelectedCarbonCopy();

        void submitApproval();

        /**
         * The activity forwards only RESULT_OK results, so no result code is passed.
         */
        void onActivityResult(int requestCode, Intent data);

    }

}
