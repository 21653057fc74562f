package com.lorderio.client.ui.screens.pharmacies;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(PharmaciesViewModel.class) on
 * PharmaciesViewModel_HiltModules.BindsModule.binds(): the generated component keys the map entry
 * by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class PharmaciesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PharmaciesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.pharmacies.PharmaciesViewModel";
}
