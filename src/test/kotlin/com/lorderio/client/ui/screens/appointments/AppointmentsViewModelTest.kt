/*
 * Checks that cancelling an appointment through AppointmentsViewModel updates that appointment's
 * status in the state.
 */
package com.lorderio.client.ui.screens.appointments

import com.lorderio.client.data.model.AppointmentStatus
import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppointmentsViewModelTest {
    @Test
    fun cancellingAnAppointmentUpdatesItsStatus() {
        freshBackend()
        val vm = AppointmentsViewModel(signedInRepository())
        vm.loadAppointments() // as the screen does on each visit
        // The cancel call is made only after the list has loaded, so appointment 3 is in the
        // state.
        vm.uiState.await { !it.isLoading && it.appointments.isNotEmpty() }
        vm.cancelAppointment(3)
        val state = vm.uiState.await { it.cancelSuccess }
        // The status comes from the view model's state, not from a separate repository read.
        assertEquals(AppointmentStatus.CANCELLED_BY_PATIENT, state.appointments.first { it.id == 3 }.status)
    }
}
