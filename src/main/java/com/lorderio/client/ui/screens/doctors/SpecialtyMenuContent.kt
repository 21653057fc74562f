/*
 * Fills the specialty dropdown with an all-specialties entry first, then one entry per loaded
 * specialty in list order. Every click reports a choice to the view model, then closes the menu by
 * setting specialtyExpanded to false.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Specialty

internal class SpecialtyMenuContent(
    private val viewModel: DoctorListViewModel,
    private val specialtyExpanded: MutableState<Boolean>,
    private val uiState: State<DoctorListUiState>,
    private val language: Language
) {
    @Composable
    operator fun invoke() {
        // Passes null as the selected id for the all-specialties entry.
        DropdownMenuItem(text = ComposableSingletonsDoctorListScreenKt.allSpecialtiesText, onClick = {
            viewModel.onSpecialtySelected(null); specialtyExpanded.value = false;
        })
        val specialties: List<Specialty> = uiState.value.specialties
        for (spec in specialties) {
            // Each entry captures its own spec, so a click reports that entry's id and its label
            // shows that specialty's localized name.
            DropdownMenuItem(text = { SpecialtyMenuItemLabel(spec, language)() }, onClick = {
                viewModel.onSpecialtySelected(spec.id); specialtyExpanded.value = false;
            })
        }
    }
}
