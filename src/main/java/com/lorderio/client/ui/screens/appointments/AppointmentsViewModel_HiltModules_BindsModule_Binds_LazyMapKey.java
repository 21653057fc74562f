/*
 * Supplies AppointmentsViewModel's fully qualified name to the binds method's map entry, so the
 * entry is matched on this text.
 */
package com.lorderio.client.ui.screens.appointments;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(AppointmentsViewModel.class) on
 * AppointmentsViewModel_HiltModules.BindsModule.binds(): the generated component keys the map
 * entry by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class AppointmentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AppointmentsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.appointments.AppointmentsViewModel";
}
