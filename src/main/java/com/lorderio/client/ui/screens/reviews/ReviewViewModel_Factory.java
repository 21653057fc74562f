/*
 * Builds ReviewViewModel instances for Dagger. The factory keeps providers for the repository and
 * the saved-state handle. Each get() asks both providers for a value and hands them to
 * newInstance, which runs the constructor.
 */
package com.lorderio.client.ui.screens.reviews;

import androidx.lifecycle.SavedStateHandle;

import com.lorderio.client.data.repository.ClientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewViewModel_Factory implements Factory<ReviewViewModel> {
  private final Provider<ClientRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReviewViewModel_Factory(Provider<ClientRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ReviewViewModel get() {
    // Both providers are resolved here at call time, not when the factory is built, so each get()
    // uses whatever the providers supply at that moment.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static ReviewViewModel_Factory create(Provider<ClientRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReviewViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * This is static so code that already holds both dependencies can build the view model without
   * wrapping them in providers.
   */
  public static ReviewViewModel newInstance(ClientRepository repository,
      SavedStateHandle savedStateHandle) {
    return new ReviewViewModel(repository, savedStateHandle);
  }
}
