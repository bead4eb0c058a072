/*
 * Adapts ApplicationModule.provideOkHttpClient to Dagger's Factory interface, producing the
 * general client from the api client its provider supplies.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  /**
   * Expected to yield the "api"-named client that the module method derives from.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvideOkHttpClientFactory(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client from the provider's instance; null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module, okHttpClientProvider);
  }
}
