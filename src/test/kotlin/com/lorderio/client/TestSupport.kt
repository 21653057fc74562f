package com.lorderio.client

import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.util.PreferencesManager
import kotlinx.coroutines.runBlocking
import stub.BackendStub

/** The stand-in backend on BuildConfig's port, seeded afresh for each test. */
fun freshBackend(): BackendStub = BackendStub.start(BackendStub.PORT).apply { failAll = false; reset() }

/** The app's preferences, cleared of any earlier test's session and language. */
fun freshPreferences(language: String? = null): PreferencesManager =
    PreferencesManager(ApplicationProvider.getApplicationContext()).apply {
        runBlocking {
            clearAuthData()
            setLanguage(language ?: "fr")
        }
    }

const val PATIENT_PHONE = "0550000001"
const val PATIENT_PASSWORD = "secret123"
