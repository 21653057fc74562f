package com.lorderio.client.ui.screens.home

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class HomeScreenLoadMoreCollector(private val viewModel: HomeViewModel, private val uiState: State<HomeUiState>) : FlowCollector<Int?> {

    // Requests the next page once the emitted index comes within three items of the end of the list.
    override suspend fun emit(value: Int?) {
        // With 20 doctors, indices 17 and up trigger a load. Every such emission calls
        // loadMoreDoctors, and an empty list loads on any non-null index.
        if (value != null && value >= uiState.value.doctors.size - 3) {
            viewModel.loadMoreDoctors()
        }
    }
}
