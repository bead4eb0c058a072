/*
 * Hands Dagger the view stored in a ContactsPresenterModule, and throws a NullPointerException if
 * the module returns null.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsPresenterModule_ProviderLoginContractViewFactory implements Factory<ContactsContract.View> {
  private final ContactsPresenterModule module;

  public ContactsPresenterModule_ProviderLoginContractViewFactory(ContactsPresenterModule module) {
    this.module = module;
  }

  @Override
  public ContactsContract.View get() {
    // The null check runs on every get call, not once.
    return Preconditions.checkNotNull(
        module.providerLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsContract.View> create(ContactsPresenterModule module) {
    return new ContactsPresenterModule_ProviderLoginContractViewFactory(module);
  }
}
