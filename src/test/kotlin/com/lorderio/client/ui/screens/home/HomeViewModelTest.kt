/*
 * Checks that answers for a doctor list the user has already left never reach the state. The
 * repository is built with a rule that marks requests asking for page 2 or specialty 2 as late. So
 * the test can start such a request, replace it with a newer one, and release the held answer only
 * afterwards through settleLateAnswers. Each stage then asserts that every listed doctor belongs
 * to the chip tapped last.
 */
package com.lorderio.client.ui.screens.home

import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import com.lorderio.client.ui.screens.settleLateAnswers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun aLateAnswerForEarlierChipsNeverLandsInTheList() {
        freshBackend()
        val vm = HomeViewModel(signedInRepository(late = { it.queryParameter("page") == "2" || it.queryParameter("specialty") == "2" }))
        // It waits for more than one page and at least three chips, since page 2 and the chips
        // with ids 1, 2 and 3 are used below.
        val specialties = vm.uiState.await { !it.isLoading && it.hasMorePages && it.specialties.size >= 3 }.specialties
        // The next unfiltered page is still on its way when a chip is tapped.
        vm.loadMoreDoctors()
        vm.onSpecialtySelected(specialties.first { it.id == 1 })
        vm.uiState.await { !it.isLoading }
        // Held-back answers are released only after the view model looks finished, so they can
        // only land late.
        settleLateAnswers()
        var state = vm.uiState.value
        assertTrue(state.doctors.isNotEmpty() && state.doctors.all { it.specialty?.id == 1 })
        // The page counter must restart at 1 for the new chip, so the unfiltered page 2 that
        // answers late must not move it on.
        assertEquals(1, state.currentPage)
        // Chip 2 answers after chip 3, tapped just after it.
        vm.onSpecialtySelected(specialties.first { it.id == 2 })
        vm.onSpecialtySelected(specialties.first { it.id == 3 })
        vm.uiState.await { !it.isLoading }
        settleLateAnswers()
        state = vm.uiState.value
        // Chip 2's answer arrives after chip 3's, yet only specialty 3 may remain.
        assertTrue(state.doctors.isNotEmpty() && state.doctors.all { it.specialty?.id == 3 })
    }
}
