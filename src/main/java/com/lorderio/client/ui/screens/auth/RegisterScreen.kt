/*
 * Draws the registration form over RegisterViewModel's state. Four fields built by RegisterField
 * write each keystroke to the view model and show its stored text back, the button calls register,
 * and a success flag leaves the screen through onRegisterSuccess. The top bar's close icon and the
 * link under the button both leave through onNavigateBack. Errors appear in one dialog that
 * viewModel.clearError dismisses.
 */
package com.lorderio.client.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

@Composable
fun RegisterScreen(
    onRegisterSuccess: () -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: RegisterViewModel = hiltViewModel()
) {
    // Every state change recomposes the form, and each field reads its text from this snapshot.
    val state by viewModel.uiState.collectAsState()

    // Keyed on the flag: navigation runs when it turns true, and again on entering composition
    // while it is still true.
    LaunchedEffect(state.registerSuccess) { if (state.registerSuccess) onRegisterSuccess() }

    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        // The bar sits outside the scrolling column, so it stays at the top while the form
        // scrolls.
        Row(
            Modifier.fillMaxWidth().background(AppColors.primary).padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onNavigateBack, content = RegisterScreenSingletons.closeIcon)
            Text(
                localizedStringResource(R.string.register_title),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Padding follows verticalScroll, so the 24dp inset scrolls with the fields; spacedBy puts
        // 16dp between every field and the button.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The name field uses the default text keyboard and has no placeholder.
            RegisterField(state.name, viewModel::onNameChange, RegisterScreenSingletons.fullNameLabel,
                RegisterScreenSingletons.personIcon)
            // Only the phone field has a placeholder. The phone keyboard changes the key layout
            // but does not filter what is typed.
            RegisterField(state.phone, viewModel::onPhoneChange, RegisterScreenSingletons.phoneNumberLabel,
                RegisterScreenSingletons.phoneIcon, KeyboardType.Phone, RegisterScreenSingletons.phonePlaceholder)
            // Passing KeyboardType.Password is what masks this field; RegisterField decides
            // masking from the keyboard type alone.
            RegisterField(state.password, viewModel::onPasswordChange, RegisterScreenSingletons.passwordLabel,
                RegisterScreenSingletons.passwordLockIcon, KeyboardType.Password)
            // The confirmation is stored separately in confirmPassword; this screen does not
            // compare it with password.
            RegisterField(state.confirmPassword, viewModel::onConfirmPasswordChange,
                RegisterScreenSingletons.confirmPasswordLabel, RegisterScreenSingletons.registerLockIcon, KeyboardType.Password)
            // Disabled while a request is loading, which stops repeated taps on the UI side.
            Button(
                onClick = viewModel::register,
                enabled = !state.isLoading,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
            ) {
                // The spinner takes the label's place inside the fixed 52dp height.
                if (state.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(localizedStringResource(R.string.register_button), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
            }
            TextButton(onClick = onNavigateBack, content = RegisterScreenSingletons.loginLinkText)
        }
    }

    // A failed field check (a string resource) or the server's refusal (its message).
    val error = state.errorResId?.let { localizedStringResource(it) } ?: state.errorMessage
    // When both are set, the resource message wins. Tapping outside or pressing OK both call
    // clearError.
    if (error != null) {
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            title = RegisterScreenSingletons.errorText,
            text = { Text(error) },
            confirmButton = { TextButton(onClick = viewModel::clearError, content = RegisterScreenSingletons.okText) }
        )
    }
}

/** One form field; a password type hides what is typed. */
@Composable
private fun RegisterField(
    value: String,
    onValueChange: (String) -> Unit,
    label: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: (@Composable () -> Unit)? = null
) {
    // Only KeyboardType.Password masks input. Any other type, NumberPassword included, leaves the
    // text visible.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation()
        else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        shape = RoundedCornerShape(12.dp)
    )
}
