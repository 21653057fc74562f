/*
 * Renders the patient's appointments from AppointmentsViewModel. On each visit the screen reloads,
 * splits the loaded list into upcoming and past by start time, and shows a spinner, an empty
 * message or a lazy list for the selected tab. The id of the appointment a row wants cancelled is
 * held in local dialog state, and confirming calls cancelAppointment, whose reply or error comes
 * back through uiState. Errors from loading and from cancelling share one dialog, which is
 * dismissed through a remembered action. BeautifulAppointmentCard takes its label from
 * statusLabelRes and shows its cancel button only when isCancellable holds.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.data.model.Appointment
import com.lorderio.client.data.model.AppointmentStatus
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource
import java.util.Date

// Every composable lambda in this file that captures nothing comes from
// `ComposableSingletons$AppointmentsScreenKt`; a new one would make the Compose compiler generate a
// second class of that name.

@Composable
fun AppointmentsScreen(
    onNavigateToAppointmentDetail: (Int) -> Unit,
    viewModel: AppointmentsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on every uiState change, so the partition below is
    // redone each time.
    val uiState = viewModel.uiState.collectAsState()
    // The tab's view model outlives a visit (its state is restored), so each visit reloads the list.
    LaunchedEffect(viewModel) { viewModel.loadAppointments() }
    // The id of the appointment waiting for the cancel confirmation, null when none is.
    val showCancelDialog = remember { mutableStateOf<Int?>(null) }
    // Upcoming and past are split by the appointment's start against now.
    val now = Date()
    // partition keeps the original order in both lists. An appointment starting exactly at now
    // counts as upcoming, and one starting a millisecond earlier counts as past. Now is only
    // re-read on recomposition, so if a start time passes while nothing changes, that row stays
    // under upcoming.
    val (upcoming, past) = uiState.value.appointments.partition { !it.startDate.before(now) }
    // Tab 0 shows upcoming; any other value of selectedTab falls through to past.
    val items = if (uiState.value.selectedTab == 0) upcoming else past

    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        // The 20dp start padding matches SectionHeader's horizontal padding, so the titles line
        // up.
        Column(Modifier.padding(start = 20.dp, end = 20.dp, top = 24.dp, bottom = 12.dp)) {
            Text(localizedStringResource(R.string.appointments_title), color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
            Text(localizedStringResource(R.string.appointments_subtitle), color = AppColors.textSecondary, fontSize = 14.sp)
        }
        // The tab selector sits in a card inset by 16dp, the same horizontal inset the appointment
        // cards use.
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // AppointmentTabsContent is given the state holder itself and the view model, not
            // copied values.
            AppointmentTabsContent(uiState, viewModel)
        }
        when {
            // The spinner replaces the content only while nothing has loaded yet. A reload over an
            // existing list keeps showing the old rows instead of flashing the spinner.
            uiState.value.isLoading && uiState.value.appointments.isEmpty() ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
            // This is checked against the selected tab's list. So loaded data with nothing on this
            // tab, for example three past and zero upcoming on tab 0, still shows the empty
            // message.
            items.isEmpty() -> Column(
                modifier = Modifier.fillMaxSize().padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Text(localizedStringResource(R.string.no_appointments), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                // The second line says which tab is empty, chosen by the same selectedTab test as
                // the list.
                Text(
                    localizedStringResource(
                        if (uiState.value.selectedTab == 0) R.string.no_upcoming_appointments_message
                        else R.string.no_past_appointments_message
                    ),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center
                )
            }
            else -> LazyColumn(contentPadding = PaddingValues(vertical = 12.dp)) {
                // The header row is added only on the upcoming tab. On that tab the first
                // appointment sits at list position 1, while the index inside items still starts
                // at 0.
                if (uiState.value.selectedTab == 0) {
                    item(content = `ComposableSingletons$AppointmentsScreenKt`.activeAppointmentsHeader)
                }
                // Rows are keyed and typed per appointment through helpers built from it.id, so
                // Compose keeps each row's state with its appointment when the list changes. Each
                // row gets the same dialog state holder that drives the confirmation dialog below.
                items(
                    count = items.size,
                    key = AppointmentItemKey({ it.id }, items),
                    contentType = AppointmentItemContentType(AppointmentDefaultContentType, items)
                ) { index ->
                    AppointmentItemContent(items, index, onNavigateToAppointmentDetail, showCancelDialog)
                }
            }
        }
    }

    // Cancel confirmation
    showCancelDialog.value?.let { id ->
        AlertDialog(
            onDismissRequest = { showCancelDialog.value = null },
            title = `ComposableSingletons$AppointmentsScreenKt`.cancelDialogTitle,
            text = `ComposableSingletons$AppointmentsScreenKt`.cancelDialogMessage,
            confirmButton = {
                TextButton(
                    onClick = { showCancelDialog.value = null; viewModel.cancelAppointment(id) },
                    colors = ButtonDefaults.textButtonColors(contentColor = AppColors.error),
                    content = `ComposableSingletons$AppointmentsScreenKt`.cancelConfirmButtonText
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { showCancelDialog.value = null },
                    content = `ComposableSingletons$AppointmentsScreenKt`.noButtonText
                )
            }
        )
    }

    // Error dialog
    uiState.value.errorMessage?.let { message ->
        val onDismiss = remember(viewModel) { AppointmentsClearErrorAction(viewModel) }
        // Shown for any errorMessage, whether it came from loading or from cancelling. Tapping
        // outside and pressing OK run the same action, which is rebuilt only if the view model
        // changes.
        AlertDialog(
            onDismissRequest = onDismiss,
            icon = `ComposableSingletons$AppointmentsScreenKt`.errorIcon,
            title = `ComposableSingletons$AppointmentsScreenKt`.cancelFailedTitle,
            text = { Text(message) },
            confirmButton = { TextButton(onClick = onDismiss, content = `ComposableSingletons$AppointmentsScreenKt`.okButtonText) }
        )
    }
}

/**
 * One appointment: the doctor, the status label, date and time; a requested or accepted
 * appointment still ahead can be cancelled.
 */
