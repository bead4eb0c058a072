/*
 * Contract between the detail screen and its presenter. The presenter pushes adapters, button
 * visibility and the created apply id into View. The view asks Presenter to load a request and to
 * supply the applicant client id used when revoking.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;

import java.util.List;

public interface ApprovalDetailContract {

    interface View extends IBaseView<Presenter>{

        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter);

        /**
         * Takes the audit trail, installs its adapter on the list and returns that adapter.
         */
        LocusAdapter initLocusAdapter(List<OrderDetailBean.AuditsList> auditsList);

        void setRevokedVisible(boolean show);

        void setAgreeVisible(boolean show);

        void setDisagreeVisible(boolean show);

        void setDisagreeLayoutVisible(boolean show);

        int getLayoutType();

        /**
         * Gives the view an id to store; the activity passes it on when the request is forwarded.
         */
        void createApplyId(int createApplyId);
    }

    interface Presenter extends IBasePresenter{

        /**
         * Starts loading the request identified by applyId; the activity calls it once from
         * initComponent.
         */
        void loadData(String applyId);

        String getApplyClientId();

        boolean isOperate();
    }
}
