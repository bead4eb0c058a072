/*
 * Defines the two sides of the approval-creation screen. The View exposes form values, validation
 * and display setters. The Presenter handles approver and carbon-copy selection, submission,
 * picker results and the image list.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import android.content.Intent;

import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.ArrayList;

public interface PhotoCreateContract {
    interface View extends IBaseView<Presenter> {

        int getLayoutType();

        /**
         * Returns an error message to show, or an empty string when the form is valid.
         */
        String checkData();

        String getRemark();

        void setApproverAvatar(String avatarUrl);

        void setApproverName(String approverName);

        void setApproverLayout(boolean visible);

        void setCarbonCopyViewLine(boolean visible);

        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> adapter);

        String getGroupId();

        void submitSuccess();

        void setImageListAdapter(MemoUploadPhotoAdapter adapter);

        /**
         * True when the user cancelled the progress dialog.
         */
        boolean getProgressStop();

        String getApprovalTheme();

        String getUse();

        void setCurrentAddress(String address);

        String getAddress();

        AddApplyDetail generateApplayDetail();
    }

    interface Presenter extends IBasePresenter {

        void showSelectedApprover();

        void showSelectedCarbonCopy();

        void submitApproval();

        /**
         * The activity shown forwards only results that came back with RESULT_OK.
         */
        void onActivityResult(int requestCode, Intent data);

        /**
         * Null means no approver has been chosen yet; the View uses this both to block carbon-copy
         * selection and to fail validation.
         */
        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        ArrayList<String> getImageList();
    }
}
