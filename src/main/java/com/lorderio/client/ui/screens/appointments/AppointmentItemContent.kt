/*
 * Renders one row of a lazy appointment list. It looks up the appointment by index, builds its
 * cancel and detail click handlers, and hands all three to the card.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorderio.client.data.model.Appointment

@Composable
fun LazyItemScope.AppointmentItemContent(
    items: List<Appointment>,
    index: Int,
    onNavigateToAppointmentDetail: (Int) -> Unit,
    showCancelDialog: MutableState<Int?>
) {
    // The index must lie within items, or this throws.
    val appointment = items[index]
    // Both callbacks are cached and only rebuilt when their inputs change
    val onCancelClick = remember(appointment) {
        AppointmentCancelAction(appointment, showCancelDialog)
    }
    val onClick = remember(onNavigateToAppointmentDetail, appointment) {
        AppointmentDetailAction(onNavigateToAppointmentDetail, appointment)
    }
    BeautifulAppointmentCard(
        appointment,
        onCancelClick,
        onClick
    )
}
