/*
 * Supplies DoctorDetailViewModel instances to Dagger by keeping the ClientRepository provider
 * given to create or the constructor. Each get call asks that provider for a repository and passes
 * it to newInstance, which calls the view model constructor.
 */
package com.lorderio.client.ui.screens.doctors;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorDetailViewModel_Factory implements Factory<DoctorDetailViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public DoctorDetailViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DoctorDetailViewModel get() {
        // A new view model is built on every call, because this factory keeps no instance of its
        // own.
        return newInstance(repositoryProvider.get());
    }

    public static DoctorDetailViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new DoctorDetailViewModel_Factory(repositoryProvider);
    }

    public static DoctorDetailViewModel newInstance(ClientRepository repository) {
        return new DoctorDetailViewModel(repository);
    }
}
