/*
 * Drives a signed-in MainActivity through the doctor list and one doctor's detail page, matching
 * every label against the French text built from the app's resources. Data arrives asynchronously,
 * so the helpers wait up to 5 s for a text to appear or vanish before acting. Each test starts
 * from openList or openHaddad, which chain opening the list, searching, and waiting for the
 * detail's hours and slots. The booking test depends on state kept within one test: after a
 * booking, reopening the same date shows one slot fewer.
 */
package com.lorderio.client.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.MainActivity
import com.lorderio.client.R
import com.lorderio.client.signedInBefore
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class DoctorsScreenTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules = signedInBefore(compose)

    /**
     * Builds a French configuration context, so str returns the French strings the tests expect on
     * screen whatever the device locale is. It is lazy because the application context exists only
     * once the Robolectric test runs.
     */
    private val fr: Context by lazy {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale.FRENCH) })
    }
    private fun str(id: Int, vararg args: Any) = fr.getString(id, *args)
    /**
     * Counts matches in the merged tree. An empty result counts as 0 and does not throw, which
     * lets the wait helpers poll it.
     */
    private fun count(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = false).fetchSemanticsNodes().size
    /**
     * The text is matched as a substring. If it never appears within 5000 ms, waitUntil throws and
     * the test fails.
     */
    private fun waitFor(text: String) = compose.waitUntil(5000) { count(hasText(text, substring = true)) > 0 }
    private fun waitGone(text: String) = compose.waitUntil(5000) { count(hasText(text, substring = true)) == 0 }
    /**
     * Scrolls first because the target can sit below the 1000dp-high window.
     */
    private fun click(m: SemanticsMatcher) = compose.onNode(m).performScrollTo().performClick()
    /** Scrolls the page down to the date row (just above the confirm button), then picks the date in it. */
    private fun clickDate(d: LocalDate) {
        // Scrolling to the confirm button brings the date row into view. The day is then matched
        // by its exact number, for example "14", among clickable nodes.
        compose.onNodeWithText(str(R.string.confirm_booking)).performScrollTo()
        click(hasText(d.dayOfMonth.toString()) and hasClickAction())
    }

    private fun openList() {
        // Waits for the home entry before clicking, then waits for a known list entry as the sign
        // that the list has loaded.
        waitFor(str(R.string.home_find_doctor))
        compose.onNodeWithText(str(R.string.home_find_doctor)).performClick()
        waitFor("Amine Benali")
    }

    private fun search(name: String) {
        // This assumes the search box is the only editable node on screen.
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNodeWithText(str(R.string.search)).performClick()
    }

    /** Opens Dr Haddad's detail from the list, once its hours and today's slots have loaded. */
    private fun openHaddad() {
        openList()
        search("Haddad")
        // Waiting for the other doctor to disappear first prevents clicking a stale, unfiltered
        // list.
        waitGone("Amine Benali")
        waitFor("Samia Haddad")
        compose.onNodeWithText("Samia Haddad", substring = true).performClick()
        // The opening-hours text shows the hours have loaded. The loading label disappearing shows
        // today's slots have loaded.
        waitFor("08:00 - 12:00")
        waitGone(str(R.string.loading_slots))
    }

    /**
     * This is the first day from tomorrow that is not a Friday, the doctor's closed day. If
     * tomorrow is a Friday, it is the Saturday after. It is computed when the test instance is
     * created.
     */
    private val freeDay = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.FRIDAY }

    @Test
    fun listFiltersBySpecialtyAndNarrowsBySearch() {
        openList()
        compose.onNodeWithText(str(R.string.specialty)).performClick()
        // Limiting the match to the popup picks the dropdown item, not other "Cardiologie" text on
        // the page.
        compose.onNode(hasText("Cardiologie") and hasAnyAncestor(isPopup())).performClick()
        waitGone("Amine Benali")
        listOf("Samia Haddad", "Mourad Hamdi", "Djamila Taleb", "Leila Brahimi").forEach(::waitFor)
        compose.onNodeWithText(str(R.string.doctors_count, 4)).assertExists()

        search("Taleb")
        waitGone("Samia Haddad")
        waitFor("Djamila Taleb")
        compose.onNodeWithText(str(R.string.doctors_count, 1)).assertExists()
    }

    @Test
    fun detailShowsHoursCallsDirectionsAndAFridayHasNoSlots() {
        openHaddad()
        listOf("Dimanche", "Samedi", "Vendredi", str(R.string.closed)).forEach { compose.onNodeWithText(it).assertExists() }
        compose.onNodeWithText(str(R.string.call)).performClick()
        // nextStartedActivity hands out started intents in order, so the call intent is read
        // before the directions one.
        assertEquals("tel:0550000102", shadowOf(compose.activity).nextStartedActivity.dataString)
        compose.onNodeWithText(str(R.string.directions)).performClick()
        // The space in the name appears URL-encoded as %20 in the geo URI's label.
        assertEquals("geo:36.7229,4.0417?q=36.7229,4.0417(Samia%20Haddad)", shadowOf(compose.activity).nextStartedActivity.dataString)
        clickDate(freeDay)
        waitFor(str(R.string.slots_available, 8))
        // TemporalAdjusters.next gives the first Friday strictly after today, even when today is a
        // Friday.
        clickDate(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.FRIDAY)))
        waitFor(str(R.string.no_slots_available))
    }

    @Test
    fun bookingAChosenSlotShowsSuccessAndTheSlotIsGone() {
        openHaddad()
        clickDate(freeDay)
        waitFor(str(R.string.slots_available, 8))
        // Of the 8 free slots, 08:00 is booked, so the same date must later show 7 slots.
        click(hasText("08:00") and hasClickAction())
        click(hasText(str(R.string.confirm_booking)) and hasClickAction())
        waitFor(str(R.string.booking_success_title))
        compose.onNodeWithText(str(R.string.ok)).performClick()

        clickDate(freeDay)
        waitFor(str(R.string.slots_available, 7))
        // 08:00 may still appear as text, but no clickable node carries it.
        assertEquals(0, count(hasText("08:00") and hasClickAction()))
    }
}
