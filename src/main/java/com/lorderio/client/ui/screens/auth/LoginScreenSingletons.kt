/*
 * Holds the login form's labels, placeholder, leading icons and button texts as composable lambdas
 * stored in vals of a single object. An object's vals are initialized once, so every composition
 * receives the same lambda instances rather than new ones. Each lambda calls
 * localizedStringResource only when it is composed, so its text is looked up then, not when the
 * object is created. The icons share one style: 20 dp, tinted with AppColors.primary.
 */
package com.lorderio.client.ui.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * Shared composable lambdas (labels, icons and button texts) used by LoginScreen.
 */
internal object LoginScreenSingletons {

    // ==========================================
    // Phone Field
    // ==========================================
    val phoneNumberLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.phone_number))
    }

    /**
     * Resolves login_phone_placeholder at composition time; the register form uses the same key,
     * so both forms show the same hint.
     */
    val phonePlaceholder: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.login_phone_placeholder))
    }

    /**
     * The null content description marks the icon as decorative, so accessibility services
     * announce nothing for it.
     */
    val phoneIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Phone,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    // ==========================================
    // Password Field
    // ==========================================
    val passwordLabel: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.password))
    }

    val lockIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Lock,
            null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.primary
        )
    }

    // ==========================================
    // Footer & Buttons
    // ==========================================
    val registerLinkText: @Composable RowScope.() -> Unit = {
        Text(
            localizedStringResource(R.string.register_link),
            color = AppColors.primary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The RowScope receiver lets this lambda fill row-scoped content slots, such as a Material3
     * Button's content lambda.
     */
    val okText: @Composable RowScope.() -> Unit = {
        Text(localizedStringResource(R.string.ok))
    }

    val errorText: @Composable () -> Unit = {
        Text(localizedStringResource(R.string.error))
    }
}
