/*
 * Adapts KeyModule.provide for DoctorListViewModel into a Factory of Boolean, with create
 * returning a single shared factory and get returning the boxed true.
 */
package com.lorderio.client.ui.screens.doctors;

import dagger.internal.Factory;

public final class DoctorListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static DoctorListViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return DoctorListViewModel_HiltModules.KeyModule.provide();
    }

    private static final class InstanceHolder {
        /**
         * Lazy holder idiom: the instance is created on first access to InstanceHolder, once,
         * without explicit locking.
         */
        private static final DoctorListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DoctorListViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
