/*
 * Factory whose get returns the view held by ContactDetailPresenterModule. It fails with
 * NullPointerException if the module gives null, because the provides method is not marked
 * @Nullable.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactDetailPresenterModule_ProviderContactDetailContractViewFactory
    implements Factory<ContactDetailContract.View> {
  private final ContactDetailPresenterModule module;

  public ContactDetailPresenterModule_ProviderContactDetailContractViewFactory(
      ContactDetailPresenterModule module) {
    this.module = module;
  }

  @Override
  public ContactDetailContract.View get() {
    // A null view is stopped here rather than reaching the presenter constructor, which calls
    // setPresenter on it.
    return Preconditions.checkNotNull(
        module.providerContactDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactDetailContract.View>
      create(ContactDetailPresenterModule module) {
    return new ContactDetailPresenterModule_ProviderContactDetailContractViewFactory(module);
  }
}
