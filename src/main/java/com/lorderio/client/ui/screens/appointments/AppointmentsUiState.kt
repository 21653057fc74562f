/*
 * Immutable snapshot of the appointments screen. Its defaults describe an empty, idle screen with
 * tab 0 selected and no error.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.model.Appointment

data class AppointmentsUiState(
    val appointments: List<Appointment> = emptyList(),
    val selectedTab: Int = 0,
    val isLoading: Boolean = false,
    val isCancelling: Boolean = false,
    val errorMessage: String? = null,
    val cancelSuccess: Boolean = false
)
