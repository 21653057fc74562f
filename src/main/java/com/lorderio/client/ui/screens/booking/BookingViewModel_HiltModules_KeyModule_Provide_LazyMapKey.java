package com.lorderio.client.ui.screens.booking;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * The name under @LazyClassKey(BookingViewModel.class) on
 * BookingViewModel_HiltModules.KeyModule.provide(): the generated component keys the map entry by
 * this string, so the class loads only when looked up.
 */
@IdentifierNameString
public final class BookingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static BookingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lorderio.client.ui.screens.booking.BookingViewModel";
}
