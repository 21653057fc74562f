/*
 * Callback marking the captured notification read and then opening its linked appointment, if any.
 */
package com.lorderio.client.ui.screens.notifications

import com.lorderio.client.data.model.AppNotification

internal class MarkReadAndNavigate(
    private val viewModel: NotificationsViewModel,
    private val notification: AppNotification,
    private val onNavigateToAppointment: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.markAsRead(notification.id)
        // A null appointmentId skips navigation only.
        notification.data.appointmentId?.let(onNavigateToAppointment)
    }
}
