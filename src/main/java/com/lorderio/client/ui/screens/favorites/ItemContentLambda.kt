/*
 * Renders one favorite row: takes the doctor at the given index, reads the language from the
 * shared screen state, and draws a card whose click navigates to that doctor's detail and whose
 * remove action calls the view model.
 */
package com.lorderio.client.ui.screens.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.lorderio.client.data.model.Doctor

// Content of one favorite doctor row in the lazy list
class ItemContentLambda(private val items: List<Doctor>, private val onNavigateToDoctorDetail: (Int) -> Unit, private val uiState: State<FavoritesUiState>, private val viewModel: FavoritesViewModel) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val doctor = items.get(index)
        val currentLanguage = uiState.value.currentLanguage
        // The detail callback is remembered per doctor and navigation callback
        val onCardClick = remember(onNavigateToDoctorDetail, doctor) {
            {
                onNavigateToDoctorDetail.invoke(doctor.id)
            }
        }
        // The last argument is true only while removingDoctorId matches this doctor's id, so a
        // removal in progress shows loading on just that card.
        FavoriteDoctorCard(doctor, currentLanguage, onCardClick, {
            viewModel.removeFavorite(doctor.id)
        }, uiState.value.removingDoctorId == doctor.id)
    }
}
