/*
 * Supplies the OkHttpClient by fetching a PreferencesManager from its provider and passing it to
 * AppModule.INSTANCE.provideOkHttpClient. The static provideOkHttpClient does the work; get() only
 * resolves the dependency first, and create() wraps a provider in a new factory.
 */
package com.lorderio.client.di;

import com.lorderio.client.util.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AppModule_ProvideOkHttpClientFactory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // This factory keeps no cached client, so each get() asks the provider again and runs the
    // module method again.
    return provideOkHttpClient(preferencesManagerProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AppModule_ProvideOkHttpClientFactory(preferencesManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(PreferencesManager preferencesManager) {
    // A null result from the module method is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(preferencesManager));
  }
}
