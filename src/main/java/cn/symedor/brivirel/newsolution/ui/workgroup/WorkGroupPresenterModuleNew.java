/*
 * Dagger module that holds the View it was built with; providerLoginContractView returns that same
 * instance on every call.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import dagger.Module;
import dagger.Provides;

@Module
public class WorkGroupPresenterModuleNew {

    private final WorkGroupContractNew.View mView;

    public WorkGroupPresenterModuleNew(WorkGroupContractNew.View View) {
        mView = View;
    }

    @Provides
    WorkGroupContractNew.View providerLoginContractView(){return mView;}
}
