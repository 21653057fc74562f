/*
 * Renders the support group of the profile settings: a bold heading, then privacy and help items
 * separated by a divider, then a trailing spacer. The composable shows no dialog itself. Each item
 * only sets its matching MutableState flag to true. The caller that owns those flags must show the
 * dialog and clear the flag when the dialog closes.
 */
package com.lorderio.client.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HelpOutline
import androidx.compose.material.icons.rounded.Security
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * The flags arrive as MutableState rather than callbacks, so a click writes straight into the
 * caller's state. A repeated click just sets true again.
 */
@Composable
fun ProfileSupportSection(
    showPrivacyDialog: MutableState<Boolean>,
    showHelpDialog: MutableState<Boolean>
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = localizedStringResource(R.string.settings_section_support),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, bottom = 8.dp),
            color = AppColors.textTertiary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        BeautifulSettingsItem(
            icon = Icons.Rounded.Security,
            iconColor = Color(0xFF10B981),
            title = localizedStringResource(R.string.privacy),
            subtitle = localizedStringResource(R.string.privacy_subtitle),
            onClick = { showPrivacyDialog.value = true }
        )
        // The divider is inset 20dp on both sides, which matches the heading's start padding.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color(0xFFF1F5F9)
        )
        BeautifulSettingsItem(
            icon = Icons.Rounded.HelpOutline,
            iconColor = Color(0xFF8B5CF6),
            title = localizedStringResource(R.string.help),
            subtitle = localizedStringResource(R.string.help_subtitle),
            onClick = { showHelpDialog.value = true }
        )

        // This adds 8dp below the last item so the next content does not sit flush against it.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
