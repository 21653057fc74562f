/*
 * Labels the wilaya field with the selected wilaya's name in the given language, or with the
 * localized generic wilaya label when no code is selected.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lorderio.client.R
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Wilaya
import com.lorderio.client.ui.theme.localizedStringResource

internal class WilayaFieldLabel(
    private val uiState: State<DoctorListUiState>,
    private val language: Language
) {
    @Composable
    operator fun invoke() {
        val state: DoctorListUiState = uiState.value
        // If the selected code matches no loaded wilaya, the raw code is shown instead of the
        // generic label, so the field never looks empty while a code is set.
        val wilayaName: String? = state.selectedWilaya?.let { code: String ->
            state.wilayas.find { wilaya: Wilaya -> wilaya.code == code }?.localizedName(language) ?: code
        }
        Text(wilayaName ?: localizedStringResource(R.string.wilaya))
    }
}
