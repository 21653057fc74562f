package com.lorderio.client.ui.screens.notifications

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** Slot: navigation back icon for the top bar. */
internal class NavigateBackIconSlot(
    private val onNavigateBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Tapping calls the caller's back handler directly; this slot changes no state itself.
        IconButton(onClick = onNavigateBack, content = backIcon)
    }
}
