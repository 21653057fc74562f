/*
 * Fills the wilaya dropdown with an all-wilayas entry first, then one entry per loaded wilaya in
 * list order. Every click reports a code, or null, to the view model, then closes the menu through
 * wilayaExpanded.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Wilaya

internal class WilayaMenuContent(
    private val viewModel: DoctorListViewModel,
    private val wilayaExpanded: MutableState<Boolean>,
    private val uiState: State<DoctorListUiState>,
    private val language: Language
) {
    @Composable
    operator fun invoke() {
        // The all-wilayas entry passes null as the selected code.
        DropdownMenuItem(text = ComposableSingletonsDoctorListScreenKt.allWilayasText, onClick = {
            viewModel.onWilayaSelected(null); wilayaExpanded.value = false;
        })
        val wilayas: List<Wilaya> = uiState.value.wilayas
        for (wilaya in wilayas) {
            // Each entry captures its own wilaya, so a click reports that wilaya's code.
            DropdownMenuItem(text = { WilayaMenuItemLabel(wilaya, language)() }, onClick = {
                viewModel.onWilayaSelected(wilaya.code); wilayaExpanded.value = false;
            })
        }
    }
}
