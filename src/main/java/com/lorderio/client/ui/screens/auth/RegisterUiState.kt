package com.lorderio.client.ui.screens.auth

import androidx.annotation.StringRes

/**
 * A failed field check comes as [errorResId] (resolved by the screen in the app's language); the
 * server's refusal as [errorMessage].
 */
data class RegisterUiState(
    val name: String = "",
    val phone: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val isLoading: Boolean = false,
    @StringRes val errorResId: Int? = null,
    val errorMessage: String? = null,
    val registerSuccess: Boolean = false
)
