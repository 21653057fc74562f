package com.lorderio.client.ui.screens.doctors

import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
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
        assertEquals(15, state.doctors.size)
        assertTrue(state.hasMorePages)
        vm.loadMoreDoctors()
        state = vm.uiState.await { !it.isLoadingMore }
        assertEquals(22, state.doctors.size)
        assertFalse(state.hasMorePages)

        vm.setInitialFilters(1, "16")
        state = vm.uiState.await { !it.isLoading }
        assertEquals(listOf("Nassim Cherif"), state.doctors.map { it.name })
        vm.onWilayaSelected(null)
        vm.uiState.await { !it.isLoading }
        vm.onSearchQueryChange("Benali")
        vm.search()
        state = vm.uiState.await { !it.isLoading }
        assertEquals(listOf("Amine Benali"), state.doctors.map { it.name })
    }
}
