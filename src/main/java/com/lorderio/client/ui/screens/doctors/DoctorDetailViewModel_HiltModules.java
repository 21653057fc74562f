/*
 * Registers DoctorDetailViewModel with Hilt's view model multibindings, keyed by its class.
 * BindsModule puts the injected instance into the ViewModel map. KeyModule puts a true entry into
 * the key set, which Hilt checks to decide whether it should build that class itself.
 */
package com.lorderio.client.ui.screens.doctors;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DoctorDetailViewModel_HiltModules {
  private DoctorDetailViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(DoctorDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DoctorDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(DoctorDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the map key matters here, so the value is a fixed true marker.
      return true;
    }
  }
}
