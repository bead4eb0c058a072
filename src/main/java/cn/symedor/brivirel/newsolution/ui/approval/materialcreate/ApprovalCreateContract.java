/*
 * Defines the two sides of the approval-creation screen. The View reads the form (use, remark,
 * layout type, group id), validates it, and builds the apply detail. It also shows material
 * groups, the approver, carbon-copy users and photos. The Presenter changes the material groups,
 * picks the approver and carbon-copy users, handles results returned to the activity, and submits.
 * Each side is given to the other as an adapter or a callback.
 */
package cn.symedor.brivirel.newsolution.ui.approval.materialcreate;

import android.content.Intent;

import cn.symedor.brivirel.common.beans.AddApplyDetail;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.IBasePresenter;
import cn.symedor.brivirel.newsolution.base.IBaseView;
import cn.symedor.brivirel.newsolution.ui.common.MemoUploadPhotoAdapter;

import java.util.List;

public interface ApprovalCreateContract {

    /**
     * The presenter hands over fully built adapters through the setters below, so the view only
     * attaches them to its widgets.
     */
    interface View extends IBaseView<Presenter> {
        void initExpandListAdapter(MaterialExpandableListAdapter baseExpandableListAdapter);

        boolean getProgressStop();

        void setMainFocus();

        String getGroupId();

        void submitSuccess();

        /**
         * 根据前面是否有其他申请种类的申请人，如果有的话，该view就可以显示，没有就“GONE”
         *
         * @param isShow 是否显示
         */
        void setApproverLayout(boolean isShow);

        /**
         * 判定抄送人头像view显示时候在左侧画线
         *
         * @param isShow 是否显示
         */
        void setCarbonCopyViewLine(boolean isShow);

        /**
         * 显示审核人头像
         *
         * @param url 路径
         */
        void setApproverAvatar(String url);

        /**
         * 显示审核人名字
         *
         * @param approverName 审核人名字
         */
        void setApproverName(String approverName);

        void setCarbonCopyAdapter(BaseQuickAdapter<LoginUser.ResultObjectEntity.ClientEntity> baseQuickAdapter);

        void setImageListAdapter(MemoUploadPhotoAdapter memoUploadPhotoAdapter);

        void expandGroup(int groupPosition);

        void refreshExpandListLayout();

        /**
         * 检验数据，主要返回validate，
         *
         * @return validate
         */
        String checkData();

        int getLayoutType();

        String getUse();

        String getRemark();

        AddApplyDetail generateApplayDetail();
    }

    /**
     * Several methods take a group position and an item position, both indexes into the expandable
     * material list.
     */
    interface Presenter extends IBasePresenter {
        void showSelectMyMaterialList(int groupPosition, int position, int layoutType);

        void expandListNotifyDataSetChanged();

        void addGorup();

        void addNewMaterial();

        void showSelectedApprover();

        void showSelectedCarbonCopy();

        LoginUser.ResultObjectEntity.ClientEntity getApproverClient();

        void onActivityResult(int requestCode, Intent data);

        /**
         * The presenter turns its material groups into detail beans for the View's
         * generateApplayDetail.
         */
        List<AddApplyDetail.DetailsBean> generateApplyDetailList();

        /**
         * Returns a validation message for the material list, in the same way that checkData
         * returns one for the form.
         */
        String checkMaterialList();

        void submitApproval();
    }
}
