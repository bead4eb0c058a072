/*
 * Fills the activity's presenter field from a Provider. injectMembers checks the target for null
 * and then assigns the provider's value, and the static helper makes the same assignment for
 * callers that hold their own provider.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDetailActivity_MembersInjector
    implements MembersInjector<ContactDetailActivity> {
  private final Provider<ContactDetailPresenter> mContactDetailPresenterProvider;

  public ContactDetailActivity_MembersInjector(
      Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {
    this.mContactDetailPresenterProvider = mContactDetailPresenterProvider;
  }

  public static MembersInjector<ContactDetailActivity> create(
      Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {
    return new ContactDetailActivity_MembersInjector(mContactDetailPresenterProvider);
  }

  @Override
  public void injectMembers(ContactDetailActivity instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContactDetailPresenter = mContactDetailPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails at the field write.
   */
  public static void injectMContactDetailPresenter(
      ContactDetailActivity instance, Provider<ContactDetailPresenter> mContactDetailPresenterProvider) {
    instance.mContactDetailPresenter = mContactDetailPresenterProvider.get();
  }
}
