package com.lorderio.client.ui.screens.notifications;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationsViewModel from a ClientRepository provider. Every get() returns a new view
 * model.
 */
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public NotificationsViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public NotificationsViewModel get() {
        // The provider is queried on each call, not once when the factory is built.
        return newInstance(repositoryProvider.get());
    }

    public static NotificationsViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new NotificationsViewModel_Factory(repositoryProvider);
    }

    /**
     * Lets callers construct the view model from a repository they already hold.
     */
    public static NotificationsViewModel newInstance(ClientRepository repository) {
        return new NotificationsViewModel(repository);
    }
}
