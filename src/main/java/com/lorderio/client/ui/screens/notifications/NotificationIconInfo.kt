package com.lorderio.client.ui.screens.notifications

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Notification icon info data class
 */
internal data class NotificationIconInfo(
    val icon: ImageVector,
    val color: Color
)
