/*
 * Supplies ContactsFragmentSS with a ContactsPresenter. injectMembers rejects a null fragment with
 * a NullPointerException, then asks the provider for a value and writes it to mMinePresenter.
 * create and the constructor build the same injector, and injectMMinePresenter does the field
 * write alone, without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.contact;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragmentSS_MembersInjector implements MembersInjector<ContactsFragmentSS> {
  private final Provider<ContactsPresenter> mMinePresenterProvider;

  public ContactsFragmentSS_MembersInjector(Provider<ContactsPresenter> mMinePresenterProvider) { 
    this.mMinePresenterProvider = mMinePresenterProvider;
  }

  public static MembersInjector<ContactsFragmentSS> create(Provider<ContactsPresenter> mMinePresenterProvider) {
    return new ContactsFragmentSS_MembersInjector(mMinePresenterProvider);
  }

  @Override
  public void injectMembers(ContactsFragmentSS instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMinePresenter = mMinePresenterProvider.get();
  }

  public static void injectMMinePresenter(ContactsFragmentSS instance, Provider<ContactsPresenter> mMinePresenterProvider) {
    instance.mMinePresenter = mMinePresenterProvider.get();
  }
}
