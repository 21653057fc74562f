/*
 * Lets the dependency graph construct HomeViewModel: the factory stores a ClientRepository
 * provider and turns each get() into a fresh view model, whose constructor at once starts its
 * loads.
 */
package com.lorderio.client.ui.screens.home;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a HomeViewModel from a ClientRepository provider. Every get() returns a new view
 * model.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    /**
     * Stored unresolved so the repository is only obtained when a view model is built.
     */
    private final Provider<ClientRepository> repositoryProvider;

    public HomeViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HomeViewModel get() {
        // The provider is queried on each call, not once when the factory is built.
        return newInstance(repositoryProvider.get());
    }

    /**
     * A plain constructor call; no instance is shared between create() calls.
     */
    public static HomeViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new HomeViewModel_Factory(repositoryProvider);
    }

    /**
     * Lets callers construct the view model from a repository they already hold.
     */
    public static HomeViewModel newInstance(ClientRepository repository) {
        return new HomeViewModel(repository);
    }
}
