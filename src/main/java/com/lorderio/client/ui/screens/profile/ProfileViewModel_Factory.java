/*
 * Builds ProfileViewModel from two injected dependencies, a ClientRepository and a
 * PreferencesManager, each kept as a provider. Calling get resolves both providers and forwards
 * the results to newInstance, so the view model is built with the values current at that call.
 * create accepts the providers in the same order as the constructor.
 */
package com.lorderio.client.ui.screens.profile;

import com.lorderio.client.data.repository.ClientRepository;
import com.lorderio.client.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    public ProfileViewModel_Factory(Provider<ClientRepository> repositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public ProfileViewModel get() {
        // Providers are read in argument order, repository then preferences manager, and neither
        // result is stored in the factory.
        return newInstance(repositoryProvider.get(), preferencesManagerProvider.get());
    }

    public static ProfileViewModel_Factory create(Provider<ClientRepository> repositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider) {
        return new ProfileViewModel_Factory(repositoryProvider, preferencesManagerProvider);
    }

    public static ProfileViewModel newInstance(ClientRepository repository,
            PreferencesManager preferencesManager) {
        // The parameter order mirrors the ProfileViewModel constructor, and swapping them would
        // not compile because the types differ.
        return new ProfileViewModel(repository, preferencesManager);
    }
}
