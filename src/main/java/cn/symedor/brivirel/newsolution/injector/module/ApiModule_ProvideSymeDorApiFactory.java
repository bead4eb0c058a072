package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory that builds SymeDorApi by calling the module method with the client from the provider;
 * Dagger scoping, not this class, decides whether the result is reused.
 */
public final class ApiModule_ProvideSymeDorApiFactory implements Factory<SymeDorApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideSymeDorApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SymeDorApi get() {
    // A null from the module method fails here with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSymeDorApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to wire this factory.
   */
  public static Factory<SymeDorApi> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideSymeDorApiFactory(module, okHttpClientProvider);
  }
}
