/*
 * Click handler that passes the bound appointment's id to the navigation callback it was built
 * with.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.model.Appointment

internal class AppointmentDetailAction(
    private val onNavigateToAppointmentDetail: (Int) -> Unit,
    private val appointment: Appointment
) : Function0<Unit> {
    override fun invoke(): Unit = onNavigateToAppointmentDetail(appointment.id)
}
