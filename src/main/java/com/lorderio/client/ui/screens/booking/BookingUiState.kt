package com.lorderio.client.ui.screens.booking

import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.data.model.Doctor
import java.time.LocalDate

/**
 * selectedDate starts as today; each load keeps its own flag.
 */
data class BookingUiState(
    val doctor: Doctor? = null,
    val selectedDate: LocalDate = LocalDate.now(),
    val availableSlots: List<AppointmentSlot> = emptyList(),
    val selectedSlot: AppointmentSlot? = null,
    val isLoadingDoctor: Boolean = false,
    val isLoadingSlots: Boolean = false,
    val isBooking: Boolean = false,
    val bookingSuccess: Boolean = false,
    val errorMessage: String? = null
)
