/*
 * Holds the doctor-detail screen's state in one StateFlow and changes it only through copy-based
 * updates driven by repository calls. Loading a doctor by id fills in the doctor, then starts two
 * separate loads, one for slots on the selected date and one for schedules, each with its own
 * loading flag. Picking a date clears the chosen slot and fetches slots again. Booking needs both
 * a loaded doctor and a chosen slot. Error messages and the booking-success flag stay in state
 * until the UI calls the clear and reset methods.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DoctorDetailViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DoctorDetailUiState())
    val uiState: StateFlow<DoctorDetailUiState> = _uiState.asStateFlow()

    /**
     * The doctor load and booking share isLoading and errorMessage. Slots and schedules are
     * fetched only after the doctor loads, and the Loading result is ignored.
     */
    fun loadDoctor(doctorId: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = repository.getDoctorDetails(doctorId)) {
                is Result.Success -> {
                    _uiState.update { it.copy(doctor = result.data, isLoading = false) }
                    // Slots are fetched for the date held in state at this moment.
                    loadAvailableSlots(doctorId)
                    loadSchedules(doctorId)
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Result.Loading -> {}
            }
        }
    }

    private fun loadSchedules(doctorId: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingSchedules = true) }
            when (val result = repository.getDoctorSchedules(doctorId)) {
                is Result.Success -> _uiState.update {
                    it.copy(schedules = result.data, isLoadingSchedules = false)
                }
                is Result.Error -> _uiState.update {
                    // A schedule failure leaves an empty list and sets no error message, so the
                    // screen shows it the same as having no schedules.
                    it.copy(schedules = emptyList(), isLoadingSchedules = false)
                }
                is Result.Loading -> {}
            }
        }
    }

    fun onDateSelected(date: LocalDate) {
        _uiState.update { it.copy(selectedDate = date, selectedSlot = null) }
        // If no doctor is loaded yet, the date is still stored, and loadDoctor uses it once the
        // doctor arrives.
        val doctor = _uiState.value.doctor ?: return
        loadAvailableSlots(doctor.id)
    }

    fun onSlotSelected(slot: AppointmentSlot) {
        _uiState.update { it.copy(selectedSlot = slot) }
    }

    /**
     * Only the slots request is tracked, so only it can be cancelled. Doctor, schedule and booking
     * requests always run to the end.
     */
    private var slotsJob: Job? = null

    private fun loadAvailableSlots(doctorId: Int) {
        // An earlier date's request still running is cancelled, so its late reply can't land.
        slotsJob?.cancel()
        slotsJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingSlots = true) }
            // The date is read inside the coroutine, so it is the latest selection.
            // LocalDate.toString gives the ISO yyyy-MM-dd form.
            val dateStr = _uiState.value.selectedDate.toString()
            when (val result = repository.getAvailability(doctorId, dateStr)) {
                is Result.Success -> _uiState.update {
                    it.copy(availableSlots = result.data, isLoadingSlots = false)
                }
                is Result.Error -> _uiState.update {
                    it.copy(availableSlots = emptyList(), isLoadingSlots = false)
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * The date and slot are read once, before launching, so the booking uses the choice at the
     * time of the call. If no doctor or slot is set, the call does nothing.
     */
    fun bookAppointment() {
        val state = _uiState.value
        val doctor = state.doctor ?: return
        val slot = state.selectedSlot ?: return

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = repository.bookAppointment(
                doctor.id,
                state.selectedDate.toString(),
                slot.time,
                null
            )) {
                is Result.Success -> {
                    _uiState.update {
                        // The slot stays selected, and bookingSuccess stays true until
                        // resetBookingSuccess is called.
                        it.copy(isLoading = false, bookingSuccess = true)
                    }
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(isLoading = false, errorMessage = result.message)
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun resetBookingSuccess() {
        _uiState.update { it.copy(bookingSuccess = false) }
    }
}
