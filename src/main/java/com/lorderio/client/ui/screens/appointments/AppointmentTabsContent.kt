/*
 * Draws a full-width row of two tab buttons, upcoming and past, inside a column. Each button
 * compares the selected tab index in the shared UI state with its own fixed index. Reading the
 * state's value here makes the row recompose when the selection changes. When tapped, a button
 * reports its index to the view model, so indices 0 and 1 must match the ones the view model and
 * state use.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.History
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.localizedStringResource

@Composable
internal fun ColumnScope.AppointmentTabsContent(
    uiState: State<AppointmentsUiState>,
    viewModel: AppointmentsViewModel
) {
    // Weight 1f on both buttons splits the width left after the 6dp padding and the 6dp gap evenly
    // between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        BeautifulTabButton(
            text = localizedStringResource(R.string.upcoming),
            icon = Icons.Rounded.Event,
            isSelected = uiState.value.selectedTab == 0,
            onClick = { viewModel.onTabSelected(0) },
            modifier = Modifier.weight(1f)
        )

        // A selectedTab other than 0 or 1 leaves both buttons unselected.
        BeautifulTabButton(
            text = localizedStringResource(R.string.past),
            icon = Icons.Rounded.History,
            isSelected = uiState.value.selectedTab == 1,
            onClick = { viewModel.onTabSelected(1) },
            modifier = Modifier.weight(1f)
        )
    }
}
