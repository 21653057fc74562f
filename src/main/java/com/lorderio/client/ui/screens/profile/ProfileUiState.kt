/*
 * Immutable state for the profile screen whose defaults mean no user, French selected, no loading
 * flags and no messages. Changes need a new instance, such as through copy.
 */
package com.lorderio.client.ui.screens.profile

import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.User

data class ProfileUiState(
    val user: User? = null,
    val selectedLanguage: Language = Language.FRENCH,
    val isLoading: Boolean = false,
    val isLoggingOut: Boolean = false,
    val isUploadingAvatar: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val logoutSuccess: Boolean = false
)
