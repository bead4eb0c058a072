/*
 * Binds the two network API clients for injection, each built around the OkHttpClient registered
 * under the name "api", which ApplicationModule configures with 20-second connect and read
 * timeouts.
 */
package cn.symedor.brivirel.newsolution.injector.module;

import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Module
public class ApiModule {

    /**
     * Singleton scope means one SymeDorApi per component, built on the first request.
     */
    @Provides
    @Singleton
    public SymeDorApi provideSymeDorApi(@Named("api") OkHttpClient okHttpClient) {
        return new SymeDorApi(okHttpClient);
    }

    /**
     * Receives the same singleton "api" client instance as provideSymeDorApi, so both APIs share
     * its settings.
     */
    @Provides
    @Singleton
    public SymeDorZuesApi provideNewSymeDorApi(@Named("api") OkHttpClient okHttpClient) {
        return new SymeDorZuesApi(okHttpClient);
    }

}
