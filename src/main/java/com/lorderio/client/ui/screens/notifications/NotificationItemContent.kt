/*
 * Renders the notification at a lazy list index as a NotificationCard whose mark-read and delete
 * callbacks capture that notification.
 */
package com.lorderio.client.ui.screens.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lorderio.client.data.model.AppNotification

class NotificationItemContent(
    private val items: List<AppNotification>,
    private val viewModel: NotificationsViewModel,
    private val onNavigateToAppointment: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside items throws, so the list's item count must come from this same list.
        val notification = items[index]
        NotificationCard(
            notification = notification,
            onMarkRead = MarkReadAndNavigate(viewModel, notification, onNavigateToAppointment),
            onDelete = DeleteNotificationAction(viewModel, notification),
        )
    }
}
