package cn.symedor.brivirel.newsolution.ui.main;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the main screen's view to the Dagger graph, so its presenter receives it by injection.
 */
@Module
public class MainPresenterModule {

    private final MainContract.View mView;

    public MainPresenterModule(MainContract.View view) {
        mView = view;
    }

    @Provides
    MainContract.View providerMainContractView() {
        return mView;
    }
}
