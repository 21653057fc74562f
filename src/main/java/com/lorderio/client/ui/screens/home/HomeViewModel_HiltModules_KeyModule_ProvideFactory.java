package com.lorderio.client.ui.screens.home;

import dagger.internal.Factory;

/**
 * Supplies the key module's constant. It holds no state, so one shared instance serves every
 * caller.
 */
public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static HomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return HomeViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: INSTANCE is created on first create(), and JVM class initialisation makes that
     * thread-safe.
     */
    private static final class InstanceHolder {
        private static final HomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
