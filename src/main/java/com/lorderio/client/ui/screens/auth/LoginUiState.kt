package com.lorderio.client.ui.screens.auth

import androidx.annotation.StringRes

/**
 * A field check fails with [errorResId] (the screen resolves it in the app's language); the
 * server's refusal comes as [errorMessage].
 */
data class LoginUiState(
    val phone: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    @StringRes val errorResId: Int? = null,
    val errorMessage: String? = null,
    val loginSuccess: Boolean = false
)
