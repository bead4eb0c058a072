package cn.symedor.brivirel.newsolution.ui.messagelist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final Provider<MessagePresenter> mMessagePresenterProvider;

  public MessageFragment_MembersInjector(Provider<MessagePresenter> mMessagePresenterProvider) {
    this.mMessagePresenterProvider = mMessagePresenterProvider;
  }

  public static MembersInjector<MessageFragment> create(Provider<MessagePresenter> mMessagePresenterProvider) {
    return new MessageFragment_MembersInjector(mMessagePresenterProvider);
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessagePresenter = mMessagePresenterProvider.get();
  }
}
