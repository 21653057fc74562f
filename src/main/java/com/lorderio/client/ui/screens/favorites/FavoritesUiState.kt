package com.lorderio.client.ui.screens.favorites

import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.Language

/**
 * UI state for Favorites screen
 */
data class FavoritesUiState(
    val favorites: List<Doctor> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val currentLanguage: Language = Language.FRENCH,
    val showRemoveDialog: Boolean = false,
    val doctorToRemove: Int? = null,
    val removingDoctorId: Int? = null  // Track loading state per doctor
)
