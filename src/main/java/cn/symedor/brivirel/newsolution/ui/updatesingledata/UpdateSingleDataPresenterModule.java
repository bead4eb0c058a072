/*
 * Holds the view passed in by the caller and hands that same instance out wherever
 * UpdateSingleDataContract.View is injected, such as the presenter's constructor.
 */
package cn.symedor.brivirel.newsolution.ui.updatesingledata;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateSingleDataPresenterModule {

    private final UpdateSingleDataContract.View mView;

    public UpdateSingleDataPresenterModule(UpdateSingleDataContract.View mView) {
        this.mView = mView;
    }

    @Provides
    UpdateSingleDataContract.View providerLoginContractView() {
        return mView;
    }
}
