/*
 * Supplies ClientApiService by taking a Retrofit from its provider and handing it to
 * AppModule.INSTANCE.provideClientApiService. get() delegates to the static
 * provideClientApiService, which callers can also invoke directly with a Retrofit they already
 * hold.
 */
package com.lorderio.client.di;

import com.lorderio.client.data.api.ClientApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideClientApiServiceFactory implements Factory<ClientApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideClientApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientApiService get() {
    return provideClientApiService(retrofitProvider.get());
  }

  public static AppModule_ProvideClientApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideClientApiServiceFactory(retrofitProvider);
  }

  public static ClientApiService provideClientApiService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service fails here instead of later in a caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClientApiService(retrofit));
  }
}
