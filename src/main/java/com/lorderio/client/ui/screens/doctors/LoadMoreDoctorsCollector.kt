package com.lorderio.client.ui.screens.doctors

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

// Asks for the next page once the reported index is within three items of the end of the list.
internal class LoadMoreDoctorsCollector(
    private val viewModel: DoctorListViewModel,
    private val uiState: State<DoctorListUiState>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val state = uiState.value
        val lastVisibleIndex = value
        // Null means no index was reported. With 20 doctors, indexes 17 and up request more. With
        // fewer than four, any index does.
        if (lastVisibleIndex != null && lastVisibleIndex >= state.doctors.size - 3) {
            viewModel.loadMoreDoctors()
        }
    }
}
