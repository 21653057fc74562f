package com.lorderio.client.ui.screens.notifications;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(NotificationsViewModel.class) on
 * NotificationsViewModel_HiltModules.KeyModule.provide(): the generated component keys the map
 * entry by this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.notifications.NotificationsViewModel";
}
