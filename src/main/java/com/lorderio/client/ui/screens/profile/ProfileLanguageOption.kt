/*
 * Draws one row of the profile language list and highlights it when its language equals the
 * selected language in the shared UI state. A single equality test drives the text color, the font
 * weight and a trailing check icon. A selected row gets primary-colored bold text and the icon.
 * Any other row gets normal text and no icon.
 */
package com.lorderio.client.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.AppColors

/**
 * The function reads uiState.value during composition, so a change to selectedLanguage recomposes
 * each row and moves the highlight.
 */
@Composable
fun ProfileLanguageOption(language: Language, uiState: State<ProfileUiState>) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f gives the label all the width the icon leaves, which pins the icon to the
        // row's end.
        Text(
            text = language.displayName,
            modifier = Modifier.weight(1f),
            color = if (uiState.value.selectedLanguage == language) AppColors.primary else AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = if (uiState.value.selectedLanguage == language) FontWeight.Bold else FontWeight.Normal
        )

        if (uiState.value.selectedLanguage == language) {
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.primary
            )
        }
    }
}
