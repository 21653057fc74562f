/*
 * Gives the key module's provide entry LoginViewModel's qualified name as text, so the map entry
 * is matched by string.
 */
package com.lorderio.client.ui.screens.auth;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(LoginViewModel.class) on
 * LoginViewModel_HiltModules.KeyModule.provide(): the generated component keys the map entry by
 * this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.auth.LoginViewModel";
}
