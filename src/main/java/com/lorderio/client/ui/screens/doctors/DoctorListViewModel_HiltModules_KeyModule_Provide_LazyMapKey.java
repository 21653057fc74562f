/*
 * Holds the text key for the key module's DoctorListViewModel map entry, paired with a static
 * field of that class's type that is never read or assigned here.
 */
package com.lorderio.client.ui.screens.doctors;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(DoctorListViewModel.class) on
 * DoctorListViewModel_HiltModules.KeyModule.provide(): the generated component keys the map entry
 * by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class DoctorListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DoctorListViewModel keepFieldType;

  /**
   * Same text as the binds-method key, since both entries name the same class.
   */
  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.doctors.DoctorListViewModel";
}
