package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorderio.client.data.model.Doctor
import kotlin.jvm.internal.Lambda

/**
 * A content lambda implementation for LazyColumn items representing a Doctor.
 */
class DoctorItemContent(
    private val items: List<Doctor>,
    private val onNavigateToDoctorDetail: (Doctor) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit, Lambda<Unit>(4) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items.
        val doctor = items[index]
        DoctorListItem(
            doctor = doctor,
            onClick = remember(onNavigateToDoctorDetail, doctor) {
                // Rebuilt only when the callback or doctor changes, so recomposition passes the
                // same onClick instance.
                DoctorDetailAction(onNavigateToDoctorDetail, doctor)
            }
        )
    }
}
