/*
 * Checks LoginViewModel's and RegisterViewModel's field checks and the login path against a
 * freshly reset backend and preferences. Each check reads errorResId right after the call, so
 * validation must fail without waiting on the looper.
 */
package com.lorderio.client.ui.screens.auth

import com.lorderio.client.PATIENT_PASSWORD
import com.lorderio.client.PATIENT_PHONE
import com.lorderio.client.R
import com.lorderio.client.freshBackend
import com.lorderio.client.freshPreferences
import com.lorderio.client.repositoryFor
import com.lorderio.client.ui.screens.await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    @Test
    fun loginAsksForBothFieldsThenSignsIn() {
        freshBackend()
        val prefs = freshPreferences()
        val vm = LoginViewModel(repositoryFor(prefs))
        vm.onPhoneChange(PATIENT_PHONE)
        // Only the phone is filled, so the fill-all-fields error is set at once.
        vm.login()
        assertEquals(R.string.error_fill_all_fields, vm.uiState.value.errorResId)
        vm.onPasswordChange(PATIENT_PASSWORD)
        vm.login()
        vm.uiState.await { it.loginSuccess }
        // A successful login must also mark the user as logged in in the preferences.
        assertTrue(prefs.isUserLoggedIn())
    }

    @Test
    fun registerChecksEmptyFieldsThenLengthThenConfirmation() {
        freshBackend()
        val vm = RegisterViewModel(repositoryFor())
        // Sets all four fields on every call, so each case differs only in the two passwords.
        fun errorFor(password: String, confirmation: String): Int? {
            vm.onNameChange("Nadia Test"); vm.onPhoneChange("0550000099")
            vm.onPasswordChange(password); vm.onConfirmPasswordChange(confirmation)
            vm.register()
            return vm.uiState.value.errorResId
        }
        // The checks run in a fixed order. The empty confirmation hits the fill-all-fields check
        // before "short" can fail the length check.
        assertEquals(R.string.error_fill_all_fields, errorFor("short", ""))
        // "short" is 5 characters long and fails the length check once both fields are filled.
        assertEquals(R.string.error_password_length, errorFor("short", "short"))
        // Two long enough but different passwords reach the last check, the mismatch.
        assertEquals(R.string.error_passwords_mismatch, errorFor("longenough1", "longenough2"))
    }
}
