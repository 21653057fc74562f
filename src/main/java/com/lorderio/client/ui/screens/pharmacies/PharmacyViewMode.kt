package com.lorderio.client.ui.screens.pharmacies

/**
 * View mode for pharmacies - list or map
 */
enum class PharmacyViewMode {
    /**
     * The view model stores this value but never reads it when loading or filtering.
     */
    LIST, MAP
}
