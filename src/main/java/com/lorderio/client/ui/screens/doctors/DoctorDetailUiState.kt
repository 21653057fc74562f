/*
 * Holds one snapshot of a doctor detail and booking screen: the doctor, schedules, slots for the
 * selected date, the chosen slot, separate loading flags, booking outcome and an error message.
 */
package com.lorderio.client.ui.screens.doctors

import com.lorderio.client.data.api.DoctorScheduleResponse
import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.data.model.Doctor
import java.time.LocalDate

/**
 * Every field has a default, so a no-argument instance is an empty, idle screen whose date is
 * today as read when the instance is built.
 */
data class DoctorDetailUiState(
    val doctor: Doctor? = null,
    val schedules: List<DoctorScheduleResponse> = emptyList(),
    val selectedDate: LocalDate = LocalDate.now(),
    val availableSlots: List<AppointmentSlot> = emptyList(),
    val selectedSlot: AppointmentSlot? = null,
    val isLoading: Boolean = false,
    val isLoadingSchedules: Boolean = false,
    val isLoadingSlots: Boolean = false,
    val isBooking: Boolean = false,
    val bookingSuccess: Boolean = false,
    val errorMessage: String? = null
)
