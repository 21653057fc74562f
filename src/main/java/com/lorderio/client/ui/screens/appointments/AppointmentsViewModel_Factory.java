/*
 * Creates AppointmentsViewModel from a ClientRepository fetched from its provider. get() resolves
 * the repository and calls newInstance, which runs the constructor, and create() wraps a provider
 * in a new factory. Nothing is cached, so every get() produces a new ViewModel.
 */
package com.lorderio.client.ui.screens.appointments;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentsViewModel_Factory implements Factory<AppointmentsViewModel> {
  private final Provider<ClientRepository> repositoryProvider;

  public AppointmentsViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppointmentsViewModel get() {
    // The repository is fetched at each call, not when the factory is built.
    return newInstance(repositoryProvider.get());
  }

  public static AppointmentsViewModel_Factory create(
      Provider<ClientRepository> repositoryProvider) {
    return new AppointmentsViewModel_Factory(repositoryProvider);
  }

  public static AppointmentsViewModel newInstance(ClientRepository repository) {
    return new AppointmentsViewModel(repository);
  }
}
