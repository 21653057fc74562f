/*
 * Registers AppointmentDetailViewModel with Hilt's ViewModel maps. BindsModule contributes the
 * class as a ViewModel keyed by its class. KeyModule adds the same class key to the key set with a
 * true value, so both maps hold a matching entry.
 */
package com.lorderio.client.ui.screens.appointments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppointmentDetailViewModel_HiltModules {
  private AppointmentDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppointmentDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppointmentDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppointmentDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }
}
