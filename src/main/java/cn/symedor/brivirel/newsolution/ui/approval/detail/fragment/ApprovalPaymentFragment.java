/*
 * Shows a payment request: on each OrderDetailBean event from the RxBus, it takes the first detail
 * entry and parses its sumStr JSON into a payment bean. It then writes the reason, amount and
 * other fields into the bound views. Only the first entry in the detail list is read, and the
 * others are ignored. When the list is empty, it only logs an error and leaves the views as they
 * were. The bus subscription lasts from initComponent until onDestroy.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.PaymentDetailBean;
import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.RxBus;

import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.widget.SeparatorReadOnlyLayout;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 审批详情页-付款申请fragment
 */
public class ApprovalPaymentFragment extends BaseExtFragment {

    @BindView(R.id.tv_payment_reason)
    TextView mTvPaymentReason;
    @BindView(R.id.layout_payment_money)
    SeparatorReadOnlyLayout mLayoutPaymentMoney;
    @BindView(R.id.layout_payment_type)
    SeparatorReadOnlyLayout mLayoutPaymentType;
    @BindView(R.id.layout_payment_date)
    SeparatorReadOnlyLayout mLayoutPaymentDate;
    @BindView(R.id.layout_payment_objects)
    SeparatorReadOnlyLayout mLayoutPaymentObjects;
    private Subscription mSubscribe;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_payment,container,false);
    }
    @Override
    public void initComponent() {
        super.initComponent();
        mSubscribe = RxBus.getDefault().toObservable(OrderDetailBean.class).subscribe(
                new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean orderDetailBean) {
                        List<OrderDetailBean.DetailList> detailList = orderDetailBean.getResultObject().getDetailList();
                        // Checked before get(0), which would throw on an empty list.
                        if (detailList.size() > 0){
                            String sumStr = detailList.get(0).getSumStr();
                            // Parses the whole sumStr as one payment object, unlike the material
                            // list helper, which parses sumStr as a JSON array of specs.
                            PaymentDetailBean.DetailsBean.PaymentBean paymentBean = GsonUtils.parseJson(sumStr, PaymentDetailBean.DetailsBean.PaymentBean.class);
                            mTvPaymentReason.setText(paymentBean.getReason());
                            // For an amount of 300, the row reads "300 元".
                            mLayoutPaymentMoney.setContent(paymentBean.getAmount() + " 元");//付款金额+元
                            mLayoutPaymentType.setContent(paymentBean.getPayee());//付款用途
                            mLayoutPaymentDate.setContent(paymentBean.getData());//付款日期
                            mLayoutPaymentObjects.setContent(paymentBean.getMethod());//收款单位
                        }else {
                            // Views keep whatever an earlier event set.
                            Logger.e("付款申请详情获取数据失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Having an error handler avoids OnErrorNotImplementedException in RxJava 1.
                    // After an error, the subscription ends and no more events arrive.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling back into destroyed views.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }
}
