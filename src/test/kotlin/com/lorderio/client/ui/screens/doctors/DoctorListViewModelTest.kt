/*
 * Tests DoctorListViewModel's paging and filters, and how it handles out-of-order replies. The
 * first test walks the pages and the specialty, wilaya and search filters. The second test delays
 * page-2 and specialty-2 requests, then checks that their replies never land in the list built for
 * newer filters.
 */
package com.lorderio.client.ui.screens.doctors

import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import com.lorderio.client.ui.screens.settleLateAnswers
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DoctorListViewModelTest {
    @Test
    fun pagesUntilAShortPageThenFiltersBySpecialtyWilayaAndSearch() {
        freshBackend()
        val vm = DoctorListViewModel(signedInRepository())
        vm.setInitialFilters(null, null)
        var state = vm.uiState.await { !it.isLoading }
        // The first page holds 15 doctors and more are expected. The second adds 7, for 22 in all.
        // Because 7 is fewer than 15, paging stops.
        assertEquals(15, state.doctors.size)
        assertTrue(state.hasMorePages)
        vm.loadMoreDoctors()
        state = vm.uiState.await { !it.isLoadingMore }
        assertEquals(22, state.doctors.size)
        assertFalse(state.hasMorePages)

        // Specialty 1 with wilaya 16 narrows the list to a single doctor.
        vm.setInitialFilters(1, "16")
        state = vm.uiState.await { !it.isLoading }
        assertEquals(listOf("Nassim Cherif"), state.doctors.map { it.name })
        // The wilaya is cleared before searching, so only the name query narrows the list.
        vm.onWilayaSelected(null)
        vm.uiState.await { !it.isLoading }
        vm.onSearchQueryChange("Benali")
        vm.search()
        state = vm.uiState.await { !it.isLoading }
        assertEquals(listOf("Amine Benali"), state.doctors.map { it.name })
    }

    @Test
    fun aLateAnswerForEarlierFiltersNeverLandsInTheList() {
        freshBackend()
        // Requests for page 2 or specialty 2 are answered late.
        val vm = DoctorListViewModel(signedInRepository(late = { it.queryParameter("page") == "2" || it.queryParameter("specialty") == "2" }))
        vm.setInitialFilters(null, null)
        vm.uiState.await { !it.isLoading }
        // The next page of the unfiltered list is still on its way when a specialty is chosen.
        vm.loadMoreDoctors()
        // The specialty is chosen while the page-2 request is still pending.
        vm.onSpecialtySelected(1)
        vm.uiState.await { !it.isLoading }
        settleLateAnswers()
        var state = vm.uiState.value
        assertTrue(state.doctors.isNotEmpty() && state.doctors.all { it.specialty?.id == 1 })
        // The stale page 2 must not advance the page count or leave the loading-more flag set.
        assertEquals(1, state.currentPage)
        assertFalse(state.isLoadingMore)
        // Specialty 2 answers after specialty 3, chosen just after it.
        vm.onSpecialtySelected(2)
        // Specialty 3 is chosen while the specialty-2 reply is still pending, so only doctors of
        // specialty 3 may remain.
        vm.onSpecialtySelected(3)
        vm.uiState.await { !it.isLoading }
        settleLateAnswers()
        state = vm.uiState.value
        assertTrue(state.doctors.isNotEmpty() && state.doctors.all { it.specialty?.id == 3 })
    }
}
