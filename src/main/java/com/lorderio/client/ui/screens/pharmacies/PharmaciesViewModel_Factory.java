/*
 * Creates PharmaciesViewModel for Dagger from a ClientRepository provider held in a final field.
 * The instance get path and the static newInstance path end in the same constructor call, and only
 * get reads the provider.
 */
package com.lorderio.client.ui.screens.pharmacies;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PharmaciesViewModel_Factory implements Factory<PharmaciesViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public PharmaciesViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PharmaciesViewModel get() {
        // Asks the provider for a repository each time, so this factory builds a fresh view model
        // per call.
        return newInstance(repositoryProvider.get());
    }

    public static PharmaciesViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new PharmaciesViewModel_Factory(repositoryProvider);
    }

    public static PharmaciesViewModel newInstance(ClientRepository repository) {
        return new PharmaciesViewModel(repository);
    }
}
