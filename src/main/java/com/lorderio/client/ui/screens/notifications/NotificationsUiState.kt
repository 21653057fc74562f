package com.lorderio.client.ui.screens.notifications

import com.lorderio.client.data.model.AppNotification

/**
 * Paging follows the server's meta: hasMorePages while currentPage < lastPage.
 */
data class NotificationsUiState(
    val notifications: List<AppNotification> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingMore: Boolean = false,
    val unreadCount: Int = 0,
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val hasMorePages: Boolean = false,
    val showMarkAllDialog: Boolean = false,
    val error: String? = null
)
