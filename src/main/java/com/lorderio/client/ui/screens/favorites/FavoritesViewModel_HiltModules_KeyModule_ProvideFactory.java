/*
 * Wraps the key module's provide() as a Factory<Boolean>, so the boolean can be handed out like
 * any other injected value.
 */
package com.lorderio.client.ui.screens.favorites;

import dagger.internal.Factory;

/**
 * Supplies the key module's constant. It holds no state, so one shared instance serves every
 * caller.
 */
public final class FavoritesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive from provide(); nothing is cached, so each get() asks the module
        // again.
        return provide();
    }

    public static FavoritesViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static path for callers that need the raw boolean without a factory instance.
     */
    public static boolean provide() {
        return FavoritesViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder idiom: INSTANCE is created on first create(), and JVM class initialisation makes that
     * thread-safe.
     */
    private static final class InstanceHolder {
        private static final FavoritesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
