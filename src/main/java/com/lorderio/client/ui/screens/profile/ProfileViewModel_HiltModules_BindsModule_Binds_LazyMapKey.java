/*
 * Pairs the key string with a static field of type ProfileViewModel that is never read.
 * @KeepFieldType keeps that class through code shrinking, and @IdentifierNameString lets the
 * string follow the class if it is renamed.
 */
package com.lorderio.client.ui.screens.profile;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(ProfileViewModel.class) on
 * ProfileViewModel_HiltModules.BindsModule.binds(): the generated component keys the map entry by
 * this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.profile.ProfileViewModel";
}
