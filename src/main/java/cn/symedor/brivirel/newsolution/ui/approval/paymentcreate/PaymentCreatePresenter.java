/*
 * Drives the payment-application create screen. Approver and carbon-copy picking go through two
 * bind helpers, whose picker results come back through onActivityResult and then update the view.
 * submitApproval checks the input through the view and only then calls saveData. saveData builds
 * the request from the view, the logged-in user and both helpers, and keeps the running request in
 * mSubscription so dispose can cancel it.
 */
package cn.symedor.brivirel.newsolution.ui.approval.paymentcreate;

import android.app.Activity;
import android.content.Intent;

import cn.symedor.brivirel.common.beans.PaymentDetailBean;
import cn.symedor.brivirel.common.service.entity.LoginUser;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.helper.ApproverBindHelper;
import cn.symedor.brivirel.newsolution.ui.common.helper.CarbonCopyBindHelper;

import com.google.gson.Gson;
import com.welvotor.mmlib.constant.Constant;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class PaymentCreatePresenter implements PaymentCreateContract.Presenter {

    private SymeDorApi mSymeDorApi;
    private PaymentCreateContract.View mView;
    /**
     * Holds only the latest save request; each saveData call overwrites it, so dispose cancels
     * that one alone.
     */
    private Subscription mSubscription;

    private Activity mActivity;
    private ApproverBindHelper mApproverBindHelper;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;

    /**
     * Read from storage once in the constructor, so this client id is sent with every save from
     * this presenter.
     */
    private User mUser;

    /**
     * Registers with the view first. It then hides the carbon-copy divider and the approver layout
     * until selections exist, and hands the view the adapter built by the carbon-copy helper.
     */
    @Inject
    public PaymentCreatePresenter(SymeDorApi symeDorApi, UserStorage userStorage, PaymentCreateContract.View view,
                                  Activity activity) {
        mSymeDorApi = symeDorApi;
        mUser = userStorage.getUser();
        mView = view;
        mActivity = activity;
        mView.setPresenter(this);
        mView.setCarbonCopyViewLine(false);
        mView.setApproverLayout(false);

        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());

        mApproverBindHelper = new ApproverBindHelper(mActivity);
    }

    @Override
    public void dispose() {
        if (null != mSubscription && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            // carbon copy selection
            case Constant.SELECT_CARBON_COPY_REQUEST_CODE:
                // The helper must process the returned data before the size check below, which
                // reads its updated list.
                mCarbonCopyBindHelper.requestAction(data);
                if (mCarbonCopyBindHelper.getCarbonCopyList().size() > 0) {
                    mView.setCarbonCopyViewLine(true);
                }
                break;
            // approver selection
            case Constant.SELECT_APPROVER_REQUEST_CODE:
                mApproverBindHelper.requestAction(data);
                // The approver is read back from the helper after requestAction; when there is
                // none, only an error is shown and the layout is left as it was.
                if (null != mApproverBindHelper.getApprover()) {
                    mView.setApproverLayout(true);
                    mView.setApproverName(mApproverBindHelper.getApprover().getUserName());
                    mView.setApproverAvatar(mApproverBindHelper.getApprover().getImg());
                } else {
                    mView.setRequestError("获取审核人失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public LoginUser.ResultObjectEntity.ClientEntity getApproverClient() {
        return mApproverBindHelper.getApprover();
    }

    @Override
    public void submitApproval() {
        // When StringUtils.checkEmpty accepts the view's check message, progress is shown and the
        // save starts; otherwise that message is shown as the error.
        String checkMessage = mView.checkData();
        if (StringUtils.checkEmpty(checkMessage)) {
            mView.showProgress("保存中...", true);
            saveData();
        } else {
            mView.setRequestError(checkMessage);
        }
    }

    private void saveData() {
        String clientIdCombine = mCarbonCopyBindHelper.getClientIds();

        HashMap<String, String> paramsMap = new HashMap<>();
        PaymentDetailBean paymentDetailBean = mView.getPaymentDetailBean();

        // Fields sent: the view's payment bean as Gson JSON, the user's and the approver's client
        // ids, the helper's joined carbon-copy ids, the group id, and fixed applyType and type
        // values.
        paramsMap.put("applyInfoJson", new Gson().toJson(paymentDetailBean));
        paramsMap.put("applyClientId", String.valueOf(mUser.getClientId()));
        paramsMap.put("applyType", "3");
        paramsMap.put("auditClientId", String.valueOf(getApproverClient().getClientId()));
        paramsMap.put("forwardClientIds", clientIdCombine);
        paramsMap.put("groupId", mView.getGroupId());
        paramsMap.put("type", String.valueOf(0));

        // Results are observed on the main thread. Only results accepted by RxUtils.checkData
        // reach submitSuccess. Errors go to RxUtils.simpleError with a save-failure message, and
        // completion goes to RxUtils.simpleCompleted.
        mSubscription = mSymeDorApi.addApplyDetail(mUser.getClientId(), paramsMap)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean baseBean) {
                        mView.submitSuccess();
                    }
                }, RxUtils.simpleError(mView, "保存失败"), RxUtils.simpleCompleted(mView));
    }

    @Override
    public void showSelectedCarbonCopy() {
        // Each picker gets the other's current choice: carbon-copy selection receives the
        // approver, and approver selection receives the carbon-copy id list, both with the group
        // id.
        mCarbonCopyBindHelper.showSelectedCarbonCopy(getApproverClient(), mView.getGroupId());
    }

    @Override
    public void showSelectedApprover() {
        mApproverBindHelper.showSelectedApprover(mCarbonCopyBindHelper.getClientIdList(), mView.getGroupId());
    }

}
