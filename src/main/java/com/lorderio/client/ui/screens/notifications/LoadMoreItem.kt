/*
 * Renders the footer row of a lazy notification list: a centered spinner while more notifications
 * are loading, otherwise a white button that asks the view model to load more.
 */
package com.lorderio.client.ui.screens.notifications

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorderio.client.ui.theme.AppColors

/**
 * Holds the State object rather than its value, so each recomposition reads the current loading
 * flag.
 */
internal class LoadMoreItem(
    private val uiState: State<NotificationsUiState>,
    private val viewModel: NotificationsViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Reading uiState.value here subscribes this composable, so it switches between
            // spinner and button whenever isLoadingMore changes.
            if (uiState.value.isLoadingMore) {
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = AppColors.primary,
                )
            } else {
                // The label comes from loadMoreButtonContent; tapping calls loadMore, and the
                // spinner replaces the button whenever isLoadingMore is true.
                Button(
                    onClick = { viewModel.loadMore() },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 2.dp),
                    shape = RoundedCornerShape(12.dp),
                    content = loadMoreButtonContent,
                )
            }
        }
    }
}
