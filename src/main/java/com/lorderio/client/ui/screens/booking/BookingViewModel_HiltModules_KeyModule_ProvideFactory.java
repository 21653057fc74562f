/*
 * Exposes KeyModule's constant true entry for BookingViewModel as a Factory. create() returns one
 * shared instance from a nested holder, and get() boxes what provide() returns.
 */
package com.lorderio.client.ui.screens.booking;

import dagger.internal.Factory;

public final class BookingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised on first use, so INSTANCE is built once.
   */
  private static final class InstanceHolder {
    private static final BookingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
