/*
 * Displays one specialty's name in the given language as plain text, used as a single dropdown
 * entry's label.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Specialty

internal class SpecialtyMenuItemLabel(
    private val spec: Specialty,
    private val language: Language
) {
    @Composable
    operator fun invoke() { Text(spec.displayName(language)); }
}
