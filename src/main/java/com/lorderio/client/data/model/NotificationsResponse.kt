package com.lorderio.client.data.model

/**
 * Without meta, this reads as one page with zero unread.
 */
data class NotificationsResponse(
    val data: List<AppNotification>,
    val meta: NotificationMeta = NotificationMeta()
)
