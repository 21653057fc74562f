/*
 * Registers RegisterViewModel with Hilt's ViewModel maps in two halves keyed by the same class.
 * BindsModule maps the class to its ViewModel binding, and KeyModule records the key in the key
 * set with the value true.
 */
package com.lorderio.client.ui.screens.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterViewModel_HiltModules {
  /**
   * The outer class only groups the two modules; it holds no state and cannot be created from
   * outside.
   */
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean marks membership in the key set; its value carries nothing else.
      return true;
    }
  }
}
