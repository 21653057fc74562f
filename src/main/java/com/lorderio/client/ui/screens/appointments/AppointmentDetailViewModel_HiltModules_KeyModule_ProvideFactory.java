/*
 * Serves the constant true entry that KeyModule contributes for AppointmentDetailViewModel.
 * create() returns one shared instance held in a nested holder class, and get() boxes the result
 * of the static provide().
 */
package com.lorderio.client.ui.screens.appointments;

import dagger.internal.Factory;

public final class AppointmentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppointmentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppointmentDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is initialised only when create() first reads INSTANCE, so the single
   * instance is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final AppointmentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppointmentDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
