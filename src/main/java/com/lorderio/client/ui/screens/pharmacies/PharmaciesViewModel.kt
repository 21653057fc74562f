/*
 * Holds the pharmacy screen's state in one StateFlow and fills it from two sources: a nearby
 * search through GooglePlacesService around the stored coordinates, and the repository's pharmacy
 * list. loadPharmacies queries them one after the other inside a single coroutine. The location,
 * radius, source-toggle and wilaya setters restart that load, while the on-duty toggle and the
 * search query only change state. getAllPharmacies merges both lists into GooglePharmacy items and
 * filters them when read. getFilteredPharmacies filters the repository list alone.
 */
package com.lorderio.client.ui.screens.pharmacies

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.api.GooglePharmacy
import com.lorderio.client.data.api.GooglePlacesService
import com.lorderio.client.data.model.Pharmacy
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * PharmaciesViewModel - ViewModel for pharmacy listing with location support
 * 
 * Supports both:
 * 1. Internal pharmacy database (from API)
 * 2. Google Places API (location-based)
 */
@HiltViewModel
class PharmaciesViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {
    
    companion object {
        private const val TAG = "PharmaciesViewModel"
    }
    
    /**
     * Every change goes through update, so each copy is built from the latest state.
     */
    private val _uiState = MutableStateFlow(PharmaciesUiState())
    val uiState: StateFlow<PharmaciesUiState> = _uiState.asStateFlow()
    // Declared before init, which starts the first load.
    private var loadJob: Job? = null
    
    /**
     * The first load starts on construction, using whatever location and radius PharmaciesUiState
     * starts with.
     */
    init {
        loadPharmacies()
    }
    
    /**
     * Each call starts a new coroutine and cancels the earlier run, so a late reply for an earlier
     * location can't overwrite the current one.
     */
    fun loadPharmacies() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // isLoading is raised before either source is queried; each later step lowers it
            // again.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            
            // 1. Load from Google Places (if enabled)
            if (_uiState.value.useGooglePlaces) {
                // The flag is read when the coroutine runs, so toggleGooglePlaces can flip it and
                // then restart the load.
                searchGooglePlacesPharmacies()
            }
            
