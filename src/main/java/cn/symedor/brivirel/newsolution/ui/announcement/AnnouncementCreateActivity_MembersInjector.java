/*
 * Fills AnnouncementCreateActivity's presenter field from a Provider. injectMembers rejects a null
 * activity with a NullPointerException. The static helper assigns the same field but does not
 * check for null.
 */
package cn.symedor.brivirel.newsolution.ui.announcement;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementCreateActivity_MembersInjector implements MembersInjector<AnnouncementCreateActivity> {
  private final Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider;

  public AnnouncementCreateActivity_MembersInjector(Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {  
    this.mAnnouncementCreatePresenterProvider = mAnnouncementCreatePresenterProvider;
  }

  public static MembersInjector<AnnouncementCreateActivity> create(Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {
    return new AnnouncementCreateActivity_MembersInjector(mAnnouncementCreatePresenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementCreateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call to get asks the provider for an instance; building the presenter also registers it
    // with the activity through setPresenter.
    instance.mAnnouncementCreatePresenter = mAnnouncementCreatePresenterProvider.get();
  }

  public static void injectMAnnouncementCreatePresenter(AnnouncementCreateActivity instance, Provider<AnnouncementCreatePresenter> mAnnouncementCreatePresenterProvider) {
    instance.mAnnouncementCreatePresenter = mAnnouncementCreatePresenterProvider.get();
  }
}
