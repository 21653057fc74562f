/*
 * Puts BookingViewModel into Hilt's ViewModel lookup. BindsModule binds the class as a ViewModel
 * under its class key, and KeyModule adds the same key to the key set with the value true, so both
 * maps hold a matching entry.
 */
package com.lorderio.client.ui.screens.booking;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookingViewModel_HiltModules {
  private BookingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract and has no body; its parameter type is what gets exposed as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BookingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BookingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // true only marks the key as present.
      return true;
    }
  }
}
