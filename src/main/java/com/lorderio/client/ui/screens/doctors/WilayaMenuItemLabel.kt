/*
 * Shows one wilaya as its code, a spaced hyphen, then its localized name, so code A with name B
 * reads "A - B".
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Wilaya

internal class WilayaMenuItemLabel(
    private val wilaya: Wilaya,
    private val language: Language
) {
    @Composable
    operator fun invoke() {
        Text(wilaya.code + " - " + wilaya.localizedName(language));
    }
}
