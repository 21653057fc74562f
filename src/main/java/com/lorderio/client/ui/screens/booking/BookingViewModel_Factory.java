/*
 * Creates BookingViewModel from a ClientRepository supplied by a provider. get() resolves the
 * repository and passes it to newInstance, which calls the constructor; create() wraps a provider
 * in a new factory. The factory keeps no instance, so every get() returns a new ViewModel.
 */
package com.lorderio.client.ui.screens.booking;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookingViewModel_Factory implements Factory<BookingViewModel> {
  private final Provider<ClientRepository> repositoryProvider;

  public BookingViewModel_Factory(Provider<ClientRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookingViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BookingViewModel_Factory create(Provider<ClientRepository> repositoryProvider) {
    return new BookingViewModel_Factory(repositoryProvider);
  }

  /**
   * newInstance can also be called directly with a repository, skipping the provider.
   */
  public static BookingViewModel newInstance(ClientRepository repository) {
    return new BookingViewModel(repository);
  }
}
