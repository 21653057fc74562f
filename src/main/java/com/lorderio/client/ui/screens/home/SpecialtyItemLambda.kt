/*
 * Renders the specialty at a list index as a filter chip labeled in the given language, with a
 * select action bound to the view model.
 */
package com.lorderio.client.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Specialty

internal class SpecialtyItemLambda(
    private val items: List<Any>,
    private val language: Language,
    private val uiState: State<*>,
    private val viewModel: HomeViewModel,
) {
    @Composable
    operator fun invoke(index: Int) {
        val specialty = items[index] as Specialty
        BeautifulFilterChip(
            specialty.displayName(language),
            getSpecialtyIcon(specialty.id),
            homeScreenUiState(uiState).selectedSpecialty?.id == specialty.id,
            SpecialtySelectAction(viewModel, specialty),
        )
    }
}
