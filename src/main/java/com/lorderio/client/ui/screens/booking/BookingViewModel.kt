/*
 * Runs a doctor booking screen by keeping one BookingUiState in a StateFlow that callers observe,
 * with every action replacing it through copy. loadDoctor fetches the doctor's details by id and
 * then fetches slots for the selected date. A date change clears the chosen slot and fetches slots
 * again. bookAppointment needs a loaded doctor and a chosen slot, so loadDoctor and onSlotSelected
 * must run first. A failed booking clears the slot and reloads that doctor's availability.
 */
package com.lorderio.client.ui.screens.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.data.model.Doctor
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
class BookingViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(BookingUiState())
    val uiState: StateFlow<BookingUiState> = _uiState.asStateFlow()

    fun loadDoctor(doctorId: Int) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingDoctor = true, errorMessage = null) }

            when (val result = repository.getDoctorDetails(doctorId)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            doctor = result.data,
                            isLoadingDoctor = false
                        )
                    }
                    // Load available slots
                    loadAvailableSlots(doctorId)
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            isLoadingDoctor = false,
                            errorMessage = result.message
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun onDateSelected(date: LocalDate) {
        // The chosen slot belonged to the old date, so it is dropped. If no doctor has loaded yet,
        // only the date is stored, and loadDoctor later fetches slots for it.
        _uiState.update { it.copy(selectedDate = date, selectedSlot = null) }
        _uiState.value.doctor?.let { doctor ->
            loadAvailableSlots(doctor.id)
        }
    }

    fun onSlotSelected(slot: AppointmentSlot) {
        _uiState.update { it.copy(selectedSlot = slot) }
    }

    /**
     * Holds the latest slots fetch, so at most one runs at a time and each new call cancels the
     * one before it.
     */
    private var slotsJob: Job? = null

    private fun loadAvailableSlots(doctorId: Int) {
        // An earlier date's request still running is cancelled, so its late reply can't land.
        slotsJob?.cancel()
        slotsJob = viewModelScope.launch {
            // The list is emptied first, so slots from a previous date are not shown while the new
            // request runs.
            _uiState.update { it.copy(isLoadingSlots = true, availableSlots = emptyList()) }

            // The date is read from state when the coroutine runs, not passed in, so the fetch
            // follows the most recent onDateSelected.
            val dateStr = _uiState.value.selectedDate.toString() // yyyy-MM-dd
            when (val result = repository.getAvailability(doctorId, dateStr)) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            availableSlots = result.data,
                            isLoadingSlots = false
                        )
                    }
                }
                is Result.Error -> {
                    // A slots failure only shows an empty list. errorMessage is left unchanged, so
                    // no message appears for it.
                    _uiState.update {
                        it.copy(
                            isLoadingSlots = false,
                            availableSlots = emptyList()
                        )
                    }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun bookAppointment() {
        // Doctor, slot and date come from this one snapshot, so a selection changed while the
        // booking runs does not alter the request. If either doctor or slot is null, nothing
        // happens.
        val currentState = _uiState.value
        val doctor = currentState.doctor ?: return
        val selectedSlot = currentState.selectedSlot ?: return

        viewModelScope.launch {
            _uiState.update { it.copy(isBooking = true, errorMessage = null) }

            val dateStr = currentState.selectedDate.toString()
            when (val result = repository.bookAppointment(doctor.id, dateStr, selectedSlot.time, null)) {
                is Result.Success -> {
                    // bookingSuccess stays true until resetBookingSuccess clears it.
                    _uiState.update {
                        it.copy(
                            isBooking = false,
                            bookingSuccess = true
                        )
                    }
                }
                is Result.Error -> {
                    // The rejected slot is deselected, and the reload below replaces the slot list
                    // with current availability.
                    _uiState.update {
                        it.copy(
                            selectedSlot = null,
                            isBooking = false,
                            errorMessage = result.message
                        )
                    }
                    // Refresh available slots
                    loadAvailableSlots(doctor.id)
                }
                is Result.Loading -> {}
            }
        }
    }

    fun clearError() {
        // errorMessage stays set until this call, or until the next doctor load or booking clears
        // it.
        _uiState.update { it.copy(errorMessage = null) }
    }

    fun resetBookingSuccess() {
        _uiState.update { it.copy(bookingSuccess = false) }
    }
}
