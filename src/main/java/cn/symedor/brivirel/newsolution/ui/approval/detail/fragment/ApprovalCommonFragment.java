/*
 * Shows the general approval details: it inflates its layout, then in initComponent subscribes to
 * OrderDetailBean events on the shared RxBus. For each event it fills in the theme, the remark and
 * the image grid from the apply info. The fragment fetches nothing itself; it fills its views only
 * from bus events. The subscription is kept in a field and ended in onDestroy.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.RxBus;
import cn.symedor.brivirel.newsolution.ui.common.bindimagelist.BindImageListHelper;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 审批详情页-通用审批fragment
 */
public class ApprovalCommonFragment extends BaseExtFragment {
    @BindView(R.id.tv_approval_theme)
    TextView mTvApprovalTheme;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_dotted_line)
    ImageView mIvDottedLine;
    @BindView(R.id.gv_detail)
    GridView mGvDetail;
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_common,container,false);
    }
    @Override
    public void initComponent() {
        super.initComponent();
        // Each event overwrites the views, so a later event replaces what an earlier one set.
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(
                new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean orderDetailBean) {
                        //获取OrderDetailBean中的ApplyInfo
                        OrderDetailBean.ApplyInfo applyInfo = orderDetailBean.getResultObject().getApply().getApplyInfo();
                        mTvApprovalTheme.setText(applyInfo.getMaterialUse());
                        mTvDetail.setText(applyInfo.getRemark());
                        // Images go through the shared helper, which also receives the dotted line
                        // above the grid.
                        bindImageList(applyInfo.getImgList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling back into this fragment's views once it is destroyed.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }
    /**
     * 自定义方法，实现加载审批详情图片
     * @param resultList 图片的链接列表
     * */
    private void bindImageList(List<OrderDetailBean.ImgList> resultList) {
        // Builds a new helper from the hosting activity on each call, so every event binds the
        // grid again from the given list.
        BindImageListHelper.newInstance(getActivity())
                .convert(resultList)
                .isEmpty(mIvDottedLine)
                .bindControl(mGvDetail, true);
    }
}
