package cn.symedor.brivirel.newsolution.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Factory for the OkHttpClient qualified "api".
 */
public final class ApplicationModule_ProvideApiOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiOkHttpClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideApiOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiOkHttpClientFactory(module);
  }
}
