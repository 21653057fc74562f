/*
 * Builds ClientRepository instances for Dagger from two providers, one for the API service and one
 * for the preferences manager. get() pulls a value from each provider and passes both to
 * newInstance, which calls the constructor. create() and newInstance() let a component wire the
 * factory or build the repository directly.
 */
package com.lorderio.client.data.repository;

import com.lorderio.client.data.api.ClientApiService;
import com.lorderio.client.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientRepository_Factory implements Factory<ClientRepository> {
  private final Provider<ClientApiService> apiServiceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ClientRepository_Factory(Provider<ClientApiService> apiServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public ClientRepository get() {
    // The API service is fetched before the preferences manager, matching the constructor's
    // parameter order; whether each call returns a shared or new object depends on how the bound
    // provider is scoped.
    return newInstance(apiServiceProvider.get(), preferencesManagerProvider.get());
  }

  public static ClientRepository_Factory create(Provider<ClientApiService> apiServiceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ClientRepository_Factory(apiServiceProvider, preferencesManagerProvider);
  }

  public static ClientRepository newInstance(ClientApiService apiService,
      PreferencesManager preferencesManager) {
    return new ClientRepository(apiService, preferencesManager);
  }
}
