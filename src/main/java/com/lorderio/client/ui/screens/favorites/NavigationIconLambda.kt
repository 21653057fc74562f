package com.lorderio.client.ui.screens.favorites

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

// Navigation icon of the top bar: a back button
class NavigationIconLambda(private val onNavigateBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onNavigateBack, content = ComposableSingletonsFavoritesScreenKt.backIcon)
    }
}
