/*
 * Top bar action slot that offers a mark-all-read button only while unread notifications exist;
 * tapping it asks the view model to show the mark-all dialog.
 */
package com.lorderio.client.ui.screens.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Slot: top bar actions (mark all as read). */
internal class TopBarActions(
    private val uiState: State<NotificationsUiState>,
    private val viewModel: NotificationsViewModel,
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // With zero unread, nothing is emitted in the row.
        if (uiState.value.unreadCount > 0) {
            TextButton(
                onClick = { viewModel.showMarkAllDialog() },
                content = markAllReadButtonContent,
            )
        }
    }
}
