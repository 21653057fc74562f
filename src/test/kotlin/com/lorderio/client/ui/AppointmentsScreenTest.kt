/*
 * Drives the appointment flows end to end through MainActivity, starting signed in as the seeded
 * patient via signedInBefore. That rule also hands back the repository, so a test can change
 * server state mid-flow. Expected texts are read from French resources, matching the fr language
 * the preferences are reset to. The helpers wait up to five seconds for nodes and retry clicks,
 * because lists reload from the backend while the test acts. The tests cover a refused then
 * accepted booking that is cancelled, reviewing one completed appointment twice, and cancelling
 * from the detail screen.
 */
package com.lorderio.client.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.lorderio.client.MainActivity
import com.lorderio.client.R
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.signedInBefore
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class AppointmentsScreenTest {
    /**
     * This rule launches MainActivity itself, so it has to run inside the chain that seeds the
     * backend and signs in first.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private lateinit var repository: ClientRepository

    @get:Rule
    val rules = signedInBefore(compose) { _, signedIn -> repository = signedIn }

    /**
     * Lazy, so the application context exists when it is first used. The French configuration
     * context matches the fr language freshPreferences stores.
     */
    private val fr: Context by lazy {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale.FRENCH) })
    }
    private fun str(id: Int, vararg args: Any) = fr.getString(id, *args)
    /**
     * Fetches without asserting, so no match gives 0 instead of a failure.
     */
    private fun count(m: SemanticsMatcher) = compose.onAllNodes(m).fetchSemanticsNodes().size
    private fun waitFor(m: SemanticsMatcher) = compose.waitUntil(5000) { count(m) > 0 }
    private fun waitFor(text: String) = waitFor(hasText(text, substring = true))
    /**
     * Requiring a click action picks the clickable node holding the label, not a plain text node
     * with the same words.
     */
    private fun button(text: String) = hasText(text) and hasClickAction()
    // Retried until it takes: a list that reloads (the slots) may drop the node between finding and clicking it.
    private fun click(m: SemanticsMatcher, scroll: Boolean = true) = compose.waitUntil(5000) {
        // Pass scroll = false for tabs and dialog buttons, which have no scrollable parent. There
        // performScrollTo would fail on every retry until the timeout.
        runCatching { compose.onAllNodes(m).onFirst().apply { if (scroll) performScrollTo() }.performClick() }.isSuccess
    }

    /**
     * Skips Friday: tomorrow if it isn't one, otherwise the day after. Example: on a Thursday,
     * tomorrow is Friday, so freeDay is Saturday.
     */
    private val freeDay = generateSequence(LocalDate.now().plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != DayOfWeek.FRIDAY }

    @Test
    fun bookingRefusedThenBookedShowsUnderUpcomingAndCancelsThere() {
        // Appointments once (its tab keeps its state), then Home → Dr Benali's detail → Booking.
        click(button(str(R.string.appointments_title)), scroll = false)
        waitFor(str(R.string.active_appointments))
        click(button(str(R.string.home_title)), scroll = false)
        click(hasText("Amine Benali", substring = true) and hasClickAction(), scroll = false)
        click(button(str(R.string.book_appointment)))
        waitFor(str(R.string.select_date))
        // Today's slots first: a date picked while they load could be overwritten by them.
        compose.waitUntil(5000) { count(hasText(str(R.string.select_time))) > 0 && count(hasText(str(R.string.loading_slots))) == 0 }
        // The day is matched by its day-of-month number alone, so the first clickable node with
        // that number is taken.
        click(hasText(freeDay.dayOfMonth.toString()) and hasClickAction())
        click(button("08:00"))
        // Someone else takes the slot first: the server's refusal shows, and the slots reload without it.
        runBlocking { repository.bookAppointment(1, freeDay.toString(), "08:00", null) }
        click(button(str(R.string.confirm_booking)))
        waitFor(str(R.string.error))
        // The server's message is shown as is in the error dialog.
        compose.onNode(hasText("Ce créneau n'est plus disponible.")).assertExists()
        click(button(str(R.string.ok)), scroll = false)
        click(button("08:30"))
        // After the refusal, the reloaded slots no longer list 08:00.
        compose.onNode(button("08:00")).assertDoesNotExist()

        click(button(str(R.string.confirm_booking)))
        waitFor(str(R.string.booking_success_title))
        click(button(str(R.string.view_my_appointments)), scroll = false)

        // Upcoming holds the new, pending appointment; cancelling it (after the confirmation) marks it cancelled.
        waitFor(hasText(str(R.string.status_pending)) and hasText("08:30"))
        // hasAnyAncestor keeps the click on the cancel button inside the 08:30 appointment's card,
        // not on another upcoming one.
        click(button(str(R.string.cancel)) and hasAnyAncestor(hasText("08:30")))
        click(button(str(R.string.cancel_appointment_confirm)), scroll = false)
        waitFor(hasText(str(R.string.status_cancelled)) and hasText("08:30"))
    }

    @Test
    fun completedAppointmentUnderPastIsReviewedOnceThenRefused() {
        click(button(str(R.string.appointments_title)), scroll = false)
        click(button(str(R.string.past)), scroll = false)
        // Both texts must sit on the same merged node, so the click lands on that doctor's
        // completed appointment. The detail text waited for below comes from the seed data.
        click(hasText("Amine Benali", substring = true) and hasText(str(R.string.status_completed)))
        waitFor("Repos et hydratation.")

        // The same review is sent twice. The first must succeed; the second must be refused, with
        // the server's message under the error title.
        repeat(2) { attempt ->
            click(button(str(R.string.review_doctor)))
            // Four stars, found by the content description that star_number formats with 4.
            compose.onNodeWithContentDescription(str(R.string.star_number, 4)).performClick()
            // onNode fails if more than one node matches, so the comment field must be the
            // screen's only editable text.
            compose.onNode(hasSetTextAction()).performTextInput("Très à l'écoute")
            click(button(str(R.string.review_submit)))
            if (attempt == 0) {
                // Success: its dialog, then back to the detail.
                waitFor(str(R.string.review_success_title))
                click(button(str(R.string.ok)), scroll = false)
                waitFor(str(R.string.appointment_details))
            } else {
                waitFor("Vous avez déjà évalué ce rendez-vous.")
                compose.onNode(hasText(str(R.string.error))).assertExists()
            }
        }
    }

    @Test
    fun detailCancelsAfterItsConfirmationAndSaysSo() {
        click(button(str(R.string.appointments_title)), scroll = false)
        // Opens that doctor's appointment from the default list, with no tab switched.
        click(hasText("Nadia Meziani", substring = true) and hasClickAction())
        waitFor(str(R.string.opening_hours))
        // Cancelling takes two steps: the button, then its confirmation dialog.
        click(button(str(R.string.cancel_appointment)))
        click(button(str(R.string.cancel_appointment_confirm)), scroll = false)
        waitFor(str(R.string.appointment_cancelled_title))
        click(button(str(R.string.ok)), scroll = false)
        waitFor(hasText(str(R.string.status_cancelled)))
        // Once cancelled, the detail no longer offers cancelling.
        compose.onNode(button(str(R.string.cancel_appointment))).assertDoesNotExist()
    }
}
