package com.lorderio.client.ui.screens.auth;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RegisterViewModel from a ClientRepository provider. Every get() returns a new view
 * model.
 */
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public RegisterViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RegisterViewModel get() {
        // The provider is queried on each call, not once when the factory is built.
        return newInstance(repositoryProvider.get());
    }

    public static RegisterViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new RegisterViewModel_Factory(repositoryProvider);
    }

    /**
     * Lets callers construct the view model from a repository they already hold.
     */
    public static RegisterViewModel newInstance(ClientRepository repository) {
        return new RegisterViewModel(repository);
    }
}
