package com.lorderio.client.data.model

/**
 * Without meta, this reads as one page with zero unread: every field has a default, so Gson builds
 * it through the no-argument constructor, which keeps the defaults of missing keys.
 */
data class NotificationsResponse(
    val data: List<AppNotification> = emptyList(),
    val meta: NotificationMeta = NotificationMeta()
)
