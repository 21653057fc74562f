/*
 * Shared setup for the Robolectric tests. Each test starts from BackendStub reset to its seed
 * data, preferences with no session, and a ClientRepository built from AppModule's own providers,
 * so requests go through the app's HTTP stack. signedInBefore puts this setup ahead of the
 * activity rule, so MainActivity reads the signed-in session when it starts.
 */
package com.lorderio.client

import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.di.AppModule
import com.lorderio.client.util.PreferencesManager
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import stub.BackendStub

/** The stand-in backend on BuildConfig's port, seeded afresh for each test. */
fun freshBackend(): BackendStub = BackendStub.start(BackendStub.PORT).apply { failAll = false; reset() }

/** The app's preferences, cleared of any earlier test's session and language. */
fun freshPreferences(language: String? = null): PreferencesManager =
    PreferencesManager(ApplicationProvider.getApplicationContext()).apply {
        // runBlocking because the preference writes are suspend functions and must finish before
        // anything reads them. With no language given, fr is stored.
        runBlocking {
            clearAuthData()
            setLanguage(language ?: "fr")
        }
    }

const val PATIENT_PHONE = "0550000001"
const val PATIENT_PASSWORD = "secret123"

/** A repository joined as AppModule joins it; the requests that [late] picks answer 800 ms late, as on a slow network. */
fun repositoryFor(prefs: PreferencesManager = freshPreferences(), late: (HttpUrl) -> Boolean = { false }) =
    ClientRepository(AppModule.provideClientApiService(AppModule.provideRetrofit(AppModule.provideOkHttpClient(prefs).newBuilder()
        .addInterceptor { chain -> if (late(chain.request().url)) Thread.sleep(800); chain.proceed(chain.request()) }.build())), prefs)

/** A repository signed in as the seeded patient. */
fun signedInRepository(prefs: PreferencesManager = freshPreferences(), late: (HttpUrl) -> Boolean = { false }): ClientRepository =
    repositoryFor(prefs, late).also { runBlocking { it.login(PATIENT_PHONE, PATIENT_PASSWORD) } }

/** The stand-in seeded afresh and the patient signed in before [activityRule] starts MainActivity, so it opens on Home. */
fun signedInBefore(activityRule: TestRule, signedIn: (PreferencesManager, ClientRepository) -> Unit = { _, _ -> }): RuleChain =
    RuleChain.outerRule(object : ExternalResource() {
        // Runs before the activity rule because it is the outer rule. The backend is reset before
        // the sign-in, so the login meets fresh seed data. signedIn gets the same prefs and
        // repository, so a test can keep them to change server state directly.
        override fun before() {
            freshBackend()
            val prefs = freshPreferences()
            signedIn(prefs, signedInRepository(prefs))
        }
    }).around(activityRule)
