/*
 * Renders the booking screen for one doctor, driven by the `uiState` flow of `BookingViewModel`.
 * `BookingScreen` collects that state and asks the view model to load the doctor whenever
 * `doctorId` changes. It then passes the state and the view model to `BookingScreenContent`, which
 * turns taps on date chips, slot chips and the confirm button into `onDateSelected`,
 * `onSlotSelected` and `bookAppointment` calls. The error and success dialogs are drawn over the
 * scaffold from the same state: a non-null `errorMessage` opens one, and `bookingSuccess` with a
 * loaded doctor opens the other. The chip composables only draw themselves and report clicks,
 * because which date and slot are selected lives in the view model's state.
 */
package com.lorderio.client.ui.screens.booking

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.CalendarToday
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import com.lorderio.client.data.model.Language
import java.util.Locale
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.data.model.AppointmentSlot
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource
import com.lorderio.client.ui.theme.toLocale
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * Entry point for the screen, which needs a doctor id and two navigation callbacks. The view model
 * comes from Hilt unless a caller passes one in.
 */
@Composable
fun BookingScreen(
    doctorId: Int,
    viewModel: BookingViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit,
    onBookingSuccess: () -> Unit
) {
    // Each new `BookingUiState` emitted by the view model recomposes this function, and every
    // branch below reads this one state value.
    val state by viewModel.uiState.collectAsState()
    val language = LocalAppLanguage.current
    // The `Locale` is rebuilt only when the app language changes. It formats the weekday and month
    // names in the success dialog and is handed to the content.
    val locale = remember(language) { language.toLocale() }

    // Keyed on `doctorId`, so the load runs on first composition and again only when a different
    // id arrives, not on every recomposition.
    LaunchedEffect(doctorId) { viewModel.loadDoctor(doctorId) }

    // The padding lambda parameter is ignored because the content draws its own top bar inside a
    // scrolling column.
    Scaffold(containerColor = Color(0xFFF8FAFC)) { _ ->
        BookingScreenContent(
            state = state,
            onNavigateBack = onNavigateBack,
            language = language,
            locale = locale,
            viewModel = viewModel,
        )
    }

    // Error alert
    if (state.errorMessage != null) {
        // Both dismissing the dialog and pressing OK call `clearError`. The dialog stays up until
        // the view model clears `errorMessage`.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            icon = { Icon(Icons.Rounded.Error, contentDescription = null, tint = AppColors.error) },
            title = { Text(localizedStringResource(R.string.error)) },
            text = { Text(text = state.errorMessage ?: "") },
            confirmButton = { TextButton(onClick = viewModel::clearError) { Text(localizedStringResource(R.string.ok)) } }
        )
    }

    // Success dialog
    if (state.bookingSuccess && state.doctor != null) {
        // The `!!` relies on the enclosing check that `state.doctor` is non-null in this
        // composition.
        val docName = localizedStringResource(R.string.doctor_prefix, state.doctor!!.displayName(language))
        // The pattern gives the full weekday name, the day number without padding, the full month
        // name and a four-digit year, with names in the app's locale.
        val dateStr = state.selectedDate.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", locale))
        // If no slot is selected, the time row shows empty text instead of failing.
        val timeStr = state.selectedSlot?.time ?: ""
        // Dismissing the dialog and pressing its button run the same pair of calls: first
        // `resetBookingSuccess`, then the navigation callback.
        AlertDialog(
            onDismissRequest = { viewModel.resetBookingSuccess(); onBookingSuccess() },
            icon = { Icon(Icons.Rounded.CheckCircle, contentDescription = null, tint = AppColors.success) },
            title = { Text(localizedStringResource(R.string.booking_success_title)) },
            text = {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = localizedStringResource(R.string.booking_with_doctor),
                        color = AppColors.textSecondary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = docName,
                        color = AppColors.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(12.dp))
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = AppColors.primary.copy(alpha = 0.08f))
                    ) {
                        // The date and time strings built above are shown inside the tinted card.
                        BookingDateTime(dateStr, timeStr)
                    }
                }
            },
            confirmButton = {
                Button(
                    onClick = { viewModel.resetBookingSuccess(); onBookingSuccess() },
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    // The button label says it leads to the appointments list; where it goes is
                    // decided by the `onBookingSuccess` callback.
                    Text(localizedStringResource(R.string.view_my_appointments), fontWeight = FontWeight.Bold)
                }
            }
        )
    }
}

