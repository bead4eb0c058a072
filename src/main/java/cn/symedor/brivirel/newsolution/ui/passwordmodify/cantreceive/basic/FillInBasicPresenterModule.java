/*
 * Dagger module that supplies the view instance given to its constructor wherever
 * FillInBasicContract.View is injected, such as the presenter's constructor.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.Module;
import dagger.Provides;

@Module
public class FillInBasicPresenterModule {
    private FillInBasicContract.View mView;

    public FillInBasicPresenterModule(FillInBasicContract.View mView) {
        this.mView = mView;
    }

    @Provides
    FillInBasicContract.View providerFillInBasicContractView() {
        return mView;
    }
}
