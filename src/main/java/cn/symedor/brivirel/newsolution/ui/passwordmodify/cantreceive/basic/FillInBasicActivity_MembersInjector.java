/*
 * Sets FillInBasicActivity's injected presenter field from a provider. DaggerFillInBasicComponent
 * passes a cached provider, so every injection through one component yields the same presenter.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.basic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillInBasicActivity_MembersInjector
    implements MembersInjector<FillInBasicActivity> {
  private final Provider<FillInBasicPresenter> mFillInBasicPresenterProvider;

  public FillInBasicActivity_MembersInjector(
      Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {
    this.mFillInBasicPresenterProvider = mFillInBasicPresenterProvider;
  }

  public static MembersInjector<FillInBasicActivity> create(
      Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {
    return new FillInBasicActivity_MembersInjector(mFillInBasicPresenterProvider);
  }

  @Override
  public void injectMembers(FillInBasicActivity instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFillInBasicPresenter = mFillInBasicPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMFillInBasicPresenter(
      FillInBasicActivity instance, Provider<FillInBasicPresenter> mFillInBasicPresenterProvider) {
    instance.mFillInBasicPresenter = mFillInBasicPresenterProvider.get();
  }
}
