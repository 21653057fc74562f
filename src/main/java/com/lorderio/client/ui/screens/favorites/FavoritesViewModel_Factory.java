/*
 * Builds FavoritesViewModel for Dagger from two stored providers, one for ClientRepository and one
 * for PreferencesManager. get pulls one value from each and passes both to newInstance, which
 * calls the two-argument view model constructor. create and the constructor take the providers in
 * the same order, repository first.
 */
package com.lorderio.client.ui.screens.favorites;

import com.lorderio.client.data.repository.ClientRepository;
import com.lorderio.client.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    public FavoritesViewModel_Factory(Provider<ClientRepository> repositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public FavoritesViewModel get() {
        // Both dependencies are resolved on every call, repository before preferences, so each new
        // view model gets whatever instances the providers return at that moment.
        return newInstance(repositoryProvider.get(), preferencesManagerProvider.get());
    }

    public static FavoritesViewModel_Factory create(Provider<ClientRepository> repositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider) {
        return new FavoritesViewModel_Factory(repositoryProvider, preferencesManagerProvider);
    }

    public static FavoritesViewModel newInstance(ClientRepository repository,
            PreferencesManager preferencesManager) {
        // Argument order must match the FavoritesViewModel constructor, repository first and
        // preferences manager second.
        return new FavoritesViewModel(repository, preferencesManager);
    }
}