/**
 * The doctor, the next two weeks as date chips, the chosen date's free slots and the confirm
 * button. The Scaffold's padding is not used: the top bar is drawn here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingScreenContent(
    state: BookingUiState,
    onNavigateBack: () -> Unit,
    language: Language,
    locale: Locale,
    viewModel: BookingViewModel
) {
    // Today and the 13 days after it, computed once per screen.
    val dates = remember { List(14) { LocalDate.now().plusDays(it.toLong()) } }
    // The whole screen scrolls vertically as one column. The date row inside it scrolls
    // horizontally on its own.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The top bar is part of the scrolling column, so it scrolls away with the content instead
        // of staying pinned.
        TopAppBar(
            title = { Text(localizedStringResource(R.string.book_appointment), fontWeight = FontWeight.Bold) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, localizedStringResource(R.string.go_back))
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color(0xFFF8FAFC))
        )
        // Copying into a local `val` lets the null check below smart-cast `doctor` for the rest of
        // the column.
        val doctor = state.doctor
        // With no doctor, the screen stops after the top bar. It shows a spinner while
        // `isLoadingDoctor` is true and an empty body otherwise.
        if (doctor == null) {
            if (state.isLoadingDoctor) {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.primary)
                }
            }
            // Returns from the `Column` lambda only, so the date, slot and confirm sections are
            // skipped while the dialogs in `BookingScreen` still render.
            return@Column
        }
        // Doctor
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // The doctor's name gets the localized doctor prefix, the same string the success
            // dialog uses.
            Column(Modifier.padding(16.dp)) {
                Text(
                    text = localizedStringResource(R.string.doctor_prefix, doctor.displayName(language)),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The specialty and clinic lines appear only when those fields are non-null. The
                // specialty is localized through `displayName`, and the clinic name is shown as
                // given.
                doctor.specialty?.let { Text(it.displayName(language), color = AppColors.primary, fontSize = 14.sp) }
                doctor.clinicName?.let { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
            }
        }
        // Section headings carry their own vertical padding, which spaces the doctor card, the
        // date row and the slot grid apart.
        BookingSectionTitle(localizedStringResource(R.string.select_date))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // `LocalDate` equality is by value, so the chip matching `state.selectedDate` is
            // highlighted. If the selected date lies outside the 14 days, no chip is highlighted.
            items(dates) { date ->
                BeautifulDateChip(date, date == state.selectedDate, onClick = { viewModel.onDateSelected(date) })
            }
        }
        // The slot section below reflects whatever the view model holds for the currently selected
        // date.
        BookingSectionTitle(localizedStringResource(R.string.select_time))
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Branch order matters: the loading flag is checked first, so an empty list during a
            // load shows the spinner and not the "no slots" message.
            when {
                // A small inline spinner with a label replaces the grid while slots load.
                state.isLoadingSlots -> Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(Modifier.size(20.dp), color = AppColors.primary, strokeWidth = 2.dp)
                    Spacer(Modifier.width(8.dp))
                    Text(localizedStringResource(R.string.loading_slots), color = AppColors.textSecondary)
                }
                // Both lines of text sit in the spaced `Column`, so they stack with a 10dp gap.
                state.availableSlots.isEmpty() -> {
                    Text(localizedStringResource(R.string.no_slots_available), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                    Text(localizedStringResource(R.string.try_another_date), color = AppColors.textSecondary, fontSize = 13.sp)
                }
                else -> {
                    // The count comes from the size of the slot list and is passed as the format
                    // argument of the string resource.
                    Text(
                        localizedStringResource(R.string.slots_available, state.availableSlots.size),
                        color = AppColors.textSecondary,
                        fontSize = 13.sp
                    )
                    // Three slots a row; a short last row keeps its chips at the same width.
                    state.availableSlots.chunked(3).forEach { row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // Each chip gets weight 1, so every chip in a row takes an equal share
                            // of the width.
                            row.forEach { slot ->
                                BeautifulTimeSlotChip(
                                    slot = slot,
                                    isSelected = slot == state.selectedSlot,
                                    onClick = { viewModel.onSlotSelected(slot) },
                                    modifier = Modifier.weight(1f)
                                )
                            }
                            // Example: 7 slots chunk into rows of 3, 3 and 1. The last row adds 2
                            // weighted spacers, so its single chip stays one third wide. Full rows
                            // add none.
                            repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                }
            }
        }
        // The confirm button sits 24dp below whichever slot branch was drawn.
        Spacer(Modifier.height(24.dp))
        // Confirm: only with a slot chosen, and not twice while a booking is on its way.
        Button(
            onClick = viewModel::bookAppointment,
            enabled = state.selectedSlot != null && !state.isBooking,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            // While the booking runs, the button shows a white spinner in place of its label. The
            // button is also disabled during this time.
            if (state.isBooking) {
                CircularProgressIndicator(Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(localizedStringResource(R.string.confirm_booking), fontWeight = FontWeight.Bold)
            }
        }
        // Bottom spacing keeps the button clear of the screen edge when the column is scrolled to
        // its end.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Section heading with 16dp side padding, 24dp above and 12dp below.
 */
