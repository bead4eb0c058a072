/*
 * Dagger module that supplies the view given to its constructor, the activity itself, wherever
 * CompleteFillInfoContract.View is injected.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.Module;
import dagger.Provides;

@Module
public class CompleteFillInfoPresenterModule {
    private CompleteFillInfoContract.View mView;

    public CompleteFillInfoPresenterModule(CompleteFillInfoContract.View mView) {
        this.mView = mView;
    }

    @Provides
    CompleteFillInfoContract.View providerCompleteFillInfoContractView() {
        return mView;
    }
}
