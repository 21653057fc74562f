/*
 * Loads one appointment by id from the client's own appointment list, then fetches its doctor's
 * details and schedules in parallel, and can cancel the appointment. Every result goes into a
 * single MutableStateFlow through update, so each coroutine changes only the fields it owns. The
 * id comes from saved state, and without a positive id nothing loads until loadAppointment is
 * called. cancelSuccess and errorMessage stay set until resetCancelSuccess or clearError clears
 * them.
 */
package com.lorderio.client.ui.screens.appointments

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
class AppointmentDetailViewModel @Inject constructor(
    private val repository: ClientRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _uiState = MutableStateFlow(AppointmentDetailUiState())
    val uiState: StateFlow<AppointmentDetailUiState> = _uiState.asStateFlow()

    /**
     * A missing "appointmentId" argument falls back to 0, which the init check treats as having no
     * appointment to load.
     */
    private val appointmentId: Int = savedStateHandle.get<Int>("appointmentId") ?: 0

    init {
        if (appointmentId > 0) {
            loadAppointment(appointmentId)
        }
    }

    fun loadAppointment(id: Int) {
        viewModelScope.launch {
            // isLoading is cleared only in the Success and Error branches, so any other Result
            // leaves it true.
            _uiState.update { it.copy(isLoading = true) }

            when (val result = repository.getMyAppointments()) {
                is Result.Success -> {
                    // The whole list is fetched and searched. An unknown id leaves appointment
                    // null with no error message, and the doctor fetches below are then skipped.
                    val appointment = result.data.find { it.id == id }
                    _uiState.update {
                        it.copy(appointment = appointment, isLoading = false)
                    }
                    // Load doctor details and schedules
                    appointment?.doctor?.let { doctor ->
                        loadDoctorDetails(doctor.id)
                        loadSchedules(doctor.id)
                    }
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = result.message)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Runs in its own coroutine, alongside loadSchedules. A failure only clears its flag and
     * leaves doctorDetails as it was, without setting an error message.
     */
    private fun loadDoctorDetails(doctorId: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingDoctor = true) }

            when (val result = repository.getDoctorDetails(doctorId)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(doctorDetails = result.data, isLoadingDoctor = false)
                    }
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isLoadingDoctor = false) }
                }
                else -> {}
            }
        }
    }

    /**
     * Follows the same pattern as loadDoctorDetails: a failure is silent and keeps any earlier
     * schedules.
     */
    private fun loadSchedules(doctorId: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingSchedules = true) }

            when (val result = repository.getDoctorSchedules(doctorId)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(schedules = result.data, isLoadingSchedules = false)
                    }
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isLoadingSchedules = false) }
                }
                else -> {}
            }
        }
    }

    fun cancelAppointment() {
        // Does nothing until an appointment has loaded into the state.
        val appointment = _uiState.value.appointment ?: return
        val id = appointment.id

        viewModelScope.launch {
            _uiState.update { it.copy(isCancelling = true) }

            when (val result = repository.cancelAppointment(id)) {
                is Result.Success -> {
                    // The returned appointment replaces the current one, so the state holds
                    // whatever the repository sent back after the cancel.
                    _uiState.update {
                        it.copy(
                            cancelSuccess = true,
                            isCancelling = false,
                            appointment = result.data
                        )
                    }
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(isCancelling = false, errorMessage = result.message)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * cancelSuccess stays true until this runs, so whoever observes it must call this after
     * handling it once.
     */
    fun resetCancelSuccess() {
        _uiState.update { it.copy(cancelSuccess = false) }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
