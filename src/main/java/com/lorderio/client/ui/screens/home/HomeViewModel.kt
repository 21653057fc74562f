/*
 * Keeps the home screen's state in one StateFlow filled from ClientRepository. Construction starts
 * two independent loads: specialties and page 1 of doctors. Every filter change goes through
 * loadDoctors, which cancels both jobs and restarts at page 1, while loadMoreDoctors appends later
 * pages only when the state allows. The two Job fields are how a newer load stops an older one.
 */
package com.lorderio.client.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.model.Specialty
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Home: the specialty chips and the first pages of doctors, filtered by the search query and the
 * selected specialty.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()
    // Declared before init, which starts the first load.
    private var loadJob: Job? = null
    /**
     * Kept so loadDoctors can cancel a next-page request made under the old filters.
     */
    private var loadMoreJob: Job? = null

    init {
        loadSpecialties()
        loadDoctors()
    }

    private fun loadSpecialties() {
        viewModelScope.launch {
            // On failure the chips stay empty; the doctors still load.
            val result = repository.getSpecialties()
            if (result is Result.Success) _uiState.update { it.copy(specialties = result.data) }
        }
    }

    /**
     * Page 1 with the current filters; a full page (15) means there may be more. Requests made with
     * the earlier filters are cancelled, so their late replies can't land in the new list.
     */
    fun loadDoctors() {
        loadJob?.cancel()
        loadMoreJob?.cancel()
        loadJob = viewModelScope.launch {
            // Reset first: clears the old error and footer spinner, and puts currentPage back to 1
            // so the next load-more asks for page 2.
            _uiState.update { it.copy(isLoading = true, isLoadingMore = false, currentPage = 1, errorMessage = null) }
            // Read after that update, so the request uses the latest query and specialty; a blank
            // query is sent as null.
            val state = _uiState.value
            when (val result = repository.getDoctors(
                page = 1,
                specialtyId = state.selectedSpecialty?.id,
                query = state.searchQuery.ifBlank { null }
            )) {
                is Result.Success -> _uiState.update {
                    // Replaces the list. 15 rows set hasMorePages, 14 clear it; a final page of
                    // exactly 15 still allows one more request.
                    it.copy(doctors = result.data, isLoading = false, hasMorePages = result.data.size >= 15)
                }
                is Result.Error -> _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                is Result.Loading -> {}
            }
        }
    }

    /** Does nothing while a page loads or after a short page; a failed page is asked again next time. */
    fun loadMoreDoctors() {
        val state = _uiState.value
        // Example: after page 1 with 15 rows, nothing is loading and hasMorePages is true, so page
        // 2 is requested; any load in progress or a short last page returns here.
        if (state.isLoading || state.isLoadingMore || !state.hasMorePages) return
        loadMoreJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            val nextPage = state.currentPage + 1
            when (val result = repository.getDoctors(
                page = nextPage,
                specialtyId = state.selectedSpecialty?.id,
                query = state.searchQuery.ifBlank { null }
            )) {
                is Result.Success -> _uiState.update {
                    // Appends to the list as it stands; currentPage moves only on success.
                    it.copy(
                        doctors = it.doctors + result.data,
                        isLoadingMore = false,
                        currentPage = nextPage,
                        hasMorePages = result.data.size >= 15
                    )
                }
                is Result.Error -> _uiState.update { it.copy(isLoadingMore = false) }
                is Result.Loading -> {}
            }
        }
    }

    /** Only stores the query; search() applies it. */
    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    fun search() = loadDoctors()

    /** Selecting a chip filters by it; selecting the selected chip again clears the filter. */
    fun onSpecialtySelected(specialty: Specialty) {
        _uiState.update {
            // Compared by id, so a different Specialty object with the selected id still clears
            // the filter.
            it.copy(selectedSpecialty = if (it.selectedSpecialty?.id == specialty.id) null else specialty)
        }
        loadDoctors()
    }
}
