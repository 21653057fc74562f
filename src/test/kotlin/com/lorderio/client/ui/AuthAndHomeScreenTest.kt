/*
 * Tests the screens a user meets first. launch() resets BackendStub, writes the preferences and
 * can sign in before ActivityScenario starts MainActivity, so the app starts from that state. An
 * empty compose rule is used because the scenario, not the rule, starts the activity, and tearDown
 * closes it. s() resolves strings in a chosen language, and checks go through on-screen text:
 * validation dialogs, paging, registration, a live language switch and filtering by specialty. A
 * second repository on the same preferences reads the server's data, so the expected names are not
 * written into the tests.
 */
package com.lorderio.client.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.MainActivity
import com.lorderio.client.PATIENT_PASSWORD
import com.lorderio.client.PATIENT_PHONE
import com.lorderio.client.R
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.freshBackend
import com.lorderio.client.freshPreferences
import com.lorderio.client.repositoryFor
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in, register and Home, driven from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AuthAndHomeScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Null until launch(), so tearDown has nothing to close for a test that fails before it.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var prefs: PreferencesManager
    private lateinit var repository: ClientRepository

    /** The stand-in and preferences are set before MainActivity starts, so it reads them. */
    private fun launch(language: String = "fr", loggedIn: Boolean = false) {
        freshBackend()
        prefs = freshPreferences(language)
        repository = repositoryFor(prefs)
        // Signing in through the repository writes the session into the preferences MainActivity
        // reads, so the app opens signed in.
        if (loggedIn) runBlocking { repository.login(PATIENT_PHONE, PATIENT_PASSWORD) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After
    fun tearDown() {
        scenario?.close()
    }

    /**
     * Each call builds its own context from a bare Configuration with only the locale set, so
     * texts in two languages can be compared in one test.
     */
    private fun s(id: Int, language: String = "fr"): String =
        ApplicationProvider.getApplicationContext<Context>()
            .createConfigurationContext(Configuration().apply { setLocale(Locale(language)) }).getString(id)

    /**
     * Fetches without asserting and keeps polling until the text appears or five seconds pass.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(5000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The field is found by its label text and scrolled into view before typing.
     */
    private fun type(label: Int, text: String) = rule.onNodeWithText(s(label)).performScrollTo().performTextInput(text)

    private fun click(text: Int) = rule.onNodeWithText(s(text)).performScrollTo().performClick()

    /**
     * Fails if the message is still shown after OK, so one click must dismiss the dialog.
     */
    private fun assertDialogThenClose(message: Int) {
        rule.onNodeWithText(s(message)).assertExists()
        rule.onNodeWithText(s(R.string.ok)).performClick()
        rule.onNodeWithText(s(message)).assertDoesNotExist()
    }

    /**
     * Lists every text in the unmerged tree, so the names inside cards appear separately. The
     * specialty test uses it to see what is and isn't on screen.
     */
    private fun shownTexts(): List<String> = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun loggedOutShowsLoginAndAnEmptyFieldShowsTheFillAllFieldsError() {
        launch()
        // With no session stored, the app opens on login.
        rule.onNodeWithText(s(R.string.login_title)).assertExists()
        type(R.string.phone_number, PATIENT_PHONE)
        // Only the phone is filled, so the password is empty when login is pressed.
        click(R.string.login_button)
        assertDialogThenClose(R.string.error_fill_all_fields)
    }

    @Test
    fun seededPatientSignsInAndHomeShowsTheDoctorsPageAfterPage() {
        launch()
        type(R.string.phone_number, PATIENT_PHONE)
        type(R.string.password, PATIENT_PASSWORD)
        click(R.string.login_button)
        waitFor(s(R.string.home_welcome))
        // The expected names come from the server through the test's repository.
        val firstPage = (runBlocking { repository.getDoctors(page = 1) } as Result.Success).data
        waitFor(firstPage.first().nameFr!!)
        // A doctor of the second page appears once the list is scrolled near its end.
        val secondPage = (runBlocking { repository.getDoctors(page = 2) } as Result.Success).data
        // The doctor list is the node that can scroll to an index and has a vertical range, which
        // sets the lazy list apart from other scrollable nodes.
        val list = rule.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        rule.waitUntil(5000) {
            // Retried because the second page is only requested as the list nears its end. Until
            // it arrives, the target node doesn't exist and the scroll fails.
            runCatching { list.performScrollToNode(hasText(secondPage.last().nameFr!!)) }.isSuccess
        }
    }

    @Test
    fun registersANewPatientAfterAMismatchedConfirmationIsRefused() {
        launch()
        click(R.string.register_link)
        type(R.string.full_name, "Yanis Test")
        type(R.string.phone_number, "0551234567")
        type(R.string.password, "motdepasse1")
        type(R.string.confirm_password, "motdepasse2")
        click(R.string.register_button)
        assertDialogThenClose(R.string.error_passwords_mismatch)
        // performTextInput appends, so the field is cleared before the matching confirmation is
        // typed.
        rule.onNodeWithText(s(R.string.confirm_password)).performTextClearance()
        type(R.string.confirm_password, "motdepasse1")
        click(R.string.register_button)
        waitFor(s(R.string.home_welcome))
        // Registration must also leave a stored session, not just show Home.
        assertTrue(prefs.isUserLoggedIn())
    }

    @Test
    fun theStoredLanguageSetsLoginsStringsAndAChangeSwitchesThem() {
        launch(language = "ar")
        // Arabic text shows and French doesn't, so the stored language, not the default, was
        // applied at start.
        rule.onNodeWithText(s(R.string.login_subtitle, "ar")).assertExists()
        rule.onNodeWithText(s(R.string.login_subtitle, "fr")).assertDoesNotExist()
        // Written straight to preferences while the screen runs. Login must switch to English
        // without a restart.
        runBlocking { prefs.setLanguage("en") }
        waitFor(s(R.string.login_subtitle, "en"))
        rule.onNodeWithText(s(R.string.no_account, "en")).assertExists()
        rule.onNodeWithText(s(R.string.login_subtitle, "ar")).assertDoesNotExist()
    }

    @Test
    fun pickingASpecialtyChipLeavesOnlyItsDoctors() {
        launch(loggedIn = true)
        val all = (runBlocking { repository.getDoctors(page = 1) } as Result.Success).data
        waitFor(all.first().nameFr!!)
        // The doctors of specialty 2 come from the server. others holds the first-page names
        // outside it, which must vanish once the chip is picked.
        val cardiology = (runBlocking { repository.getDoctors(specialtyId = 2) } as Result.Success).data
        val others = all.map { it.nameFr!! } - cardiology.map { it.nameFr!! }.toSet()
        // Only the chip is selectable, so the doctor cards that name the same specialty don't
        // match.
        rule.onNode(hasText(cardiology.first().specialty!!.nameFr!!) and isSelectable()).performClick()
        // Waits for the filtered list to replace the first page, then checks that a doctor of that
        // specialty is shown.
        rule.waitUntil(5000) { shownTexts().none { it in others } }
        assertTrue(cardiology.first().nameFr!! in shownTexts())
    }
}
