/*
 * Shows an icon button with the shared back icon; clicking it runs the supplied navigate-back
 * callback.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class BackButtonContent(private val onNavigateBack: () -> Unit) {
    @Composable
    operator fun invoke() { IconButton(onClick = onNavigateBack, content = ComposableSingletonsDoctorListScreenKt.backIcon); }
}
