/*
 * Renders the doctor at a given list index as a card whose click passes that doctor to the
 * navigation callback.
 */
package com.lorderio.client.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.ui.screens.doctors.DoctorDetailClick

internal class DoctorItemLambda(
    private val items: List<Any>,
    private val onNavigateToDoctorDetail: (Doctor) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        // The cast throws ClassCastException if the item at index is not a Doctor.
        val doctor = items[index] as Doctor
        // Remembered click action, recreated only when the callback or the doctor changes.
        val onClick = remember(onNavigateToDoctorDetail, doctor) { DoctorDetailClick(onNavigateToDoctorDetail, doctor) }
        BeautifulDoctorCard(doctor, onClick)
    }
}
