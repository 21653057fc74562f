package com.lorderio.client.ui.screens.doctors

import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.Specialty
import com.lorderio.client.data.model.Wilaya

/**
 * Doctor List screen state
 */
data class DoctorListUiState(
    val doctors: List<Doctor> = emptyList(),
    val specialties: List<Specialty> = emptyList(),
    val wilayas: List<Wilaya> = emptyList(),
    
    // Filters
    val selectedSpecialty: Int? = null,
    val selectedWilaya: String? = null,
    val searchQuery: String = "",
    
    // UI state
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    
    // Pagination
    val currentPage: Int = 1,
    val hasMorePages: Boolean = true,
    
    val errorMessage: String? = null
)
