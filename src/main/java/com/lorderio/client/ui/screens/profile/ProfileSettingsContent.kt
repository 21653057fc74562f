/*
 * Renders the profile page's general settings section: a bold header, then language and
 * notification rows. The owner supplies the screen state and two dialog flags. Rows never open
 * dialogs themselves. They only set the matching flag to true, and showing and dismissing the
 * dialog is left to whatever reads that flag.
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
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * 资料页设置区域入口内容
 */
internal class ProfileSettingsContent(
    private val uiState: State<ProfileUiState>,
    private val showLanguageDialog: MutableState<Boolean>,
    private val showNotificationsDialog: MutableState<Boolean>
) {
    /**
     * This is an extension on ColumnScope, so callers must invoke it within a column's content.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's 20 dp start padding lines up with the 20 dp divider insets below.
            Text(
                text = localizedStringResource(R.string.settings_section_general),
                modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
                color = AppColors.textTertiary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // Reading uiState.value during composition subscribes this content to the state, so a
            // new selectedLanguage recomposes the subtitle. The click only sets showLanguageDialog
            // to true and never resets it.
            BeautifulSettingsItem(
                icon = Icons.Rounded.Language,
                iconColor = Color(0xFF3B82F6),
                title = localizedStringResource(R.string.language),
                subtitle = uiState.value.selectedLanguage.displayName,
                onClick = { showLanguageDialog.value = true }
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color(0xFFF1F5F9)
            )

            // The tap raises showNotificationsDialog. The subtitle here is a fixed localized
            // string rather than a value from the state.
            BeautifulSettingsItem(
                icon = Icons.Rounded.Notifications,
                iconColor = Color(0xFFF59E0B),
                title = localizedStringResource(R.string.notifications),
                subtitle = localizedStringResource(R.string.notifications_subtitle),
                onClick = { showNotificationsDialog.value = true }
            )

            // The 8 dp bottom gap separates this section from the content that follows.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
