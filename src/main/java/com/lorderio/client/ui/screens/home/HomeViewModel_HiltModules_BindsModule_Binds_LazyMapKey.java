/*
 * Holds the text key for the binds method's HomeViewModel map entry, together with a static field
 * typed HomeViewModel that this file never reads.
 */
package com.lorderio.client.ui.screens.home;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(HomeViewModel.class) on
 * HomeViewModel_HiltModules.BindsModule.binds(): the generated component keys the map entry by
 * this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static HomeViewModel keepFieldType;

  /**
   * Equals HomeViewModel's full name.
   */
  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.home.HomeViewModel";
}
