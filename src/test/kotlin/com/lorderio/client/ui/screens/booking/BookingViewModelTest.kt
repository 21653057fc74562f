/*
 * Tests BookingViewModel under contention and out-of-order replies, both against a signed-in
 * repository on a freshly reset backend. The first test books the chosen slot through the
 * repository first, then expects the view model's booking to fail, clear the slot and reload. The
 * second test delays replies for one date and checks that they never overwrite the slots of a date
 * chosen later.
 */
package com.lorderio.client.ui.screens.booking

import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import com.lorderio.client.ui.screens.settleLateAnswers
import com.lorderio.client.util.Result
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookingViewModelTest {
    @Test
    fun aRefusedBookingClearsTheSlotAndReloadsTheSlots() {
        freshBackend()
        val repository = signedInRepository()
        val vm = BookingViewModel(repository)
        vm.loadDoctor(1)
        vm.uiState.await { it.doctor != null }
        // The first of the next days with a free slot.
        var state = (1L..7L).firstNotNullOf { days ->
            vm.onDateSelected(LocalDate.now().plusDays(days))
            vm.uiState.await { !it.isLoadingSlots }.takeIf { it.availableSlots.isNotEmpty() }
        }
        val slot = state.availableSlots.first()
        vm.onSlotSelected(slot)
        // Someone else takes the slot first.
        val taken = runBlocking { repository.bookAppointment(1, state.selectedDate.toString(), slot.time, null) }
        assertTrue(taken is Result.Success)
        vm.bookAppointment()
        // Waits for the error, the end of the booking and the end of the reload of slots.
        state = vm.uiState.await { it.errorMessage != null && !it.isBooking && !it.isLoadingSlots }
        assertEquals(null, state.selectedSlot)
        assertFalse(state.availableSlots.contains(slot))
        assertTrue(state.availableSlots.isNotEmpty())
    }

    @Test
    fun aLateAnswerForAnEarlierDateNeverReplacesTheChosenDatesSlots() {
        freshBackend()
        val earlier = LocalDate.now().plusDays(8)
        // Any request whose date query parameter equals the earlier date is answered late.
        val repository = signedInRepository(late = { it.queryParameter("date") == earlier.toString() })
        val chosen = (1L..7L).map { LocalDate.now().plusDays(it) }
            .first { day -> runBlocking { repository.getAvailability(1, day.toString()) }.let { it is Result.Success && it.data.isNotEmpty() } }
        val vm = BookingViewModel(repository)
        vm.loadDoctor(1)
        vm.uiState.await { it.doctor != null && !it.isLoadingSlots }
        vm.onDateSelected(earlier)
        // Choosing the second date right after the first leaves the first date's reply still
        // pending.
        vm.onDateSelected(chosen)
        vm.uiState.await { !it.isLoadingSlots }
        // Once the late reply has been processed, the slots must still belong only to the chosen
        // date.
        settleLateAnswers()
        val slots = vm.uiState.value.availableSlots
        assertTrue(slots.isNotEmpty() && slots.all { it.datetime.startsWith(chosen.toString()) })
    }
}
