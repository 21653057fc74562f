/*
 * Holds the favorites screen's state in one StateFlow, and each method replaces it with a modified
 * copy of the current value. Loading asks the repository for the favorites list and stores either
 * the list or the error message. Removing a favorite takes two steps: removeFavorite only records
 * the id and opens a dialog, and confirmRemoveFavorite then uses that recorded id. It drops the
 * doctor from the shown list before the repository call and puts the earlier list back if the call
 * fails. The language preference is read once, when the ViewModel is created.
 */
package com.lorderio.client.ui.screens.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * ViewModel for Favorites screen.
 */
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val repository: ClientRepository,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Only this class writes the mutable flow, and observers get the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(FavoritesUiState())
    val uiState: StateFlow<FavoritesUiState> = _uiState.asStateFlow()

    init {
        // Load language preference
        viewModelScope.launch {
            // first() takes the value stored right now, so later changes to the preference do not
            // update currentLanguage.
            val languageCode = preferencesManager.languageCode.first()
            _uiState.value = _uiState.value.copy(
                currentLanguage = Language.fromCode(languageCode)
            )
        }
    }

    /**
     * Load favorites from repository.
     */
    fun loadFavorites() {
        viewModelScope.launch {
            // Clearing errorMessage here keeps an earlier failure from staying on screen during a
            // new attempt.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)

            when (val result = repository.getFavorites()) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(
                        favorites = result.data,
                        isLoading = false
                    )
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }
                is Result.Loading -> { /* Already handled */ }
            }
        }
    }

    /**
     * Show remove confirmation dialog.
     */
    fun removeFavorite(doctorId: Int) {
        // Nothing is removed yet; the id waits until confirmRemoveFavorite or dismissRemoveDialog
        // runs.
        _uiState.value = _uiState.value.copy(
            showRemoveDialog = true,
            doctorToRemove = doctorId
        )
    }

    /**
     * Dismiss remove dialog.
     */
    fun dismissRemoveDialog() {
        _uiState.value = _uiState.value.copy(
            showRemoveDialog = false,
            doctorToRemove = null
        )
    }

    /**
     * Confirm remove favorite.
     */
    fun confirmRemoveFavorite() {
        // If no id is pending, for example after dismissRemoveDialog, confirmation does nothing.
        val doctorId = _uiState.value.doctorToRemove ?: return
        viewModelScope.launch {
            // Mark the doctor as being removed and close the dialog
            _uiState.value = _uiState.value.copy(
                removingDoctorId = doctorId,
                showRemoveDialog = false
            )

            // Optimistically remove from list
            val currentFavorites = _uiState.value.favorites
            // With favorites 3, 7, 9 and doctorId 7, ids 3 and 9 are shown during the request, and
            // currentFavorites keeps all three for the revert.
            val updatedFavorites = currentFavorites.filter { it.id != doctorId }
            _uiState.value = _uiState.value.copy(favorites = updatedFavorites)

            // Make API call
            when (val result = repository.removeFavorite(doctorId)) {
                is Result.Success -> {
                    // Clearing doctorToRemove means a repeated confirm call returns early at the
                    // null check.
                    _uiState.value = _uiState.value.copy(
                        removingDoctorId = null,
                        doctorToRemove = null
                    )
                }
                is Result.Error -> {
                    // Revert on error
                    _uiState.value = _uiState.value.copy(
                        favorites = currentFavorites,
                        errorMessage = result.message,
                        removingDoctorId = null,
                        doctorToRemove = null
                    )
                }
                is Result.Loading -> { /* Already handled */ }
            }
        }
    }
}
