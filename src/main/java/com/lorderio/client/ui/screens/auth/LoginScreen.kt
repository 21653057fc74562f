/*
 * Draws the phone-and-password login form over LoginViewModel's state. Each keystroke goes to the
 * view model and comes back as the field's value, the button triggers login, and a success flag
 * moves on through onLoginSuccess. While a request runs, the button is disabled and shows a
 * spinner. A failure appears in a dialog whose dismissal clears both error fields in the view
 * model. The register link leaves through onNavigateToRegister without touching the state.
 */
package com.lorderio.client.ui.screens.auth

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onNavigateToRegister: () -> Unit,
    viewModel: LoginViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()

    // Keyed on the flag, so navigation fires when it turns true. It also fires on entering
    // composition if the flag is already true, since nothing in LoginViewModel sets it back to
    // false.
    LaunchedEffect(state.loginSuccess) { if (state.loginSuccess) onLoginSuccess() }

    // Padding comes after verticalScroll, so the 24dp inset scrolls with the form instead of
    // framing a fixed viewport.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.background)
            .verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        // The logo is decorative, so it carries no content description.
        Image(painterResource(R.drawable.logo), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(
            localizedStringResource(R.string.login_title),
            color = AppColors.primary,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            localizedStringResource(R.string.login_subtitle),
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )
        // The view model holds the only copy of the text: the field shows state.phone, so a
        // keystroke appears only once onPhoneChange has updated the state. The phone keyboard does
        // not filter input; login trims the number before sending it.
        OutlinedTextField(
            value = state.phone,
            onValueChange = viewModel::onPhoneChange,
            modifier = Modifier.fillMaxWidth(),
            label = LoginScreenSingletons.phoneNumberLabel,
            placeholder = LoginScreenSingletons.phonePlaceholder,
            leadingIcon = LoginScreenSingletons.phoneIcon,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // Masking affects only the display; state.password holds the raw text, which login sends
        // untrimmed.
        OutlinedTextField(
            value = state.password,
            onValueChange = viewModel::onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            label = LoginScreenSingletons.passwordLabel,
            leadingIcon = LoginScreenSingletons.lockIcon,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        // Disabled while loading. login also returns early when isLoading is set, so a second tap
        // cannot start another request.
        Button(
            onClick = viewModel::login,
            enabled = !state.isLoading,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            // The spinner takes the label's place inside the same fixed 52dp button, so the layout
            // does not jump.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(localizedStringResource(R.string.login_button), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(localizedStringResource(R.string.no_account), color = AppColors.textSecondary, fontSize = 14.sp)
            TextButton(onClick = onNavigateToRegister, content = LoginScreenSingletons.registerLinkText)
        }
    }

    // A failed field check (a string resource) or the server's refusal (its message).
    val error = state.errorResId?.let { localizedStringResource(it) } ?: state.errorMessage
    // errorResId wins when both are set. The view model clears one field whenever it sets the
    // other, so normally only one is present.
    if (error != null) {
        // Tapping outside and pressing OK both call clearError, which empties both fields and so
        // removes the dialog.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            title = LoginScreenSingletons.errorText,
            text = { Text(error) },
            confirmButton = { TextButton(onClick = viewModel::clearError, content = LoginScreenSingletons.okText) }
        )
    }
}
