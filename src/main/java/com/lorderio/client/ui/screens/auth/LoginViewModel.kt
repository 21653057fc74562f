/*
 * Holds the login form and runs the sign-in. The two change handlers store the typed text, login
 * checks it and calls the repository in viewModelScope, and the result becomes either loginSuccess
 * or an error the screen shows.
 */
package com.lorderio.client.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.R
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    fun onPhoneChange(phone: String) = _uiState.update { it.copy(phone = phone) }

    fun onPasswordChange(password: String) = _uiState.update { it.copy(password = password) }

    /** Both fields must be filled before the server is asked; success stores the session (repository). */
    fun login() {
        val state = _uiState.value
        // A tap during a running request is ignored. viewModelScope dispatches immediately on the
        // main thread, so isLoading is already true before login returns.
        if (state.isLoading) return
        // Blank means empty or whitespace only, so a phone made of three spaces fails here without
        // any request.
        if (state.phone.isBlank() || state.password.isBlank()) {
            _uiState.update { it.copy(errorResId = R.string.error_fill_all_fields, errorMessage = null) }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorResId = null, errorMessage = null) }
            // Uses the state captured before launch. Only the phone is trimmed: " 123 " is sent as
            // "123", while the password goes as typed.
            when (val result = repository.login(state.phone.trim(), state.password)) {
                is Result.Success -> _uiState.update { it.copy(isLoading = false, loginSuccess = true) }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun clearError() = _uiState.update { it.copy(errorResId = null, errorMessage = null) }
}
