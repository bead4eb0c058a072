/*
 * Runs approval searches for the search screen. The constructor reads the stored user and
 * registers itself with the view. searchApproval queries the API with that user's client id and
 * delivers the results on the main thread. dispose cancels the latest request.
 */
package cn.symedor.brivirel.newsolution.ui.search;

import android.app.Activity;

import cn.symedor.brivirel.common.service.entity.SearchApprovalBean;
import cn.symedor.brivirel.newsolution.base.RxUtils;
import cn.symedor.brivirel.newsolution.components.storage.UserStorage;
import cn.symedor.brivirel.newsolution.db.entity.User;
import cn.symedor.brivirel.newsolution.injector.PerActivity;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Search Presenter
 */

@PerActivity
public class SearchPresenter implements SearchContract.Presenter {

    private SymeDorApi mSymeDorApi;
    private SearchContract.View mView;

    /**
     * Only the most recent search is kept here, so dispose cancels that one.
     */
    private Subscription mSubscription;
    private User mUser;
    private Activity mActivity;

    @Inject
    public SearchPresenter(SymeDorApi symeDorApi, UserStorage userStorage, SearchContract.View view, Activity activity) {
        mSymeDorApi = symeDorApi;
        this.mUser = userStorage.getUser();
        this.mView = view;
        this.mActivity = activity;
        view.setPresenter(this);
    }

    @Override
    public void dispose() {
        // Skips the call when no search has run yet or the last one has already finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void searchApproval(String searchStr, String status, int readed, Action1<SearchApprovalBean> action) {
        // The filter comes after observeOn, so both the view's data check and action run on the
        // main thread. Data that fails the check never reaches action. Errors and completion go to
        // the view's shared handlers.
        mSubscription = mSymeDorApi.searchAudits(mUser.getClientId(), searchStr, status, readed)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.checkData(mView))
                .subscribe(action, RxUtils.simpleError(mView), RxUtils.simpleCompleted(mView));
    }
}
