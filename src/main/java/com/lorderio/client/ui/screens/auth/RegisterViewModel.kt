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
class RegisterViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(RegisterUiState())
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    fun onNameChange(name: String) = _uiState.update { it.copy(name = name) }

    fun onPhoneChange(phone: String) = _uiState.update { it.copy(phone = phone) }

    fun onPasswordChange(password: String) = _uiState.update { it.copy(password = password) }

    fun onConfirmPasswordChange(confirmPassword: String) = _uiState.update { it.copy(confirmPassword = confirmPassword) }

    /**
     * The checks run in order and the first failing one is shown: a missing field, a password
     * under 8 characters, then a confirmation that differs. Success signs in (the repository
     * stores the session).
     */
    fun register() {
        val state = _uiState.value
        if (state.isLoading) return
        val check = when {
            listOf(state.name, state.phone, state.password, state.confirmPassword).any { it.isBlank() } -> R.string.error_fill_all_fields
            state.password.length < 8 -> R.string.error_password_length
            state.password != state.confirmPassword -> R.string.error_passwords_mismatch
            else -> null
        }
        if (check != null) {
            _uiState.update { it.copy(errorResId = check, errorMessage = null) }
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorResId = null, errorMessage = null) }
            when (val result = repository.register(state.name.trim(), state.phone.trim(), state.password)) {
                is Result.Success -> _uiState.update { it.copy(isLoading = false, registerSuccess = true) }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    fun clearError() = _uiState.update { it.copy(errorResId = null, errorMessage = null) }
}
