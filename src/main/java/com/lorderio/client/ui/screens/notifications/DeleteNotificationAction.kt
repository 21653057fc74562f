/*
 * No-argument callback asking the notifications view model to delete the captured notification by
 * its id.
 */
package com.lorderio.client.ui.screens.notifications

import com.lorderio.client.data.model.AppNotification

internal class DeleteNotificationAction(
    private val viewModel: NotificationsViewModel,
    private val notification: AppNotification,
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteNotification(notification.id)
    }
}
