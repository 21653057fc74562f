/*
 * Zero-argument click handler that records which appointment the cancel dialog is for by writing
 * that appointment's id into the shared state.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.runtime.MutableState
import com.lorderio.client.data.model.Appointment

internal class AppointmentCancelAction(
    private val appointment: Appointment,
    private val showCancelDialog: MutableState<Int?>
) : Function0<Unit> {
    override fun invoke() {
        showCancelDialog.value = appointment.id
    }
}