            // 2. Also load from internal database
            loadApiPharmacies()
        }
    }
    
    /**
     * Search pharmacies using Google Places API
     */
    private suspend fun searchGooglePlacesPharmacies() {
        // The coordinates and radius for this request are read once here, before the call
        // suspends.
        val state = _uiState.value
        
        val result = GooglePlacesService.searchNearbyPharmacies(
            lat = state.userLat,
            lng = state.userLng,
            radiusMeters = state.searchRadius,
            language = "fr"
        )
        
        // Success replaces the whole Google list; failure is only logged, so the previous list
        // stays in state.
        result.onSuccess { pharmacies ->
            Log.d(TAG, "Loaded ${pharmacies.size} pharmacies from Google Places")
            _uiState.update { it.copy(googlePharmacies = pharmacies) }
        }
        
        result.onFailure { error ->
            Log.e(TAG, "Google Places error: ${error.message}")
        }
        
        _uiState.update { it.copy(isLoading = false) }
    }
    
    /**
     * Load pharmacies from internal API
     */
    private suspend fun loadApiPharmacies() {
        // The repository gets 1 when only on-duty pharmacies are wanted, and null otherwise.
        when (val result = repository.getPharmacies(
            isOnDuty = if (_uiState.value.showOnDutyOnly) 1 else null
        )) {
            is Result.Success -> {
                _uiState.update { 
                    it.copy(
                        pharmacies = result.data,
                        isLoading = false
                    )
                }
            }
            is Result.Error -> {
                // Only show error if there are no Google Places results
                if (_uiState.value.googlePharmacies.isEmpty()) {
                    // The message shows only when there are no Google results, so a failure of
                    // this source alone stays silent if the other one returned data.
                    _uiState.update { 
                        it.copy(
                            isLoading = false,
                            errorMessage = result.message
                        )
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false) }
                }
            }
            is Result.Loading -> {}
        }
    }
    
    /**
     * Update user location and refresh pharmacies
     */
    fun updateUserLocation(lat: Double, lng: Double) {
        // Coordinates are stored before the reload so that the new coroutine reads them.
        _uiState.update { 
            it.copy(userLat = lat, userLng = lng)
        }
        // Refresh pharmacies with new location
        loadPharmacies()
    }
    
    /**
     * Update search radius
     */
    fun updateSearchRadius(radius: Int) {
        _uiState.update { it.copy(searchRadius = radius) }
        loadPharmacies()
    }
    
    /**
     * Only stores the query; matching happens when getAllPharmacies or getFilteredPharmacies is
     * called.
     */
    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
    }
    
    /**
     * Does not reload; getAllPharmacies applies the flag at read time, and the next load passes it
     * to the repository.
     */
    fun toggleOnDutyFilter() {
        _uiState.update { 
            it.copy(
                showOnDutyOnly = !it.showOnDutyOnly
            )
        }
    }
    
    fun toggleGooglePlaces() {
        _uiState.update { 
            it.copy(useGooglePlaces = !it.useGooglePlaces)
        }
        loadPharmacies()
    }
    
    /**
     * Get combined list of pharmacies (Google + API) for display
     */
    fun getAllPharmacies(): List<GooglePharmacy> {
        // One snapshot is used, so both lists and both filters come from the same state.
        val state = _uiState.value
        val searchLower = state.searchQuery.lowercase()
        val filterOnDuty = state.showOnDutyOnly
        
        // Start with Google Places pharmacies
        var combinedList = state.googlePharmacies.toMutableList()
        
        // Add API pharmacies not already in Google list
        for (apiPharmacy in state.pharmacies) {
            // Repository entries without both coordinates are left out, because both the duplicate
            // check and GooglePharmacy need them.
            val lat = apiPharmacy.lat
            val lng = apiPharmacy.lng
            if (lat != null && lng != null) {
                // Check if we already have this pharmacy (within 100m)
                val isDuplicate = combinedList.any { google ->
                    calculateDistance(google.lat, google.lng, lat, lng) < 100
                }
                
                // Each check runs against the growing combined list, so repository entries also
                // drop one another. For example, an entry 80 m from one already in the list is
                // skipped, while an entry 150 m away is added with placeId and id set to "api_"
                // plus its id.
                if (!isDuplicate) {
                    combinedList.add(
                        GooglePharmacy(
                            placeId = "api_${apiPharmacy.id}",
                            name = apiPharmacy.name,
                            address = apiPharmacy.address ?: "",
                            lat = lat,
                            lng = lng,
                            isOpen = apiPharmacy.isOnDuty,
                            rating = apiPharmacy.ratingAverage,
                            ratingCount = apiPharmacy.ratingCount,
                            id = "api_${apiPharmacy.id}",
                            isFromAPI = true
                        )
                    )
                }
            }
        }
        
        // Apply filters
        if (filterOnDuty) {
            // For Places entries isOpen is their open flag; for repository entries it is their
            // on-duty flag.
            combinedList = combinedList.filter { it.isOpen }.toMutableList()
        }
        
        // The match is a case-insensitive substring test on name or address. A repository entry
        // with no address has an empty one, so only its name can match.
        if (searchLower.isNotBlank()) {
            combinedList = combinedList.filter { pharmacy ->
                pharmacy.name.lowercase().contains(searchLower) ||
                pharmacy.address.lowercase().contains(searchLower)
            }.toMutableList()
        }
        
        return combinedList
    }
    
    /**
     * Get filtered pharmacies based on search and filters (API only)
     */
    fun getFilteredPharmacies(): List<Pharmacy> {
        val state = _uiState.value
        var filtered = state.pharmacies
        
        // Search filter (client-side)
        if (state.searchQuery.isNotBlank()) {
            // This search also matches the wilaya's display name; a null field never matches.
            val query = state.searchQuery.lowercase()
            filtered = filtered.filter {
                it.name.lowercase().contains(query) ||
                it.address?.lowercase()?.contains(query) == true ||
                it.wilaya?.displayName?.lowercase()?.contains(query) == true
            }
        }
        
        return filtered
    }
    
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
    
    fun setViewMode(mode: PharmacyViewMode) {
        _uiState.update { it.copy(viewMode = mode) }
    }
    
    fun showWilayaPicker(show: Boolean) {
        _uiState.update { it.copy(showWilayaPicker = show) }
    }
    
    /**
     * Picking a wilaya moves the search center to its coordinates, closes the picker, and reloads.
     */
    fun selectWilaya(wilaya: AlgerianWilaya) {
        _uiState.update { 
            it.copy(
                userLat = wilaya.lat,
                userLng = wilaya.lng,
                selectedWilaya = wilaya,
                showWilayaPicker = false
            )
        }
        loadPharmacies()
    }
    
    /**
     * Calculate distance between two points in meters (Haversine formula)
     */
    private fun calculateDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // a is the squared half-chord, c is the angular distance in radians, and the result is
        // that angle times the mean Earth radius. A 0.001 degree latitude step gives about
        // 1.745e-5 rad × 6371000 ≈ 111 m, which is just above the 100 m duplicate threshold.
        val R = 6371000.0 // Earth's radius in meters
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLng / 2).pow(2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }
}
