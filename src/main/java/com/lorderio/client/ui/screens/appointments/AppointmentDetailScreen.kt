/*
 * Shows one appointment with its doctor's details and opening hours, and lets the user cancel it
 * or, once it is completed, review the doctor. Everything comes from the view model's uiState: the
 * appointment, doctorDetails, schedules, and the loading, cancelling, success and error flags.
 * Three dialogs sit outside the Scaffold and draw over it. The first is a local confirm step that
 * calls cancelAppointment, the second a success notice cleared by resetCancelSuccess, and the
 * third an error notice cleared by clearError.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.data.model.AppointmentStatus
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource
import com.lorderio.client.ui.theme.toLocale
import java.time.DayOfWeek
import java.time.format.TextStyle

/**
 * The appointment id is not a parameter; the view model from hiltViewModel is tied to the
 * navigation entry that carries it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppointmentDetailScreen(
    onNavigateBack: () -> Unit,
    onNavigateToReview: (Int) -> Unit,
    viewModel: AppointmentDetailViewModel = hiltViewModel()
) {
    // Each new uiState value recomposes the screen, so cards, buttons and dialogs follow the view
    // model without further wiring.
    val uiState by viewModel.uiState.collectAsState()
    // The app's chosen language, not the device's, picks the doctor and specialty names and the
    // weekday names below.
    val language = LocalAppLanguage.current
    // Kept with remember rather than in the view model, so the confirm dialog closes if the
    // activity is recreated.
    var showCancelConfirm by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(localizedStringResource(R.string.appointment_details), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, localizedStringResource(R.string.go_back))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
            )
        },
        containerColor = AppColors.background
    ) { padding ->
        val appointment = uiState.appointment
        // Until an appointment exists, the body shows a spinner while loading and stays blank
        // otherwise; a load error still appears through the error dialog below.
        if (appointment == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (uiState.isLoading) CircularProgressIndicator(color = AppColors.primary)
            }
            // Returning from the content lambda skips the detail column for this composition.
            return@Scaffold
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The appointment
            DetailCard(localizedStringResource(R.string.your_appointment)) {
                // A missing doctor fills the prefix with an empty name instead of hiding the line.
                Text(
                    text = localizedStringResource(R.string.doctor_prefix, appointment.doctor?.displayName(language) ?: ""),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(localizedStringResource(statusLabelRes(appointment.status)), color = AppColors.primary, fontWeight = FontWeight.SemiBold)
                // formattedDate and formattedTime come from the model already formatted; this line
                // only joins them.
                Text("${appointment.formattedDate} · ${appointment.formattedTime}", color = AppColors.textPrimary)
                // Optional fields appear as a labelled line only when present, so a null reason or
                // null notes leaves no gap.
                appointment.reason?.let { DetailLine(localizedStringResource(R.string.appointment_reason), it) }
                appointment.notes?.let { DetailLine(localizedStringResource(R.string.doctor_notes), it) }
            }
            // Its doctor
            uiState.doctorDetails?.let { doctor ->
                DetailCard(localizedStringResource(R.string.doctor_information)) {
                    // Each doctor field is optional and skipped when null, so the card may show
                    // only its title.
                    doctor.specialty?.let { Text(it.displayName(language), color = AppColors.primary) }
                    doctor.clinicName?.let { DetailLine(localizedStringResource(R.string.clinic), it) }
                    doctor.address?.let { DetailLine(localizedStringResource(R.string.address), it) }
                    doctor.phonePublic?.let { DetailLine(localizedStringResource(R.string.phone_number), it) }
                }
            }
            // Opening hours; weekday 0 is Sunday.
            if (uiState.schedules.isNotEmpty()) {
                DetailCard(localizedStringResource(R.string.opening_hours)) {
                    uiState.schedules.forEach { schedule ->
                        Row(Modifier.fillMaxWidth()) {
                            // Schedules count 0 to 6 from Sunday, while java.time counts 1 to 7
                            // from Monday. So 0 maps to 7, which is Sunday, and 1 to 6 pass
                            // through unchanged, making 3 Wednesday. DayOfWeek.of throws for any
                            // value outside 1 to 7.
                            Text(
                                DayOfWeek.of(if (schedule.weekday == 0) 7 else schedule.weekday)
                                    .getDisplayName(TextStyle.FULL, language.toLocale()),
                                modifier = Modifier.weight(1f),
                                color = AppColors.textSecondary
                            )
                            // An empty hours string means no hours that day, so the closed label
                            // is shown instead.
                            Text(
                                schedule.getFormattedHours().ifEmpty { localizedStringResource(R.string.closed) },
                                color = AppColors.textPrimary
                            )
                        }
                    }
                }
            }
            // Disabled while a cancel is in flight, so a second tap does not open the confirm
            // dialog again.
            if (appointment.isCancellable()) {
                OutlinedButton(
                    onClick = { showCancelConfirm = true },
                    enabled = !uiState.isCancelling,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.error)
                ) { Text(localizedStringResource(R.string.cancel_appointment)) }
            }
            // Reviewing is offered only for completed appointments, and the review screen receives
            // this appointment's id.
            if (appointment.status == AppointmentStatus.COMPLETED) {
                Button(
                    onClick = { onNavigateToReview(appointment.id) },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text(localizedStringResource(R.string.review_doctor)) }
            }
        }
    }

    // Placed after the Scaffold so the dialog draws over the whole screen.
    if (showCancelConfirm) {
        // Confirming closes the dialog first and then starts the cancel, whose progress and result
        // come back through uiState.
        AlertDialog(
            onDismissRequest = { showCancelConfirm = false },
            title = { Text(localizedStringResource(R.string.cancel_appointment_title), fontWeight = FontWeight.Bold) },
            text = { Text(localizedStringResource(R.string.cancel_appointment_message)) },
            confirmButton = {
                TextButton(onClick = { showCancelConfirm = false; viewModel.cancelAppointment() }) {
                    Text(localizedStringResource(R.string.cancel_appointment_confirm), color = AppColors.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showCancelConfirm = false }) { Text(localizedStringResource(R.string.no)) }
            }
        )
    }

    // Cancelled
    if (uiState.cancelSuccess) {
        // Both dismissing and OK call resetCancelSuccess; until it runs, cancelSuccess stays set
        // and this dialog keeps showing.
        AlertDialog(
            onDismissRequest = viewModel::resetCancelSuccess,
            icon = { Icon(Icons.Rounded.CheckCircle, contentDescription = null, tint = AppColors.success) },
            title = { Text(localizedStringResource(R.string.appointment_cancelled_title)) },
            text = { Text(localizedStringResource(R.string.appointment_cancelled_message)) },
            confirmButton = {
                TextButton(onClick = viewModel::resetCancelSuccess) { Text(localizedStringResource(R.string.ok)) }
            }
        )
    }

    // Shown for as long as errorMessage is set, and both ways out call clearError, so the dialog
    // disappears only once the view model drops the message.
    uiState.errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            title = { Text(localizedStringResource(R.string.error)) },
            text = { Text(message) },
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text(localizedStringResource(R.string.ok)) } }
        )
    }
}

/**
 * A white rounded card with a small grey title above whatever content the caller adds, with its
 * rows spaced 6 dp apart.
 */
@Composable
private fun DetailCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            content()
        }
    }
}

/**
 * A small tertiary label over its value, used for the optional appointment and doctor fields.
 */
@Composable
private fun DetailLine(label: String, value: String) {
    Column {
        Text(label, color = AppColors.textTertiary, fontSize = 12.sp)
        Text(value, color = AppColors.textPrimary, fontSize = 14.sp)
    }
}
