/*
 * Supplies the register form's header icon, field labels, placeholder, leading icons and button
 * texts as composable lambdas held in vals of one object, matching the login screen's set. The
 * object's vals are created once, so each composition reuses the same lambda instances. Strings
 * are resolved through localizedStringResource inside each lambda, so the lookup happens during
 * composition. The field icons are 20 dp and tinted AppColors.primary. The back-arrow close icon
 * is white and, unlike the others, has a localized content description for accessibility.
 */
package com.lorderio.client.ui.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * Shared composable lambdas (labels, icons and button texts) used by RegisterScreen.
 */
internal object RegisterScreenSingletons {

    // ==========================================
    // Header Actions
    // ==========================================
    val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            localizedStringResource(R.string.close),
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
    }

    /**
     * Uses the same icon, size and tint as passwordLockIcon but is a separate lambda instance, so
     * the two are not equal by reference.
     */
    val registerLockIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Lock,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    // ==========================================
    // Full Name Field
    // ==========================================
    val fullNameLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.full_name))
    }

    /**
     * This is the decorative icon for the full-name field; the null content description keeps
     * screen readers silent on it.
     */
    val personIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Person,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    // ==========================================
    // Phone Field
    // ==========================================
    val phoneNumberLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.phone_number))
    }

    /**
     * Reuses the login screen's login_phone_placeholder key, so both forms show the same hint
     * text.
     */
    val phonePlaceholder: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.login_phone_placeholder))
    }

    val phoneIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Phone,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    // ==========================================
    // Password Fields
    // ==========================================
    val passwordLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.password))
    }

    val passwordLockIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Lock,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    val confirmPasswordLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.confirm_password))
    }

    // ==========================================
    // Footer & Buttons
    // ==========================================
    val loginLinkText: @Composable RowScope.() -> Unit = {
        Text(
            localizedStringResource(R.string.login_button),
            color = AppColors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Has a RowScope receiver, so it fits row-scoped content slots such as a Material3 Button's
     * content; errorText below has no receiver.
     */
    val okText: @Composable RowScope.() -> Unit = {
        Text(localizedStringResource(R.string.ok))
    }

    /**
     * As a plain () -> Unit, it fits slots that take no receiver.
     */
    val errorText: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.error))
    }
}
