/*
 * Keeps the appointments screen's state in one StateFlow that the screen collects. Every change
 * goes through update, which copies the current state, so fields set by one call survive another.
 * loadAppointments and cancelAppointment each run their repository call in viewModelScope. Each
 * sets a busy flag before the call and clears it after, along with the data or the error message;
 * a Result.Loading reply changes nothing.
 */
package com.lorderio.client.ui.screens.appointments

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

/**
 * The patient's appointments, the selected tab (0 upcoming, 1 past) and cancelling.
 */
@HiltViewModel
class AppointmentsViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(AppointmentsUiState())
    val uiState: StateFlow<AppointmentsUiState> = _uiState.asStateFlow()

    fun loadAppointments() {
        viewModelScope.launch {
            // Clearing errorMessage here hides an old error dialog as soon as a reload starts.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            // On error the previous list stays, so the screen keeps showing it under the dialog.
            when (val result = repository.getMyAppointments()) {
                is Result.Success -> _uiState.update { it.copy(appointments = result.data, isLoading = false) }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun onTabSelected(tab: Int) = _uiState.update { it.copy(selectedTab = tab) }

    /** The server's answer replaces the appointment in the list, so its new status shows at once. */
    fun cancelAppointment(id: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isCancelling = true) }
            // Only the entry with the matching id is swapped; if none matches, the list is
            // unchanged. On error the old status stays.
            when (val result = repository.cancelAppointment(id)) {
                is Result.Success -> _uiState.update { state ->
                    state.copy(
                        appointments = state.appointments.map { if (it.id == id) result.data else it },
                        isCancelling = false,
                        cancelSuccess = true
                    )
                }
                is Result.Error -> _uiState.update { it.copy(isCancelling = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /** cancelSuccess stays true until the screen has shown it and calls this. */
    fun resetCancelSuccess() = _uiState.update { it.copy(cancelSuccess = false) }

    fun clearError() = _uiState.update { it.copy(errorMessage = null) }
}
