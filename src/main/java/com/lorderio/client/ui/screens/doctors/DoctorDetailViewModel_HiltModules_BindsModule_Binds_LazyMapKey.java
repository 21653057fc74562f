package com.lorderio.client.ui.screens.doctors;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(DoctorDetailViewModel.class) on
 * DoctorDetailViewModel_HiltModules.BindsModule.binds(): the generated component keys the map
 * entry by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class DoctorDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static DoctorDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.doctors.DoctorDetailViewModel";
}
