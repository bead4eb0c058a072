/*
 * Adapts ApiModule.provideNewSymeDorApi to Dagger's Factory interface: get() draws a client from
 * the injected provider and passes it to the module, rejecting a null result.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for SymeDorZuesApi. Each get() calls the module method again, so reuse depends on the
 * singleton wrapper the component puts around it.
 */
public final class ApiModule_ProvideNewSymeDorApiFactory implements Factory<SymeDorZuesApi> {
  private final ApiModule module;

  /**
   * Expected to supply the "api"-named client that the module method asks for; it is queried anew
   * on every get().
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideNewSymeDorApiFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SymeDorZuesApi get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideNewSymeDorApi(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<SymeDorZuesApi> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideNewSymeDorApiFactory(module, okHttpClientProvider);
  }
}
