/*
 * Exercises ClientRepository against BackendStub over real HTTP. Every test starts with reset seed
 * data, cleared preferences and a fresh repository, then checks both the results and what the
 * repository stored. The tests cover signing in, paging a filtered doctor search and booking one
 * slot twice. data() unwraps a result and turns anything but Success into an assertion failure
 * that prints the result.
 */
package com.lorderio.client.data

import android.app.Application
import com.lorderio.client.PATIENT_PASSWORD
import com.lorderio.client.PATIENT_PHONE
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.di.AppModule
import com.lorderio.client.freshBackend
import com.lorderio.client.freshPreferences
import com.lorderio.client.repositoryFor
import com.lorderio.client.util.PreferencesManager
import com.lorderio.client.util.Result
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data layer as AppModule joins it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClientRepositoryTest {
    private lateinit var prefs: PreferencesManager
    private lateinit var repository: ClientRepository

    @Before
    fun setUp() {
        freshBackend()
        prefs = freshPreferences()
        repository = repositoryFor(prefs)
    }

    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: throw AssertionError("expected success, got $this")

    @Test
    fun signInStoresTheSessionAndAWrongPasswordGivesTheServersMessage() = runBlocking {
        val wrong = repository.login(PATIENT_PHONE, "not-the-password")
        assertTrue(wrong is Result.Error && wrong.message.contains("incorrect"))
        // A refused login must leave no session behind.
        assertEquals(false, prefs.isLoggedIn.first())

        val auth = repository.login(PATIENT_PHONE, PATIENT_PASSWORD).data()
        // login stores the token itself; the test never hands it over.
        assertEquals(auth.token, prefs.getAuthToken())
        assertEquals(true, prefs.isLoggedIn.first())
        // The stored token is what authenticates the next call.
        assertEquals(PATIENT_PHONE, repository.getCurrentUser().data().phone)
    }

    @Test
    fun doctorSearchWithAFilterThenItsSecondPage() = runBlocking {
        val first = repository.getDoctors(page = 1, wilaya = "15").data()
        // The second page is asserted non-empty below, so the seed data for this filter must fill
        // more than one full page of 15.
        assertEquals(15, first.size)
        assertTrue(first.all { it.wilaya?.code == "15" })
        val second = repository.getDoctors(page = 2, wilaya = "15").data()
        assertTrue(second.isNotEmpty() && second.all { it.wilaya?.code == "15" })
        // No id on page two may repeat one from page one, so the pages don't overlap.
        assertTrue(second.none { doctor -> first.any { it.id == doctor.id } })
    }

    @Test
    fun bookingAFreeSlotThenTheSameSlotAgainIsRefused() = runBlocking {
        repository.login(PATIENT_PHONE, PATIENT_PASSWORD).data()
        val doctorId = repository.getDoctors().data().first().id
        // Tries each of the next seven days, tomorrow first, and keeps the first day that has a
        // free slot, together with that slot. firstNotNullOf fails the test if none has one.
        val (date, slot) = (1..7L).map { LocalDate.now().plusDays(it).toString() }
            .firstNotNullOf { day -> repository.getAvailability(doctorId, day).data().firstOrNull()?.let { day to it } }

        val booked = repository.bookAppointment(doctorId, date, slot.time, null).data()
        assertNotNull(booked.doctor)
        // The booked time must disappear from that day's availability.
        assertTrue(repository.getAvailability(doctorId, date).data().none { it.time == slot.time })

        val again = repository.bookAppointment(doctorId, date, slot.time, null)
        // The repeat is refused with the server's own message, passed through unchanged as the
        // Error's message.
        assertEquals(Result.Error("Ce créneau n'est plus disponible."), again)
    }
}
