/*
 * Dagger module that supplies the view passed to its constructor, so the presenter's constructor
 * can receive AnnouncementCreateContract.View.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import dagger.Module;
import dagger.Provides;

@Module
public class AnnouncementCreatePresenterModule {

    private final AnnouncementCreateContract.View mView;

    public AnnouncementCreatePresenterModule(AnnouncementCreateContract.View view) {
        this.mView = view;
    }

    @Provides
    AnnouncementCreateContract.View providerAnnouncementCreateContractView() {
        return this.mView;
    }
}
