/*
 * Displays a purchase approval whose detail section is a remark plus photos, fed by
 * OrderDetailBean events from the shared RxBus. initComponent subscribes; each event writes the
 * use and remark texts, binds the image grid, and then hides parts of the detail section depending
 * on whether the remark and the image list are empty. onDestroy ends the subscription, which
 * initComponent must have created.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.RxBus;
import cn.symedor.brivirel.newsolution.ui.common.bindimagelist.BindImageListHelper;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ApprovalPurchasePhotoFragment extends BaseExtFragment {


    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.rlyt_detail)
    RelativeLayout mRlytDetail;

    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_approval_purchase_photo, container, false);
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
                                   // Unlike ApprovalPurchaseFragment, both texts are set without a
                                   // null or empty check, so an empty value replaces any text the
                                   // layout gave these views.
                                   mTvUse.setText(applyInfo.getMaterialUse());
                                   mTvDetail.setText(applyInfo.getRemark());
                                   // Images are bound before the visibility checks, so the GONE
                                   // set below on mIvDottedLine is applied after the helper has
                                   // been given that view.
                                   bindImageList(applyInfo.getImgList());
                                   // Example: an empty remark with 0 images hides the whole detail
                                   // container; an empty remark with 3 images hides only the
                                   // dotted line and remark text so the grid still shows; a
                                   // non-empty remark hides nothing here.
                                   if (StringUtils.checkEmpty(applyInfo.getRemark()) && applyInfo.getImgList().size() == 0) {
                                       mRlytDetail.setVisibility(View.GONE);
                                   } else {
                                       if (StringUtils.checkEmpty(applyInfo.getRemark())) {
                                           mIvDottedLine.setVisibility(View.GONE);
                                           mTvDetail.setVisibility(View.GONE);
                                       }
                                   }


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
        // Stops further bus events from touching views after the fragment is destroyed.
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
}
