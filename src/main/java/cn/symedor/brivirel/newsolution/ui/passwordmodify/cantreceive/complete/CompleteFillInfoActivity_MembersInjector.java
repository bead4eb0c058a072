/*
 * Fills the presenter field of CompleteFillInfoActivity from a provider. injectMembers rejects a
 * null activity with a NullPointerException, then asks the provider for a presenter and assigns
 * it. The static helper makes the same assignment without the null check.
 */
package cn.symedor.brivirel.newsolution.ui.passwordmodify.cantreceive.complete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteFillInfoActivity_MembersInjector implements MembersInjector<CompleteFillInfoActivity> {
  private final Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider;

  public CompleteFillInfoActivity_MembersInjector(Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {  
    this.mCompleteFillInfoPresenterProvider = mCompleteFillInfoPresenterProvider;
  }

  public static MembersInjector<CompleteFillInfoActivity> create(Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {  
      return new CompleteFillInfoActivity_MembersInjector(mCompleteFillInfoPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteFillInfoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on each call, so whether the same presenter is reused depends on the
    // provider passed in.
    instance.mCompleteFillInfoPresenter = mCompleteFillInfoPresenterProvider.get();
  }

  public static void injectMCompleteFillInfoPresenter(CompleteFillInfoActivity instance, Provider<CompleteFillInfoPresenter> mCompleteFillInfoPresenterProvider) {  
    instance.mCompleteFillInfoPresenter = mCompleteFillInfoPresenterProvider.get();
  }
}
