/*
 * Backs the review screen. It loads the appointment being reviewed, keeps the star rating and
 * comment the user enters, and sends them through ClientRepository. All state lives in one
 * StateFlow changed with update, and network work runs in viewModelScope coroutines. appointmentId
 * starts from the navigation arguments and is replaced by loadAppointment. submitReview sends
 * whichever id is current, together with the rating and comment read before its coroutine starts.
 */
package com.lorderio.client.ui.screens.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReviewViewModel @Inject constructor(
    private val repository: ClientRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _uiState = MutableStateFlow(ReviewUiState())
    val uiState: StateFlow<ReviewUiState> = _uiState.asStateFlow()

    /** The route's argument until loadAppointment names the appointment, so a review can be sent even if loading failed. */
    private var appointmentId: Int = savedStateHandle.get<Int>("appointmentId") ?: 0

    fun loadAppointment(id: Int) {
        // Set before the coroutine starts, so a review sent while the appointment is still loading
        // already uses this id.
        appointmentId = id
        viewModelScope.launch {
            // errorMessage is not cleared here, so an earlier error stays until clearError.
            _uiState.update { it.copy(isLoading = true) }
            when (val result = repository.getAppointment(id)) {
                is Result.Success -> _uiState.update { it.copy(appointment = result.data, isLoading = false) }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun onRatingChange(rating: Int) = _uiState.update { it.copy(rating = rating) }

    fun onCommentChange(comment: String) = _uiState.update { it.copy(comment = comment) }

    /** Needs a rating of 1 to 5; a second tap while sending is ignored. */
    fun submitReview() {
        // Read once before launching, so the rating and comment sent are the ones at the tap even
        // if the user edits while the request is in flight.
        val state = _uiState.value
        // Out-of-range ratings such as 0 or 6 return silently, and no error message is set.
        if (state.rating !in 1..5 || state.isSubmitting) return
        viewModelScope.launch {
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            // Only the comment is trimmed. A comment of spaces alone is sent as an empty string.
            when (val result = repository.submitReview(appointmentId, state.rating, state.comment.trim())) {
                is Result.Success -> _uiState.update { it.copy(isSubmitting = false, submitSuccess = true) }
                is Result.Error -> _uiState.update { it.copy(isSubmitting = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /** submitReview's success stays set until the screen has shown it and calls this. */
    fun resetSuccess() = _uiState.update { it.copy(submitSuccess = false) }

    fun clearError() = _uiState.update { it.copy(errorMessage = null) }
}
