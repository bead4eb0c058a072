/*
 * Shows the details of a purchase approval by listening for OrderDetailBean events on the shared
 * RxBus and copying each event's apply info into bound views. initComponent opens the
 * subscription, each event fills the use and remark texts, the expandable material list and the
 * image grid, and onDestroy closes the subscription. The view fields are assigned through
 * ApprovalPurchaseFragment$$ViewBinder, so they must be bound before an event arrives.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.RxBus;
import cn.symedor.brivirel.newsolution.ui.approval.detail.bindmateriallist.BindMaterialListHelper;
import cn.symedor.brivirel.newsolution.ui.common.bindimagelist.BindImageListHelper;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 去采购 审批详情 fragment
 */

public class ApprovalPurchaseFragment extends BaseExtFragment {
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.exp_material_list)
    ExpandableListView mExpMaterialList;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    /**
     * 布局类型
     */
    private int mLoadType = 1;
    /**
     * Set in initComponent and read in onDestroy, which therefore expects initComponent to have
     * run first.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_approval_purchase, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mSubscribe = RxBus.getDefault()
                .toObservable(OrderDetailBean.class)
                .subscribe(new Action1<OrderDetailBean>() {
                               @Override
                               public void call(OrderDetailBean orderDetailBean) {
                                   OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                                   // Text is replaced only when the value is non-null and
                                   // non-empty; for a material use of "" the view keeps whatever
                                   // text the layout gave it, and the remark check below follows
                                   // the same rule.
                                   if (applyInfo.getMaterialUse() != null && !"".equals(applyInfo.getMaterialUse()))
                                       mTvUse.setText(applyInfo.getMaterialUse());
                                   if (applyInfo.getRemark() != null && !"".equals(applyInfo.getRemark()))
                                       mTvDetail.setText(applyInfo.getRemark());
                                   // The material list and images are bound on every event with no
                                   // emptiness check here, so a later event rebinds both with its
                                   // own lists.
                                   bindMaterialList(orderDetailBean.getResultObject().getDetailList());
                                   bindImageList(applyInfo.getImgList());
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the subscription stops later bus events from writing into this fragment's views
        // after it is destroyed.
        if (!mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * 加载图片
     */
    private void bindImageList(List<OrderDetailBean.ImgList> imgList) {
        BindImageListHelper.newInstance(getActivity())
                .convert(imgList)
                .isEmpty(mIvDottedLine)
                .bindControl(mGvDetail, true);
    }

    /**
     * 赋值 清单执行对象
     */
    private void bindMaterialList(List<OrderDetailBean.DetailList> detailListBeans) {

        // mLoadType is 1 here, while ApprovalSendGoodsFragment passes 0 to the same bindData call,
        // so the helper receives a different layout type for each fragment.
        BindMaterialListHelper.newInstance(getActivity())
                .setMaterialData(detailListBeans)
                .bindData(mExpMaterialList, mLoadType);

    }

}
