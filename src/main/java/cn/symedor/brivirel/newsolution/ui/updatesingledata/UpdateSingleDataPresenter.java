/*
 * Checks a single edited value before the edit screen is left. The presenter registers itself with
 * its view when it is built. save then validates by type: 0 runs StringUtils.checkEmpty on the
 * trimmed text, 1 runs StringUtils.checkLength with bounds 3 and 40, and any other type skips the
 * checks. A failed check sends a message to setValueError and stays on the screen; otherwise the
 * view is told to navigateToUpperLevel. dispose cancels mSubscription when one is held and still
 * subscribed.
 */
package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.base.utils.RequestDelayedUtil;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;

import javax.inject.Inject;

import rx.Subscription;

@PerActivity
class UpdateSingleDataPresenter implements UpdateSingleDataContract.Presenter {

    public static final String mErrorMsg = "保存数据失败，请检查网络后重试";

    private UpdateSingleDataContract.View mUpdateSingleDataView;

    private SymeDorApi mSymeDorApi;

    private UserStorage mUserStorage;

    private Subscription mSubscription;

    private User mUser;

    private Activity mActivity;

    private RequestDelayedUtil mRequestDelayedUtil;

    @Inject
    public UpdateSingleDataPresenter(SymeDorApi symeDorApi, UserStorage userStorage, UpdateSingleDataContract.View updateSingleDataView, Activity activity) {
        this.mSymeDorApi = symeDorApi;
        this.mUserStorage = userStorage;
        this.mUpdateSingleDataView = updateSingleDataView;
        // setPresenter runs before mActivity and mUser are assigned, so the view must not call
        // back into the presenter from inside setPresenter.
        this.mUpdateSingleDataView.setPresenter(this);
        this.mActivity = activity;
        mUser = mUserStorage.getUser();
    }

    @Override
    public void save(String data, String oldData, int type) {
        switch (type) {
            case 0:
                //昵称
                if (StringUtils.checkEmpty(data.trim())) {
                    String msg = "昵称不符合规则";
                    mUpdateSingleDataView.setValueError(msg);
                    return;
                }
                break;
            case 1:
                //公司名称
                if (!StringUtils.checkLength(data.trim(), 3, 40)) {
                    String error = "公司名称不符合规则";
                    mUpdateSingleDataView.setValueError(error);
                    return;
                }
                break;
        }
        mUpdateSingleDataView.navigateToUpperLevel();
    }

    /**
     * 释放资源
     */
    @Override
    public void dispose() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
