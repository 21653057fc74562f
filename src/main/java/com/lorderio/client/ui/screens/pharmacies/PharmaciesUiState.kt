/*
 * Describes everything the pharmacy screen shows as one immutable value, which is replaced through
 * the data class copy() rather than mutated.
 */
package com.lorderio.client.ui.screens.pharmacies

import com.lorderio.client.data.api.GooglePharmacy
import com.lorderio.client.data.model.Pharmacy

/**
 * A fresh state centres userLat and userLng on Tizi Ouzou and selects that same wilaya, so the
 * location and the picker agree until one of them is changed.
 */
data class PharmaciesUiState(
    val pharmacies: List<Pharmacy> = emptyList(),
    val googlePharmacies: List<GooglePharmacy> = emptyList(),
    val showOnDutyOnly: Boolean = false,
    val searchQuery: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val viewMode: PharmacyViewMode = PharmacyViewMode.MAP,
    val userLat: Double = AlgerianWilaya.tiziOuzou.lat,
    val userLng: Double = AlgerianWilaya.tiziOuzou.lng,
    val searchRadius: Int = 5000,
    val useGooglePlaces: Boolean = true, // Enable Google Places API by default
    val selectedWilaya: AlgerianWilaya = AlgerianWilaya.tiziOuzou,
    val showWilayaPicker: Boolean = false
)
