/*
 * Provides the true key-set entry for AppointmentsViewModel through the Factory interface.
 * create() hands out a single shared instance from a nested holder, and get() boxes what the
 * static provide() returns from KeyModule.
 */
package com.lorderio.client.ui.screens.appointments;

import dagger.internal.Factory;

public final class AppointmentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppointmentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppointmentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation runs once, so every create() call sees the same object without any
   * locking.
   */
  private static final class InstanceHolder {
    private static final AppointmentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppointmentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
