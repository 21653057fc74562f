/*
 * Holds the text key for the key module's FavoritesViewModel map entry, with a static field typed
 * as that class that this file only declares.
 */
package com.lorderio.client.ui.screens.favorites;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(FavoritesViewModel.class) on
 * FavoritesViewModel_HiltModules.KeyModule.provide(): the generated component keys the map entry
 * by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static FavoritesViewModel keepFieldType;

  /**
   * Same text as the binds-method key for this class.
   */
  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.favorites.FavoritesViewModel";
}
