/*
 * Dagger factory that returns the module's view on each get and rejects a null result. This lets
 * the presenter's constructor receive the activity as its view.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory implements Factory<AnnouncementCreateContract.View> {
  private final AnnouncementCreatePresenterModule module;

  public AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory(AnnouncementCreatePresenterModule module) {  
    this.module = module;
  }

  @Override
  public AnnouncementCreateContract.View get() {  
    // A null view from the module fails here with this message, because the provider method is not
    // marked nullable.
    return Preconditions.checkNotNull(
        module.providerAnnouncementCreateContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnnouncementCreateContract.View> create(AnnouncementCreatePresenterModule module) {
    return new AnnouncementCreatePresenterModule_ProviderAnnouncementCreateContractViewFactory(module);
  }
}
