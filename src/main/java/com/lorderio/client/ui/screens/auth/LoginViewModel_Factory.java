/*
 * Creates LoginViewModel instances for dependency injection. It asks the repository provider on
 * each get() and delegates construction to newInstance, so both paths build the view model the
 * same way.
 */
package com.lorderio.client.ui.screens.auth;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LoginViewModel from a ClientRepository provider. Every get() returns a new view
 * model.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public LoginViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LoginViewModel get() {
        // The provider is queried on each call, not once when the factory is built.
        return newInstance(repositoryProvider.get());
    }

    /**
     * Only stores the provider; no repository is requested and no view model is built until get()
     * is called.
     */
    public static LoginViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new LoginViewModel_Factory(repositoryProvider);
    }

    /**
     * Lets callers construct the view model from a repository they already hold.
     */
    public static LoginViewModel newInstance(ClientRepository repository) {
        return new LoginViewModel(repository);
    }
}
