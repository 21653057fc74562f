/*
 * Renders the profile page's favorites and notifications entries as two tappable rows separated by
 * an inset divider. The class only holds the two callbacks given by its creator, and each row
 * hands its callback straight to onClick, so the navigation itself happens outside this code.
 */
package com.lorderio.client.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * 资料页主导航区域入口内容
 */
internal class ProfileNavigationContent(
    private val onNavigateToFavorites: () -> Unit,
    private val onNavigateToNotifications: () -> Unit
) {
    /**
     * Declared as an extension on ColumnScope, so it can only be called from inside a Column's
     * content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A tap invokes onNavigateToFavorites directly, with no local state changed first.
            BeautifulSettingsItem(
                icon = Icons.Rounded.Favorite,
                iconColor = Color(0xFFEF4444),
                title = localizedStringResource(R.string.favorites_title),
                subtitle = localizedStringResource(R.string.favorites_subtitle),
                onClick = onNavigateToFavorites
            )

            // The divider is inset 20 dp on each side, so it does not span the full row width.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color(0xFFF1F5F9)
            )

            // Same pattern as the favorites row, with a blue tint and the notifications callback.
            BeautifulSettingsItem(
                icon = Icons.Rounded.Notifications,
                iconColor = Color(0xFF3B82F6),
                title = localizedStringResource(R.string.notifications_title),
                subtitle = localizedStringResource(R.string.notifications_list_subtitle),
                onClick = onNavigateToNotifications
            )

            // The trailing 8 dp gap keeps the last row off whatever follows in the parent.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
