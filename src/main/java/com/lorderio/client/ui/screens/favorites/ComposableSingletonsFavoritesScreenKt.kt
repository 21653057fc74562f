/*
 * Holds ready-made composable lambdas for the favorites screen: a bold title and a back icon, the
 * remove-favorite dialog's title and message, and the remove, cancel and retry labels. Each lambda
 * is built once as a field, so callers reuse the same instance on every composition, and strings
 * are resolved through localizedStringResource only when a lambda runs.
 */
package com.lorderio.client.ui.screens.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

object ComposableSingletonsFavoritesScreenKt {

    @JvmField
    internal val favoritesTitle: @Composable () -> Unit = {
        Text(
            localizedStringResource(R.string.favorites_title),
            fontWeight = FontWeight.Bold
        )
    }

    @JvmField
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
    }

    /**
     * The RowScope receiver matches the content slot of Material3 buttons, so this lambda can be
     * passed straight in as button content.
     */
    @JvmField
    internal val removeButtonText: @Composable RowScope.() -> Unit = {
        Text(localizedStringResource(R.string.remove))
    }

    @JvmField
    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(localizedStringResource(R.string.cancel))
    }

    @JvmField
    internal val removeFavoriteTitle: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.remove_favorite_title))
    }

    @JvmField
    internal val removeFavoriteMessage: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.remove_favorite_message))
    }

    /**
     * Unlike the other labels, the retry text is tinted with AppColors.primary.
     */
    @JvmField
    internal val retryButtonText: @Composable RowScope.() -> Unit = {
        Text(
            localizedStringResource(R.string.retry),
            color = AppColors.primary
        )
    }
}
