/*
 * Zero-argument handler that forwards to the view model's clearError.
 */
package com.lorderio.client.ui.screens.appointments

internal class AppointmentsClearErrorAction(
    private val viewModel: AppointmentsViewModel
) : Function0<Unit> {
    override fun invoke(): Unit = viewModel.clearError()
}
