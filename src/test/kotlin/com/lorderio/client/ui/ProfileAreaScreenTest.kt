/*
 * Exercises notifications, favourites, language and logout from the Profile tab of a signed-in
 * MainActivity. It checks each action both on screen and through the repository. The callback
 * given to signedInBefore captures the preferences and the signed-in ClientRepository, and the
 * tests query them directly to confirm the server-side effect. Texts resolve in French by default,
 * and in English after the language switch. Every interaction waits up to 5 s for its target
 * first, because screens load asynchronously.
 */
package com.lorderio.client.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.MainActivity
import com.lorderio.client.R
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.signedInBefore
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notifications, favourites and the profile, reached from the Profile tab of a logged-in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class ProfileAreaScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Both fields are assigned by the callback passed to signedInBefore. Reading them before that
     * rule has run throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: PreferencesManager
    private lateinit var repository: ClientRepository

    @get:Rule
    val rules = signedInBefore(compose) { preferences, signedIn -> prefs = preferences; repository = signedIn }

    /**
     * A new configuration context is built on every call, so the same resource id can be resolved
     * in French or in English within one test.
     */
    private fun str(id: Int, locale: Locale = Locale.FRENCH): String {
        val app = ApplicationProvider.getApplicationContext<Context>()
        return app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(locale) }).getString(id)
    }
    /**
     * The unmerged option matters for unread markers. A tagged child is folded into its parent in
     * the merged tree, so unreadShown counts in the unmerged tree.
     */
    private fun count(m: SemanticsMatcher, unmerged: Boolean = false) = compose.onAllNodes(m, unmerged).fetchSemanticsNodes().size
    private fun waitFor(m: SemanticsMatcher) = compose.waitUntil(5000) { count(m) > 0 }
    private fun button(text: String) = hasText(text, substring = true) and hasClickAction()
    /**
     * Waits for the matcher, then acts only on the first match, so duplicate labels never make
     * onNode throw.
     */
    private fun click(m: SemanticsMatcher, scroll: Boolean = false) =
        waitFor(m).also { compose.onAllNodes(m).onFirst().apply { if (scroll) performScrollTo() }.performClick() }
    private val unread = hasTestTag("unread")
    private fun unreadShown() = count(unread, unmerged = true)
    /**
     * Reads page 1 straight from the repository. The cast throws ClassCastException if the call
     * did not return Result.Success.
     */
    private fun serverNotifications() = (runBlocking { repository.getNotifications(1) } as Result.Success).data.data

    /** Profile tab, then one of its entries, picked by its subtitle. */
    private fun openFromProfile(subtitle: Int) {
        click(button(str(R.string.profile_title)))
        click(button(str(subtitle)))
    }

    @Test
    fun openingANotificationMarksItReadAndLeadsToItsAppointment() {
        openFromProfile(R.string.notifications_list_subtitle)
        // Records the unread count only after at least one marker has appeared, so the later
        // comparisons start from a loaded list.
        compose.waitUntil(5000) { unreadShown() > 0 }
        val before = unreadShown()
        // The newest one, n1, is unread and about appointment 3 (Dr Amine Benali).
        click(button("Rendez-vous confirmé"))
        waitFor(hasText(str(R.string.appointment_details)))
        assertEquals(true, serverNotifications().first { it.id == "n1" }.isRead)
        // Goes back through the dispatcher, as the system back button does.
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Opening n1 must leave exactly one fewer unread marker in the list.
        compose.waitUntil(5000) { unreadShown() == before - 1 }
    }

    @Test
    fun deletingOneThenMarkingAllReadAfterTheConfirmation() {
        openFromProfile(R.string.notifications_list_subtitle)
        compose.waitUntil(5000) { unreadShown() > 0 }
        val before = unreadShown()
        // The ancestor condition targets the delete icon inside that notification's row, not
        // another row's icon.
        click(hasContentDescription("Delete") and hasAnyAncestor(hasText("Rendez-vous confirmé")))
        // The unread count falls by one because the deleted notification, n1, was unread.
        compose.waitUntil(5000) { unreadShown() == before - 1 }
        compose.waitUntil(5000) { serverNotifications().none { it.id == "n1" } }

        click(button(str(R.string.mark_all_read)))
        waitFor(hasText(str(R.string.mark_all_read_title)))
        // While the confirmation dialog is open, nothing has been marked read yet.
        assertEquals(before - 1, unreadShown())
        click(button(str(R.string.confirm)))
        // After confirming, no unread markers remain and the mark-all button disappears.
        compose.waitUntil(5000) { unreadShown() == 0 && count(button(str(R.string.mark_all_read))) == 0 }
        assertEquals(true, serverNotifications().all { it.isRead })
    }

    @Test
    fun removingAFavouriteAfterTheConfirmation() {
        openFromProfile(R.string.favorites_subtitle)
        waitFor(hasText("Yacine Ouali", substring = true))
        // Clicking the row's remove icon only opens a confirmation. The name must still show once
        // while the dialog is up.
        click(hasContentDescription(str(R.string.remove)) and hasAnyAncestor(hasText("Samia Haddad", substring = true)))
        waitFor(hasText(str(R.string.remove_favorite_title)))
        assertEquals(1, count(hasText("Samia Haddad", substring = true)))
        // Restricting the match to the dialog picks its confirm button over the row icon with the
        // same label.
        click(button(str(R.string.remove)) and hasAnyAncestor(isDialog()))
        compose.waitUntil(5000) { count(hasText("Samia Haddad", substring = true)) == 0 }
        // Only the favourite with id 5 remains on the server.
        assertEquals(listOf(5), (runBlocking { repository.getFavorites() } as Result.Success).data.map { it.id })
    }

    @Test
    fun englishChosenInTheProfileSwitchesTheScreensAndSurvivesARestart() {
        click(button(str(R.string.profile_title)))
        // The language entry is scrolled into view because it sits lower on the profile page.
        click(button(str(R.string.language)), scroll = true)
        click(button("English"))
        // English labels such as logout and the profile tab show the switch has taken effect
        // without a restart.
        waitFor(hasText(str(R.string.logout, Locale.ENGLISH)))
        waitFor(button(str(R.string.profile_title, Locale.ENGLISH)))
        click(button(str(R.string.notifications_list_subtitle, Locale.ENGLISH)))
        waitFor(hasText(str(R.string.notifications_title, Locale.ENGLISH)))
        waitFor(button(str(R.string.mark_all_read, Locale.ENGLISH)))
        // Stored and sent to the server.
        assertEquals("en", prefs.getLanguageCodeNow())
        // The chosen locale is also stored on the server user.
        assertEquals("en", (runBlocking { repository.getCurrentUser() } as Result.Success).data.locale)

        // A French device, so only the stored choice can bring English back after the restart.
        val device = Locale.getDefault()
        // Setting the default to French means only the stored choice can keep the app in English.
        // The finally block restores the device locale so later tests are unaffected.
        Locale.setDefault(Locale.FRANCE)
        try {
            // recreate destroys and rebuilds the activity, which re-reads the stored language.
            compose.activityRule.scenario.recreate()
            waitFor(button(str(R.string.mark_all_read, Locale.ENGLISH)))
        } finally {
            Locale.setDefault(device)
        }
    }

    @Test
    fun loggingOutAfterTheConfirmationLandsOnLogin() {
        click(button(str(R.string.profile_title)))
        click(button(str(R.string.logout)), scroll = true)
        waitFor(hasText(str(R.string.logout_message)))
        // Both the profile entry and the dialog button say logout, so the match is limited to the
        // dialog.
        click(button(str(R.string.logout)) and hasAnyAncestor(isDialog()))
        waitFor(button(str(R.string.login_button)))
        // Landing on login must also clear the stored signed-in flag.
        assertFalse(prefs.isUserLoggedIn())
    }
}
