/*
 * Holds the profile screen's state in one StateFlow: the current user, the loading and
 * avatar-upload flags, the error message, the selected language and the logout flags. Each action
 * launches a coroutine in viewModelScope, raises its busy flag, calls ClientRepository and writes
 * the outcome back with update, so writers running at the same time never overwrite each other's
 * fields. PreferencesManager is shared with the rest of the app. setLanguage and logout write to
 * it, and the language shown here is read back from its flow rather than set directly.
 */
package com.lorderio.client.ui.screens.profile

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: ClientRepository,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    init {
        // Runs when the view model is created, so the user is requested at once. loadUser is
        // public, so it can also be called again to retry after an error.
        loadUser()
        // The selected language follows the stored one, whoever changes it.
        viewModelScope.launch {
            preferencesManager.languageCode.collect { code ->
                _uiState.update { it.copy(selectedLanguage = Language.fromCode(code)) }
            }
        }
    }

    fun loadUser() {
        viewModelScope.launch {
            // The old message is cleared as the new attempt starts, so it is not shown beside a
            // fresh load.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = repository.getCurrentUser()) {
                is Result.Success -> _uiState.update { it.copy(user = result.data, isLoading = false) }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Stored first, so every screen switches at once; then sent to the server. A refusal there
     * leaves the local choice in place.
     */
    fun setLanguage(language: Language) {
        viewModelScope.launch {
            preferencesManager.setLanguage(language.code)
            val result = repository.updateLanguage(language.code)
            // On failure the state is left alone: no error message is set and user keeps the
            // language the server last returned, while the stored preference already holds the new
            // one.
            if (result is Result.Success) _uiState.update { it.copy(user = result.data) }
        }
    }

    fun uploadAvatar(context: Context, uri: Uri) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUploadingAvatar = true, errorMessage = null) }
            // isUploadingAvatar is kept apart from isLoading, so an upload and a reload are
            // tracked separately. On success, user is replaced by the object the server returned.
            when (val result = repository.uploadAvatar(context, uri)) {
                is Result.Success -> _uiState.update { it.copy(user = result.data, isUploadingAvatar = false) }
                is Result.Error -> _uiState.update { it.copy(isUploadingAvatar = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /** The local session is cleared even when the server's logout fails; the screen then leaves on logoutSuccess. */
    fun logout() {
        // A second call returns at once while isLoggingOut is set, so repeated taps don't start
        // overlapping logouts.
        if (_uiState.value.isLoggingOut) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoggingOut = true) }
            repository.logout()
            // Cleared only after repository.logout returns. The OkHttp client is built from these
            // preferences (AppModule.provideOkHttpClient(prefs)), so clearing first could send the
            // logout without the stored token.
            preferencesManager.clearAuthData()
            _uiState.update { it.copy(isLoggingOut = false, logoutSuccess = true) }
        }
    }

    /**
     * Clears only the message; user and every flag are kept.
     */
    fun clearError() = _uiState.update { it.copy(errorMessage = null) }
}
