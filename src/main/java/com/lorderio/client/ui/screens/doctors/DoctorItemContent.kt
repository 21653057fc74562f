/*
 * Renders one doctor row of a lazy list, looked up by index, with a click handler that opens that
 * doctor's detail.
 */
package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorderio.client.data.model.Doctor

/**
 * A content lambda implementation for LazyColumn items representing a Doctor.
 */
class DoctorItemContent(
    private val items: List<Doctor>,
    private val onNavigateToDoctorDetail: (Doctor) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val doctor = items[index]
        DoctorListItem(
            doctor = doctor,
            onClick = remember(onNavigateToDoctorDetail, doctor) {
                // Rebuilt only when the callback or doctor changes, so recompositions reuse the
                // same handler.
                DoctorDetailClick(onNavigateToDoctorDetail, doctor)
            }
        )
    }
}
