/*
 * Loads one approval's detail for the signed-in user and pushes it into the detail view. The
 * constructor registers the presenter with the view and hands the view a carbon-copy adapter.
 * loadData then requests the detail and keeps the request in mSubscription so dispose can cancel
 * it. Each bean that passes the view's data check records the applicant's client id, is posted on
 * RxBus, fills the approval flow and copy list, and decides which action buttons show. The
 * constructor must run before loadData, because it sets the user whose client id every request
 * sends.
 */
package cn.symedor.brivirel.newsolution.ui.approval.detail;

import android.app.Activity;

import cn.symedor.brivirel.common.service.entity.OrderDetailBean;
import cn.symedor.brivirel.newsolution.base.RxBus;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.ui.common.helper.CarbonCopyBindHelper;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@PerActivity
public class ApprovalDetailPresenter implements ApprovalDetailContract.Presenter {

    private boolean mIsOperate = false;
    /**
     * Taken from each loaded detail; it stays null until the first accepted result, and
     * getApplyClientId returns it as is.
     */
    private String mApplyClientId;

    private ApprovalDetailContract.View mView;
    private CarbonCopyBindHelper mCarbonCopyBindHelper;
    /**
     * Only the most recent loadData request is kept here, so that request is the one dispose can
     * cancel.
     */
    private Subscription mSubscription;

    private User mUser;
    private SymeDorApi mSymeDorApi;
    private Activity mActivity;


    /**
     * The user is read once here, so every later loadData sends that user's client id.
     * setPresenter runs before the carbon-copy adapter is handed over.
     */
    @Inject
    public ApprovalDetailPresenter(SymeDorApi symeDorApi, UserStorage userStorage, ApprovalDetailContract.View view,
            Activity activity) {
        mSymeDorApi = symeDorApi;
        mUser = userStorage.getUser();
        mView = view;
        mActivity = activity;

        mView.setPresenter(this);

        mCarbonCopyBindHelper = new CarbonCopyBindHelper(mActivity);
        mView.setCarbonCopyAdapter(mCarbonCopyBindHelper.initCarbonCopyData());
    }

    @Override
    public void dispose() {

        // The subscription is null until the first loadData, and unsubscribing again after
        // completion or an earlier dispose is skipped.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void loadData(String applyId) {

        mView.showProgress("加载中...", false);
        // observeOn comes before filter, so both checkData and the success, error and completion
        // actions run on the main thread where the view may be touched. A bean rejected by
        // checkData never reaches loadOrderDetailBean.
        mSubscription = mSymeDorApi.viewApplyDetail(mUser.getClientId(), applyId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.<OrderDetailBean>checkData(mView))
                .subscribe(loadOrderDetailBean(), RxUtils.<Throwable>simpleError(mView), RxUtils.simpleCompleted(mView));
    }

    @Override
    public String getApplyClientId() {
        return mApplyClientId;
    }

    @Override
    public boolean isOperate() {
        return false;
    }

    private Action1<OrderDetailBean> loadOrderDetailBean() {

        return new Action1<OrderDetailBean>() {
            @Override
            public void call(OrderDetailBean bean) {

                // The result object and its apply must be non-null for any bean that gets past the
                // filter, or this chain throws inside the callback.
                mApplyClientId = bean.getResultObject().getApply().getApplyClientId();

                // The whole bean goes out on the default bus before any view update below.
                RxBus.getDefault().post(bean);

                List<OrderDetailBean.AuditsList> auditsList = bean.getResultObject().getApply().getAuditsList();
                // 初始化 审批流
                mView.initLocusAdapter(auditsList);
                // 抄送列表
                mCarbonCopyBindHelper.requestAction(bean.getResultObject().getClientList());

                // 可操作的布局
                initOperate(auditsList);

                // Only the first audit's client id is passed on, and an empty flow skips the call.
                if (auditsList.size() > 0)
                    mView.createApplyId(auditsList.get(0).getClient().getClientId());
            }
        };
    }

    /**
     * Audits are checked in list order. A "0" shows approve and disagree for SOURCE_WAIT_TYPE, or
     * revoke only for a one-audit flow on SOURCE_MY_REQUEST. The first "4" hides all four controls
     * and ends the walk, and any other status changes nothing. Example on the wait layout: for
     * ["0","4"] the controls are shown and then hidden, and for ["4","0"] they are hidden and the
     * "0" is never reached.
     */
    private void initOperate(List<OrderDetailBean.AuditsList> auditsList) {
        int layoutType = mView.getLayoutType();

        for (OrderDetailBean.AuditsList audit : auditsList) {

            switch (audit.getAuditStatus()) {
                case "0":
                    if (layoutType == ApprovalDetailActivity.SOURCE_WAIT_TYPE) {
                        // 显示 审批
                        mView.setDisagreeLayoutVisible(true);
                        mView.setAgreeVisible(true);
                        mView.setDisagreeVisible(true);
                    } else if (layoutType == ApprovalDetailActivity.SOURCE_MY_REQUEST) {
                        // 撤销 显示
                        mView.setRevokedVisible(auditsList.size() == 1);
                    }
                    // For layout type 3 this repeats the single-audit check above, so revoke is
                    // visible on a "0" audit only when the flow has a single audit.
                    if (layoutType == ApprovalDetailActivity.SOURCE_MY_REQUEST) {

                        mView.setRevokedVisible(auditsList.size() == 1);
                    }
                    break;
                case "4":
                    // 删除显示
                    mView.setDisagreeLayoutVisible(false);
                    mView.setAgreeVisible(false);
                    mView.setDisagreeVisible(false);
                    mView.setRevokedVisible(false);
                    // return rather than break, so a later "0" audit cannot show the controls
                    // again.
                    return;
            }
        }
    }
}
