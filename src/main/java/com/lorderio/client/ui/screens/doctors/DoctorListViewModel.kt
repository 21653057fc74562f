package com.lorderio.client.ui.screens.doctors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
 * ViewModel pour l'écran de liste des médecins.
 * Gère la recherche, le filtrage par spécialité/wilaya et la pagination.
 */
@HiltViewModel
class DoctorListViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DoctorListUiState())
    val uiState: StateFlow<DoctorListUiState> = _uiState.asStateFlow()

    init {
        loadFilters()
    }

    /**
     * Définit les filtres initiaux puis recharge les médecins.
     */
    fun setInitialFilters(specialty: Int?, wilaya: String?) {
        // Both filters are set in one update before the single reload.
        _uiState.update { it.copy(selectedSpecialty = specialty, selectedWilaya = wilaya) }
        loadDoctors()
    }

    /**
     * Charge les spécialités et wilayas pour les filtres.
     */
    private fun loadFilters() {
        viewModelScope.launch {
            // Wilayas are requested only after specialties return. On failure, a list keeps its
            // previous value.
            when (val result = repository.getSpecialties()) {
                is Result.Success -> {
                    _uiState.update { it.copy(specialties = result.data) }
                }
                is Result.Error, is Result.Loading -> { /* ignore */ }
            }
            when (val result = repository.getWilayas()) {
                is Result.Success -> {
                    _uiState.update { it.copy(wilayas = result.data) }
                }
                is Result.Error, is Result.Loading -> { /* ignore */ }
            }
        }
    }

    /**
     * Charge la première page de médecins avec les filtres courants.
     */
    private var loadJob: Job? = null
    private var loadMoreJob: Job? = null

    fun loadDoctors() {
        // Requests made with the earlier filters, first page or next, are cancelled, so their late
        // replies can't land in the new list.
        loadJob?.cancel()
        loadMoreJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, isLoadingMore = false, currentPage = 1, errorMessage = null) }

            // Read after the update above, so a filter set just before this call is already
            // included.
            val state = _uiState.value
            val result = repository.getDoctors(
                page = 1,
                specialtyId = state.selectedSpecialty,
                wilaya = state.selectedWilaya,
                query = state.searchQuery.ifBlank { null }
            )

            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            doctors = result.data,
                            isLoading = false,
                            hasMorePages = result.data.size >= 15
                        )
                    }
                }
                is Result.Error -> {
                    _uiState.update { it.copy(isLoading = false, errorMessage = result.message) }
                }
                is Result.Loading -> { /* ignore */ }
            }
        }
    }

    /**
     * Charge la page suivante de médecins.
     */
    fun loadMoreDoctors() {
        val state = _uiState.value
        // A call made while a page is loading, or after a short page, does nothing. The snapshot
        // taken here also fixes the page number and filters for this request.
        if (state.isLoadingMore || !state.hasMorePages) return

        loadMoreJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }

            val nextPage = state.currentPage + 1
            val result = repository.getDoctors(
                page = nextPage,
                specialtyId = state.selectedSpecialty,
                wilaya = state.selectedWilaya,
                query = state.searchQuery.ifBlank { null }
            )

            when (result) {
                is Result.Success -> {
                    _uiState.update {
                        it.copy(
                            doctors = it.doctors + result.data,
                            isLoadingMore = false,
                            currentPage = nextPage,
                            hasMorePages = result.data.size >= 15
                        )
                    }
                }
                is Result.Error -> {
                    // currentPage stays the same, so the next call asks for the same page again.
                    // The error is not shown to the user.
                    _uiState.update { it.copy(isLoadingMore = false) }
                }
                is Result.Loading -> { /* ignore */ }
            }
        }
    }

    // region ── Filtres et recherche ─────────────────────────────────

    /**
     * Met à jour la requête de recherche.
     */
    fun onSearchQueryChange(query: String) {
        // This does not reload the list; the new query is only used once search() or a filter
        // change runs.
        _uiState.update { it.copy(searchQuery = query) }
    }

    /**
     * Applique un filtre par spécialité.
     */
    fun onSpecialtySelected(specialtyId: Int?) {
        _uiState.update { it.copy(selectedSpecialty = specialtyId) }
        loadDoctors()
    }

    /**
     * Applique un filtre par wilaya.
     */
    fun onWilayaSelected(wilaya: String?) {
        _uiState.update { it.copy(selectedWilaya = wilaya) }
        loadDoctors()
    }

    /**
     * Lance la recherche avec la requête courante.
     */
    fun search() {
        loadDoctors()
    }

    /**
     * Efface l'erreur affichée.
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    // endregion
}
