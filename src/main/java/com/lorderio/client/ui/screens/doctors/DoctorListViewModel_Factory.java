/*
 * Gives Dagger a way to build DoctorListViewModel from a stored ClientRepository provider. get
 * resolves the repository at call time and routes it through newInstance, which other generated
 * wiring can also call directly with a ready repository.
 */
package com.lorderio.client.ui.screens.doctors;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorListViewModel_Factory implements Factory<DoctorListViewModel> {
    private final Provider<ClientRepository> repositoryProvider;

    public DoctorListViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DoctorListViewModel get() {
        // The repository is fetched on each call, so it is the provider's scope that decides
        // whether instances share one repository.
        return newInstance(repositoryProvider.get());
    }

    public static DoctorListViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
        return new DoctorListViewModel_Factory(repositoryProvider);
    }

    public static DoctorListViewModel newInstance(ClientRepository repository) {
        return new DoctorListViewModel(repository);
    }
}
