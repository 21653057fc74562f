/*
 * Creates AppointmentDetailViewModel from a ClientRepository and a SavedStateHandle, each fetched
 * from its own provider. get() resolves both and passes them to newInstance, which calls the
 * constructor. create() only stores the providers. No instance is cached, so every get() builds a
 * new ViewModel.
 */
package com.lorderio.client.ui.screens.appointments;

import androidx.lifecycle.SavedStateHandle;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointmentDetailViewModel_Factory implements Factory<AppointmentDetailViewModel> {
  private final Provider<ClientRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AppointmentDetailViewModel_Factory(Provider<ClientRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AppointmentDetailViewModel get() {
    // The repository is resolved before the saved-state handle, matching the constructor's
    // parameter order; both are fetched at each call, not when the factory is built.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static AppointmentDetailViewModel_Factory create(
      Provider<ClientRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AppointmentDetailViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static AppointmentDetailViewModel newInstance(ClientRepository repository,
      SavedStateHandle savedStateHandle) {
    return new AppointmentDetailViewModel(repository, savedStateHandle);
  }
}
