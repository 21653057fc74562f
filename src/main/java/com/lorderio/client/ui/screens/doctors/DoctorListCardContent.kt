/*
 * Builds the filter panel of the doctor list: a search field, two filter chips that each open a
 * dropdown, and a full-width search button. Every value shown is read from uiState on each
 * composition. User input goes to the view model through the callback objects and menu content
 * helpers. Each dropdown's open flag is a remembered local MutableState, not view-model state: its
 * chip sets it true, dismissal sets it false, and the menu content receives the same flag.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.AppColors

// Top filter controls (Material 3 content)
internal class DoctorListCardContent(
    private val viewModel: DoctorListViewModel,
    private val uiState: State<DoctorListUiState>,
    private val language: Language,
) {
    /**
     * Feeds the specialty DropdownMenu's expanded parameter, so the menu is shown exactly while
     * this flag is true.
     */
    private fun isSpecialtyExpanded(state: MutableState<Boolean>): Boolean = state.value

    /**
     * Within this class, the specialty flag is set true only by a chip click and false only by a
     * dismiss request; the menu content also gets the flag and may change it.
     */
    private fun setSpecialtyExpanded(state: MutableState<Boolean>, expanded: Boolean) {
        state.value = expanded
    }

    /**
     * Same role as the specialty setter, for the wilaya flag: true on chip click, false on
     * dismiss.
     */
    private fun setWilayaExpanded(state: MutableState<Boolean>, expanded: Boolean) {
        state.value = expanded
    }

    private fun isWilayaExpanded(state: MutableState<Boolean>): Boolean = state.value

    @Composable
    fun ColumnScope.Content() {
        // Children stack top to bottom inside 12dp padding: search field, 12dp gap, chip row, 12dp
        // gap, search button.
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Search field
            val searchQuery = uiState.value.searchQuery
            // The field is controlled: its text comes only from uiState's searchQuery, so typed
            // characters appear only after onValueChange leads to a new state value. The trailing
            // clear button is rebuilt from uiState and viewModel on each composition.
            OutlinedTextField(
                value = searchQuery,
                onValueChange = SearchQueryChangeReference(viewModel),
                modifier = Modifier.fillMaxWidth(),
                placeholder = ComposableSingletonsDoctorListScreenKt.searchPlaceholder,
                leadingIcon = ComposableSingletonsDoctorListScreenKt.searchIcon,
                trailingIcon = { ClearSearchButtonContent(uiState, viewModel)() },
                singleLine = true,
                shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Filter chips row
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Specialty dropdown
                val specialtyExpanded = remember { mutableStateOf(false) }
                // Dropdown for specialty selection
                Box(contentAlignment = Alignment.TopStart) {
                    // The chip shows as selected whenever a specialty is chosen, that is, when
                    // selectedSpecialty is non-null, whether or not the menu is open. The open
                    // flag is remembered without keys, so it survives recomposition but goes back
                    // to false if this Row leaves and re-enters composition.
                    FilterChip(
                        selected = uiState.value.selectedSpecialty != null,
                        onClick = { setSpecialtyExpanded(specialtyExpanded, true) },
                        label = { SpecialtyFieldLabel(language, uiState)() },
                        trailingIcon = ComposableSingletonsDoctorListScreenKt.specialtyDropdownIcon
                    )
                    // Handle dropdown menu for specialty selection
                    DropdownMenu(
                        expanded = isSpecialtyExpanded(specialtyExpanded),
                        onDismissRequest = { setSpecialtyExpanded(specialtyExpanded, false) }
                    ) {
                        // The menu content receives the same expanded flag along with the view
                        // model, state and language, so it can act on a selection and change the
                        // flag itself.
                        SpecialtyMenuContent(viewModel, specialtyExpanded, uiState, language)()
                    }
                }

                // Wilaya dropdown
                val wilayaExpanded = remember { mutableStateOf(false) }
                // Dropdown for wilaya selection
                Box(contentAlignment = Alignment.TopStart) {
                    // Mirrors the specialty chip: selected while selectedWilaya is non-null. Its
                    // open flag is independent, so both menus can be toggled separately.
                    FilterChip(
                        selected = uiState.value.selectedWilaya != null,
                        onClick = { setWilayaExpanded(wilayaExpanded, true) },
                        label = { WilayaFieldLabel(uiState, language)() },
                        trailingIcon = ComposableSingletonsDoctorListScreenKt.wilayaDropdownIcon
                    )
                    // Handle dropdown menu for wilaya selection
                    DropdownMenu(
                        expanded = isWilayaExpanded(wilayaExpanded),
                        onDismissRequest = { setWilayaExpanded(wilayaExpanded, false) }
                    ) {
                        // Like the specialty menu, the wilaya menu content shares the
                        // wilayaExpanded flag with the chip and the dismiss handler.
                        WilayaMenuContent(viewModel, wilayaExpanded, uiState, language)()
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Search button
            Button(
                onClick = SearchFunctionReference(viewModel),
                modifier = Modifier.fillMaxWidth(),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary
                ),
                // search takes no arguments, so it must work from state the view model already
                // holds.
                content = ComposableSingletonsDoctorListScreenKt.searchButtonText
            )
        }
    }
}
