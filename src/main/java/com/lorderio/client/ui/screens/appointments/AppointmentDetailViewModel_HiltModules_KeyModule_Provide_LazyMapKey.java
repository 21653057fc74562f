/*
 * Gives the key module's provide entry AppointmentDetailViewModel's qualified name as text, so the
 * map entry is matched by string.
 */
package com.lorderio.client.ui.screens.appointments;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(AppointmentDetailViewModel.class) on
 * AppointmentDetailViewModel_HiltModules.KeyModule.provide(): the generated component keys the map
 * entry by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class AppointmentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static AppointmentDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.appointments.AppointmentDetailViewModel";
}
