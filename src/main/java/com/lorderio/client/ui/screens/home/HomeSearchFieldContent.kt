/*
 * Draws the home search box from shared UI state: the field shows uiState's searchQuery, each edit
 * goes to viewModel.onSearchQueryChange, and a clear button appears only while the query is
 * non-empty. Clearing sets the query to empty before calling viewModel.search, so the search runs
 * after the reset.
 */
package com.lorderio.client.ui.screens.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lorderio.client.R
import com.lorderio.client.ui.theme.localizedStringResource

internal class HomeSearchFieldContent(private val viewModel: HomeViewModel, private val uiState: State<HomeUiState>) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Reading uiState.value during composition subscribes this composable, so the field
        // recomposes whenever the query changes in state.
        val searchQuery = uiState.value.searchQuery

        // A white container in both focus states with transparent borders makes the outlined field
        // look borderless.
        val colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
        OutlinedTextField(
            value = searchQuery,
            onValueChange = viewModel::onSearchQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(localizedStringResource(R.string.home_search_placeholder)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = "Search") },
            trailingIcon = {
                if (uiState.value.searchQuery.isNotEmpty()) {
                    // This file calls search only from this button, after the query has been
                    // reset.
                    IconButton(
                        onClick = { viewModel.onSearchQueryChange(""); viewModel.search() }
                    ) {
                        Icon(Icons.Default.Clear, contentDescription = "Clear")
                    }
                }
            },
            singleLine = true,
            colors = colors
        )
    }
}
