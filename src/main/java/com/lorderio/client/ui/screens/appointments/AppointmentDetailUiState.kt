/*
 * Holds one immutable snapshot of the appointment detail screen: the appointment, its doctor, that
 * doctor's schedules, a separate loading flag for each fetch, the cancel outcome and an error
 * message.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.api.DoctorScheduleResponse
import com.lorderio.client.data.model.Appointment
import com.lorderio.client.data.model.Doctor

data class AppointmentDetailUiState(
    val appointment: Appointment? = null,
    val doctorDetails: Doctor? = null,
    val schedules: List<DoctorScheduleResponse> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingDoctor: Boolean = false,
    val isLoadingSchedules: Boolean = false,
    val isCancelling: Boolean = false,
    val cancelSuccess: Boolean = false,
    val errorMessage: String? = null
)
