package com.lorderio.client.ui.screens.home

import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.Specialty
import com.lorderio.client.data.model.Wilaya

/**
 * UI state for Home screen.
 */
data class HomeUiState(
    val searchQuery: String = "",
    val selectedWilaya: Wilaya? = null,
    val selectedSpecialty: Specialty? = null,
    val specialties: List<Specialty> = emptyList(),
    val wilayas: List<Wilaya> = emptyList(),
    val doctors: List<Doctor> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMorePages: Boolean = true,
    val currentPage: Int = 1,
    val errorMessage: String? = null
)
