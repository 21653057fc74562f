/*
 * Defines the app's fixed palette and maps it onto a light Material 3 colour scheme, which
 * TiziClientTheme supplies to everything it wraps. There is no dark scheme and no dynamic colour,
 * so the same colours apply whatever the device setting.
 */
package com.lorderio.client.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's palette; the same values as res/values/colors.xml. */
object AppColors {
    /**
     * Nothing here reads colors.xml, so a change to either file has to be made in the other by
     * hand.
     */
    val primary = Color(0xFF0A7EA4)
    val primaryDark = Color(0xFF075E7B)
    val primaryLight = Color(0xFF5FB8D6)
    val background = Color(0xFFF5F7FA)
    val success = Color(0xFF2E9E5B)
    val error = Color(0xFFD93F3F)
    val warning = Color(0xFFF2A516)
    val info = Color(0xFF2F80ED)
    val textPrimary = Color(0xFF1A1A2E)
    val textSecondary = Color(0xFF5A6270)
    val textTertiary = Color(0xFF9AA0A6)
    val border = Color(0xFFE1E5EA)
}

/**
 * Roles not listed keep lightColorScheme's defaults. Each on* entry sets the text and icon colour
 * used over the matching background.
 */
private val LightColors = lightColorScheme(
    primary = AppColors.primary,
    onPrimary = Color.White,
    primaryContainer = AppColors.primaryLight,
    onPrimaryContainer = AppColors.textPrimary,
    secondary = AppColors.primaryDark,
    onSecondary = Color.White,
    tertiary = AppColors.info,
    onTertiary = Color.White,
    background = AppColors.background,
    onBackground = AppColors.textPrimary,
    surface = Color.White,
    onSurface = AppColors.textPrimary,
    onSurfaceVariant = AppColors.textSecondary,
    error = AppColors.error,
    onError = Color.White,
    outline = AppColors.border,
    outlineVariant = AppColors.border
)

@Composable
fun TiziClientTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
