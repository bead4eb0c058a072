/*
 * Dagger factory that supplies PhotoCreateContract.View by calling the module's provider method on
 * each get. A null result is rejected with an exception through Preconditions.checkNotNull,
 * because the provider method is not marked nullable.
 */
package cn.symedor.brivirel.newsolution.ui.approval.commoncreate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotoCreatePresenterModule_ProviderPhotoContractViewFactory
    implements Factory<PhotoCreateContract.View> {
  private final PhotoCreatePresenterModule module;

  public PhotoCreatePresenterModule_ProviderPhotoContractViewFactory(
      PhotoCreatePresenterModule module) {
    this.module = module;
  }

  @Override
  public PhotoCreateContract.View get() {
    return Preconditions.checkNotNull(module.providerPhotoContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoCreateContract.View> create(PhotoCreatePresenterModule module) {
    return new PhotoCreatePresenterModule_ProviderPhotoContractViewFactory(module);
  }
}
