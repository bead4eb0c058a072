/*
 * Shows a monthly payment photo request: on each OrderDetailBean event from the RxBus, it fills in
 * the remark, image grid, receiving company, address and using unit from the apply info. It then
 * hides the parts of the detail block that have nothing to show. The subscription is made in
 * initComponent and ended in onDestroy. The image grid is bound through the same helper chain as
 * in the common approval fragment.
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

/**
 * 审批详情页-月总付款照片申请
 */
public class ApprovalPhotoFragment extends BaseExtFragment {
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    @BindView(R.id.tv_receipt_unit)
    TextView mTvReceiptUnit;
    @BindView(R.id.tv_receipt_address)
    TextView mTvReceiptAddress;
    @BindView(R.id.rlyt_detail)
    RelativeLayout mRlytDetail;
    @BindView(R.id.tv_use_unit)
    TextView mTvUseUnit;

    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_photo,container,false);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(
                new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean orderDetailBean) {
                        //获取OrderDetailBean中的ApplyInfo
                        OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                        mTvDetail.setText(applyInfo.getRemark());
                        // Binds images before the visibility checks below, so those checks have
                        // the last say on the dotted line.
                        bindImageList(applyInfo.getImgList());
                        mTvReceiptUnit.setText(applyInfo.getReceiveCompany());
                        mTvReceiptAddress.setText(applyInfo.getDetailAdress());
                        mTvUseUnit.setText(applyInfo.getMaterialUse());//使用单位
                        // If checkEmpty holds for the remark and there are no images, the whole
                        // detail block is hidden. If it holds but images exist, only the dotted
                        // line and the remark text are hidden. Otherwise visibility is left as it
                        // is. For example, a remark that checkEmpty accepts plus 2 images takes
                        // the second branch.
                        if (StringUtils.checkEmpty(applyInfo.getRemark())&&applyInfo.getImgList().size()==0){
                            mRlytDetail.setVisibility(View.GONE);
                        }else if (StringUtils.checkEmpty(applyInfo.getRemark())){
                            mIvDottedLine.setVisibility(View.GONE);
                            mTvDetail.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Having an error handler avoids OnErrorNotImplementedException in RxJava 1.
                    // After an error, the subscription ends.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 自定义方法，实现加载审批详情图片
     * @param resultList  图片的链接列表
     * */
    private void bindImageList(List<OrderDetailBean.ImgList> resultList) {
        // A new helper is built from the hosting activity for each event, binding the grid again
        // from the given list.
        BindImageListHelper.newInstance(getActivity())
                .convert(resultList)
                .isEmpty(mIvDottedLine)
                .bindControl(mGvDetail, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps the bus from touching this fragment's views after it is destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }
}
