/*
 * Draws the top bar's count badge from the shared favorites state: nothing when the list is empty,
 * otherwise a rounded, lightly tinted surface holding the number of favorites.
 */
package com.lorderio.client.ui.screens.favorites

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorderio.client.ui.theme.AppColors

// Top bar actions: a badge with the number of favorites, shown only when the list isn't empty
class TopBarActionsLambda(private val uiState: State<FavoritesUiState>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Reading uiState.value here makes the badge recompose when the state changes, so an empty
        // list leaves the actions slot blank.
        if (!uiState.value.favorites.isEmpty()) {
            Surface(shape = RoundedCornerShape(12.dp), color = AppColors.primaryLight.copy(alpha = 0.2f)) {
                // The count is the list size as text; for example, three favorites show 3.
                Text(
                    uiState.value.favorites.size.toString(),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = AppColors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