@Composable
fun BeautifulAppointmentCard(
    appointment: Appointment,
    onCancelClick: () -> Unit,
    onClick: () -> Unit
) {
    // Read from the composition local, so the doctor and specialty names follow the app's language
    // setting.
    val language = LocalAppLanguage.current
    // ACCEPTED and COMPLETED use the success colour and REQUESTED uses warning. Every other
    // status, including any added later, falls to error.
    val statusColor = when (appointment.status) {
        AppointmentStatus.ACCEPTED, AppointmentStatus.COMPLETED -> AppColors.success
        AppointmentStatus.REQUESTED -> AppColors.warning
        else -> AppColors.error
    }
    // The whole card is clickable, but the cancel button inside consumes its own taps, so
    // cancelling does not also trigger onClick.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the names all the space left beside the status chip, so a long
                // name wraps instead of pushing the chip out.
                Column(Modifier.weight(1f)) {
                    // With no doctor the prefix is still shown, filled with an empty name.
                    Text(
                        text = localizedStringResource(R.string.doctor_prefix, appointment.doctor?.displayName(language) ?: ""),
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The specialty line appears only when both the doctor and its specialty are
                    // present.
                    appointment.doctor?.specialty?.let { Text(it.displayName(language), color = AppColors.primary, fontSize = 13.sp) }
                }
                // The chip draws its text in the status colour and its background in the same
                // colour at 12% opacity. The background comes before the padding, so the fill
                // covers the padded area.
                Text(
                    text = localizedStringResource(statusLabelRes(appointment.status)),
                    modifier = Modifier
                        .background(statusColor.copy(alpha = 0.12f), RoundedCornerShape(8.dp))
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                    color = statusColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Date and time arrive preformatted from the appointment; the card does no date
                // formatting of its own.
                AppointmentInfo(Icons.Rounded.CalendarToday, appointment.formattedDate)
                Spacer(Modifier.width(16.dp))
                AppointmentInfo(Icons.Rounded.Schedule, appointment.formattedTime)
            }
            // isCancellable compares the start with a fresh Date() on each recomposition, so the
            // button disappears only when the card is recomposed after the start has passed.
            if (appointment.isCancellable()) {
                Spacer(Modifier.height(12.dp))
                // The button spans the card's width under the date row, with its text in the error
                // colour.
                OutlinedButton(
                    onClick = onCancelClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.error),
                    content = `ComposableSingletons$AppointmentsScreenKt`.cancelButtonText
                )
            }
        }
    }
}

/**
 * Emits the icon, the gap and the text without a container of its own, so they lay out in whatever
 * Row calls it. Here, two calls share one Row.
 */
@Composable
private fun AppointmentInfo(icon: ImageVector, text: String) {
    // The icon is decorative and the text beside it carries the meaning, so it has no content
    // description.
    Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.textSecondary)
    Spacer(Modifier.width(6.dp))
    Text(text, color = AppColors.textSecondary, fontSize = 14.sp)
}

/** The status label's string, from the status's displayNameKey. */
internal fun statusLabelRes(status: AppointmentStatus): Int = when (status.displayNameKey) {
    "status_pending" -> R.string.status_pending
    "status_confirmed" -> R.string.status_confirmed
    "status_declined" -> R.string.status_declined
    "status_completed" -> R.string.status_completed
    else -> R.string.status_cancelled
}

/** Only requested or accepted appointments that have not started yet can be cancelled. */
internal fun Appointment.isCancellable(): Boolean =
    (status == AppointmentStatus.REQUESTED || status == AppointmentStatus.ACCEPTED) && startDate.after(Date())

/**
 * The caller's modifier sizes the card, while the inner Row fills that width and centres the icon
 * and label.
 */
@Composable
fun BeautifulTabButton(
    text: String,
    icon: ImageVector,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unselected buttons are transparent, so the surface behind shows through; only the selected
    // one is filled with the primary colour.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) AppColors.primary else Color.Transparent)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icon and label share one colour: white on the primary fill when selected, the
            // secondary text colour otherwise.
            val color = if (isSelected) Color.White else AppColors.textSecondary
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
            Spacer(Modifier.width(6.dp))
            Text(text, color = color, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * A plain bold title with no state or click handling of its own.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        color = AppColors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
