/*
 * Labels the specialty field with the selected specialty's name in the given language, or with the
 * localized generic specialty label otherwise.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorderio.client.R
import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.localizedStringResource

internal class SpecialtyFieldLabel(
    private val language: Language,
    private val uiState: State<DoctorListUiState>
) {
    @Composable
    operator fun invoke() {
        val state: DoctorListUiState = uiState.value
        // The result is null when no loaded specialty's id equals selectedSpecialty, so no
        // selection and an unmatched id both show the fallback.
        val specName: String? = state.specialties.find { it.id == state.selectedSpecialty }?.displayName(language)
        Text(specName ?: localizedStringResource(R.string.specialty))
    }
}
