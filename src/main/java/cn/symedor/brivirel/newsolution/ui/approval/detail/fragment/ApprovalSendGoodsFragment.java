/*
 * Shows the send-goods approval details by subscribing to OrderDetailBean events on the shared
 * RxBus in initComponent. Each event copies receipt company, address, gross price, remark and
 * material use from the apply info straight into text views, then fills the expandable material
 * list with load type 0 and binds the image grid. onDestroy ends the subscription so later events
 * no longer reach the views.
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

public class ApprovalSendGoodsFragment extends BaseExtFragment {
    @BindView(R.id.tv_receipt_unit)
    TextView mTvReceiptUnit;
    @BindView(R.id.tv_receipt_address)
    TextView mTvReceiptAddress;
    @BindView(R.id.exp_material_list)
    ExpandableListView mExpMaterialList;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    @BindView(R.id.tv_use_unit)
    TextView mTvUseUnit;
    /**
     * 布局类型
     */
    private int mLoadType = 0;

    /**
     * Created in initComponent and released in onDestroy; onDestroy relies on it being non-null.
     */
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_approval_send_goods, container, false);
    }

    @Override
    public void initComponent() {
        super.initComponent();

        mSubscribe = RxBus.getDefault()
                .toObservable(OrderDetailBean.class)
                .subscribe(new Action1<OrderDetailBean>() {
                               @Override
                               public void call(OrderDetailBean orderDetailBean) {
                                   // The apply info is reached through the result object and its
                                   // apply on every event, while the material list comes from the
                                   // result object's detail list instead.
                                   OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                                   // All five texts are set unconditionally, so each event
                                   // overwrites the previous values, empty ones included.
                                   mTvReceiptUnit.setText(applyInfo.getReceiveCompany());
                                   mTvReceiptAddress.setText(applyInfo.getDetailAdress());
                                   mTvTotalPrice.setText(applyInfo.getGrossPrice());
                                   mTvDetail.setText(applyInfo.getRemark());
                                   mTvUseUnit.setText(applyInfo.getMaterialUse());
                                   // Material list first, then images; both helpers are built
                                   // fresh from getActivity() on each event.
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
        // Unsubscribing here stops events published after destruction from writing to views that
        // may already be unbound.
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

        // Load type 0 is passed where ApprovalPurchaseFragment passes 1, the only difference
        // between the two fragments' material list bindings.
        BindMaterialListHelper.newInstance(getActivity())
                .setMaterialData(detailListBeans)
                .bindData(mExpMaterialList, mLoadType);

    }
}
