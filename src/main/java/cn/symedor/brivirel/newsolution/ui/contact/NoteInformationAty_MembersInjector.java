package cn.symedor.brivirel.newsolution.ui.contact;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoteInformationAty_MembersInjector implements MembersInjector<NoteInformationAty> {
  private final Provider<SymeDorApi> mSymeDorApiProvider;

  public NoteInformationAty_MembersInjector(Provider<SymeDorApi> mSymeDorApiProvider) {
    this.mSymeDorApiProvider = mSymeDorApiProvider;
  }

  public static MembersInjector<NoteInformationAty> create(Provider<SymeDorApi> mSymeDorApiProvider) {
    return new NoteInformationAty_MembersInjector(mSymeDorApiProvider);
  }

  @Override
  public void injectMembers(NoteInformationAty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSymeDorApi = mSymeDorApiProvider.get();
  }
}
