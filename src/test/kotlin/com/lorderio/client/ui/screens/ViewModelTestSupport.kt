package com.lorderio.client.ui.screens

import android.os.Looper
import com.lorderio.client.PATIENT_PASSWORD
import com.lorderio.client.PATIENT_PHONE
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.di.AppModule
import com.lorderio.client.freshPreferences
import com.lorderio.client.util.PreferencesManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** A repository joined as AppModule joins it. */
fun repositoryFor(prefs: PreferencesManager = freshPreferences()) =
    ClientRepository(AppModule.provideClientApiService(AppModule.provideRetrofit(AppModule.provideOkHttpClient(prefs))), prefs)

/** A repository signed in as the seeded patient. */
fun signedInRepository(prefs: PreferencesManager = freshPreferences()): ClientRepository =
    repositoryFor(prefs).also { runBlocking { it.login(PATIENT_PHONE, PATIENT_PASSWORD) } }

/** Runs the main looper (viewModelScope's dispatcher) until the state meets [done], at most 5 s. */
fun <T> StateFlow<T>.await(done: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val state = value
        if (done(state)) return state
        check(System.currentTimeMillis() < end) { "timed out at $state" }
        Thread.sleep(10)
    }
}
