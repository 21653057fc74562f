/*
 * Keeps login session data, language and onboarding state in one Preferences DataStore and reads
 * them back either as Flows or as blocking one-shot values. Login writes the token, user fields
 * and logged-in flag in a single edit, and logout removes those user fields and sets the flag
 * false. Blocking getters use runBlocking on the first snapshot, so they hold the calling thread
 * until DataStore has loaded.
 */
package com.lorderio.client.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

@Singleton
class PreferencesManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val dataStore: DataStore<Preferences> = context.getDataStore()
    
    companion object {
        private val AUTH_TOKEN = stringPreferencesKey("auth_token")
        private val USER_ID = intPreferencesKey("user_id")
        private val USER_NAME = stringPreferencesKey("user_name")
        private val USER_PHONE = stringPreferencesKey("user_phone")
        private val IS_LOGGED_IN = booleanPreferencesKey("is_logged_in")
        private val LANGUAGE_CODE = stringPreferencesKey("language_code")
        private val HAS_SEEN_ONBOARDING = booleanPreferencesKey("has_seen_onboarding")
    }
    
    /**
     * Returns null when no token was ever saved or after clearAuthData removed it.
     */
    fun getAuthToken(): String? {
        return runBlocking {
            dataStore.data.first()[AUTH_TOKEN]
        }
    }
    
    suspend fun saveLoginData(token: String, userId: Int, userName: String, userPhone: String) {
        // All five writes form one edit, so isLoggedIn cannot emit true while the token is still
        // missing.
        dataStore.edit { preferences ->
            preferences[AUTH_TOKEN] = token
            preferences[USER_ID] = userId
            preferences[USER_NAME] = userName
            preferences[USER_PHONE] = userPhone
            preferences[IS_LOGGED_IN] = true
        }
    }
    
    suspend fun clearAuthData() {
        dataStore.edit { preferences ->
            preferences.remove(AUTH_TOKEN)
            preferences.remove(USER_ID)
            preferences.remove(USER_NAME)
            preferences.remove(USER_PHONE)
            // The flag is set to false rather than removed; readers treat a missing flag and false
            // the same through ?: false.
            preferences[IS_LOGGED_IN] = false
        }
    }
    
    /**
     * Emits again after every edit to this store, including edits to unrelated keys such as the
     * language.
     */
    val isLoggedIn: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[IS_LOGGED_IN] ?: false
        }

    val languageCode: Flow<String> = dataStore.data
        .map { preferences ->
            preferences[LANGUAGE_CODE].normalizeLanguage()
        }

    val hasSeenOnboarding: Flow<Boolean> = dataStore.data
        .map { preferences ->
            preferences[HAS_SEEN_ONBOARDING] ?: false
        }
    
    fun isUserLoggedIn(): Boolean {
        return runBlocking { dataStore.data.first()[IS_LOGGED_IN] ?: false }
    }

    fun getLanguageCodeNow(): String {
        // Uses the same normalization as languageCode, so a stored "en-US" yields "en" and a blank
        // value on a German-language device yields "fr".
        return runBlocking { dataStore.data.first()[LANGUAGE_CODE].normalizeLanguage() }
    }

    suspend fun setLanguage(code: String) {
        // The code is stored unchecked and normalized only when read, so a stored "es" reads back
        // as "fr".
        dataStore.edit { preferences ->
            preferences[LANGUAGE_CODE] = code
        }
    }

    suspend fun setOnboardingComplete() {
        dataStore.edit { preferences ->
            preferences[HAS_SEEN_ONBOARDING] = true
        }
    }

    // Falls back to the device language when unset or blank; anything other than Arabic or English becomes French.
    private fun String?.normalizeLanguage(): String {
        val code = this?.takeIf { it.isNotBlank() } ?: Locale.getDefault().language
        // Only the first two characters are compared, so "ar_EG" maps to "ar".
        return when (code.take(2)) {
            "ar" -> "ar"
            "en" -> "en"
            else -> "fr"
        }
    }
}
