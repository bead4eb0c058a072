/*
 * Dagger module that keeps the view passed in and provides that same instance wherever
 * PhotoCreateContract.View is injected.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import dagger.Module;
import dagger.Provides;

@Module
public class PhotoCreatePresenterModule {

    private final PhotoCreateContract.View mView;

    public PhotoCreatePresenterModule(PhotoCreateContract.View view){
        mView = view;
    }

    @Provides
    PhotoCreateContract.View providerPhotoContractView(){
        return mView;
    }
}