@Composable
private fun BookingSectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 12.dp),
        color = AppColors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * The booked date and time, one under the other, in the success dialog's card.
 */
@Composable
fun BookingDateTime(dateStr: String, timeStr: String) {
    // Two icon-and-text rows, 6dp apart, inside the card's 12dp padding.
    Column(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so it has no content description; the text beside it carries
            // the meaning.
            Icon(Icons.Rounded.CalendarToday, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.primary)
            Spacer(Modifier.width(8.dp))
            Text(dateStr, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Schedule, contentDescription = null, modifier = Modifier.size(18.dp), tint = AppColors.primary)
            Spacer(Modifier.width(8.dp))
            Text(timeStr, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * A date chip 65dp wide showing the short weekday name in upper case and the day of the month. A
 * small dot marks today. Clicks are passed to `onClick` and the chip keeps no selection of its
 * own.
 */
@Composable
fun BeautifulDateChip(
    date: LocalDate,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val language = LocalAppLanguage.current
    // The locale is derived from the current app language on each recomposition, so weekday names
    // follow a language change.
    val locale = language.toLocale()
    val dayName = date.dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
    val dayNumber = date.dayOfMonth.toString()
    // "Today" is the device date at the moment this chip is composed.
    val isToday = date == LocalDate.now()

    // The background fades over 200 ms between white and the primary colour whenever `isSelected`
    // changes.
    val bgColor by animateColorAsState(
        targetValue = if (isSelected) AppColors.primary else Color.White,
        animationSpec = tween(200),
        label = "bgColor"
    )

    // A selected chip is lifted to a higher elevation with a tinted shadow. An unselected chip
    // gets a faint black shadow.
    val elevation = if (isSelected) 6.dp else 2.dp
    val spotColor = if (isSelected) AppColors.primary else Color.Black

    // The shadow uses the same 14dp rounded shape as the card, so the shadow follows the card's
    // corners.
    Card(
        modifier = Modifier
            .width(65.dp)
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(14.dp),
                spotColor = spotColor.copy(alpha = if (isSelected) 0.3f else 0.08f)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Upper-casing uses the app locale, so case rules follow the chosen language rather
            // than the device default.
            Text(
                text = dayName.uppercase(locale),
                color = if (isSelected) Color.White.copy(alpha = 0.8f) else AppColors.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = dayNumber,
                color = if (isSelected) Color.White else AppColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // Today's dot switches to white when the chip is selected, so it stays visible on the
            // primary background.
            if (isToday) {
                Spacer(Modifier.height(4.dp))
                Box(
                    modifier = Modifier
                        .size(6.dp)
                        .background(
                            color = if (isSelected) Color.White else AppColors.primary,
                            shape = CircleShape
                        )
                )
            }
        }
    }
}

/**
 * A time slot chip. The caller's `modifier` comes first in the chain, so the row weight from the
 * slot grid sets the chip's width before the shadow and click are applied.
 */
@Composable
fun BeautifulTimeSlotChip(
    slot: AppointmentSlot,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The background animation and colours match the date chip, so both kinds of selection look
    // alike.
    val bgColor by animateColorAsState(
        targetValue = if (isSelected) AppColors.primary else Color.White,
        animationSpec = tween(200),
        label = "bgColor"
    )

    // Slot chips use a lower elevation than date chips: 4dp when selected and 1dp otherwise.
    val elevation = if (isSelected) 4.dp else 1.dp
    val spotColor = if (isSelected) AppColors.primary else Color.Black

    Card(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(12.dp),
                spotColor = spotColor.copy(alpha = if (isSelected) 0.3f else 0.05f)
            )
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = bgColor)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Rounded.Schedule,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (isSelected) Color.White.copy(alpha = 0.8f) else AppColors.primary
            )
            Spacer(Modifier.height(4.dp))
            // `slot.time` is shown exactly as the model provides it, with no formatting or locale
            // applied here.
            Text(
                text = slot.time,
                color = if (isSelected) Color.White else AppColors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
