/*
 * Shows a clear-search icon button, but only while the current search query has at least one
 * character.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ClearSearchButtonContent(
    private val uiState: State<DoctorListUiState>,
    private val viewModel: DoctorListViewModel
) {
    @Composable
    operator fun invoke() {
        val state: DoctorListUiState = uiState.value
        // Clicking sends an empty query to the view model rather than changing uiState directly.
        if (state.searchQuery.length > 0) { IconButton(onClick = { viewModel.onSearchQueryChange("") }, content = ComposableSingletonsDoctorListScreenKt.clearSearchIcon); }
    }
}
