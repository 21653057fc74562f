/*
 * Renders a form for rating a doctor after an appointment and adding an optional comment, drawn
 * entirely from ReviewViewModel's uiState. The screen asks the view model to load the appointment,
 * then builds the doctor header, five tappable stars, the comment field and the submit button from
 * the state fields. User input never changes local state. It goes back through onRatingChange,
 * onCommentChange and submitReview, and the screen redraws when the view model emits the updated
 * state. Two dialogs sit over the scaffold. The success dialog clears its flag and navigates back,
 * and the error dialog clears the message.
 */
package com.lorderio.client.ui.screens.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * appointmentId keys the loading effect, and onNavigateBack is called from both the close button
 * and the success dialog. By default hiltViewModel() supplies the view model from the current
 * navigation entry or owner, so tests or previews can pass their own. The opt-in is needed for the
 * experimental Material 3 TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewScreen(
    appointmentId: Int,
    viewModel: ReviewViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit
) {
    // collectAsState with no initial value only accepts a StateFlow, so uiState always has a
    // current value. Each emission recomposes the parts of this function that read it.
    val uiState by viewModel.uiState.collectAsState()
    // The app language from the composition local is passed to displayName, so doctor and
    // specialty names follow it.
    val lang = LocalAppLanguage.current

    // Keyed on appointmentId, the load runs once on first composition and again only if the id
    // changes, which cancels the earlier effect. Recompositions caused by rating or comment
    // changes do not reload.
    LaunchedEffect(appointmentId) {
        viewModel.loadAppointment(appointmentId)
    }

    // Slot lambdas that capture nothing come from ComposableSingletons.ReviewScreenKt: one written
    // here would make the Compose compiler generate a second class of that JVM name.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.ReviewScreenKt.reviewTitle,
                navigationIcon = {
                    IconButton(onClick = onNavigateBack, content = ComposableSingletons.ReviewScreenKt.closeIcon)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.background
                )
            )
        },
        containerColor = AppColors.background
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // The header appears only once the appointment and its doctor are present. Until then,
            // the rating card is the first thing on screen.
            val doctor = uiState.appointment?.doctor
            if (doctor != null) {
                // Doctor header
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Doctor avatar
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(CircleShape)
                            .then(
                                if (doctor.profileImage != null) {
                                    // A plain white backdrop sits behind the photo, which shows
                                    // through while the image loads or where it is transparent.
                                    Modifier.background(Color.White)
                                } else {
                                    // Without a photo, the gradient fills the circle behind the
                                    // white initial letter drawn below.
                                    Modifier.background(
                                        Brush.linearGradient(
                                            colors = listOf(AppColors.primary, AppColors.primaryDark)
                                        )
                                    )
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        if (doctor.profileImage != null) {
                            AsyncImage(
                                model = doctor.profileImage,
                                contentDescription = localizedStringResource(R.string.doctor_photo),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // The initial is the first character of the localized name,
                            // uppercased, so "maria" shows "M". An empty name gives an empty
                            // string and leaves a plain gradient circle.
                            Text(
                                text = doctor.displayName(lang).take(1).uppercase(),
                                fontSize = 36.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // doctor_prefix is a format string, and the localized name is filled in as its
                    // argument.
                    Text(
                        text = localizedStringResource(R.string.doctor_prefix, doctor.displayName(lang)),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary
                    )

                    // The specialty line is left out entirely when the doctor has none.
                    doctor.specialty?.let { specialty ->
                        Text(
                            text = specialty.displayName(lang),
                            fontSize = 14.sp,
                            color = AppColors.primary
                        )
                    }
                }
            }

            // Rating section
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = localizedStringResource(R.string.review_question),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Stars
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Star i is filled and tinted with the warning color when i <= rating. For
                        // rating 3, stars 1 to 3 are filled and stars 4 and 5 are outlined, and
                        // rating 0 leaves all five outlined. Tapping star i sends i to
                        // onRatingChange, and whatever rating the view model stores decides what
                        // is drawn next.
                        for (i in 1..5) {
                            Icon(
                                imageVector = if (i <= uiState.rating) Icons.Filled.Star else Icons.Filled.StarBorder,
                                contentDescription = localizedStringResource(R.string.star_number, i),
                                modifier = Modifier
                                    .size(48.dp)
                                    .clickable { viewModel.onRatingChange(i) },
                                tint = if (i <= uiState.rating) AppColors.warning else AppColors.textTertiary
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Rating label
                    if (uiState.rating > 0) {
                        // This runs only for a rating above 0. A value outside 1..5 falls to the
                        // else branch and shows an empty label instead of failing.
                        val label = when (uiState.rating) {
                            1 -> localizedStringResource(R.string.rating_1)
                            2 -> localizedStringResource(R.string.rating_2)
                            3 -> localizedStringResource(R.string.rating_3)
                            4 -> localizedStringResource(R.string.rating_4)
                            5 -> localizedStringResource(R.string.rating_5)
                            else -> ""
                        }
                        Text(
                            text = label,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = AppColors.textSecondary
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Comment section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localizedStringResource(R.string.review_comment_optional),
                    fontSize = 14.sp,
                    color = AppColors.textSecondary
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The field is fully controlled. Each keystroke goes to onCommentChange, and the
                // text only appears once uiState carries it back as comment. A view model that
                // drops or trims input therefore changes what the user sees.
                OutlinedTextField(
                    value = uiState.comment,
                    onValueChange = viewModel::onCommentChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    placeholder = ComposableSingletons.ReviewScreenKt.commentPlaceholder,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.primary,
                        unfocusedBorderColor = AppColors.border,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White
                    )
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // Submit button
            Button(
                onClick = viewModel::submitReview,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(56.dp),
                enabled = uiState.rating > 0 && !uiState.isSubmitting,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.primary,
                    disabledContainerColor = AppColors.textTertiary
                )
            ) {
                // The button is enabled only when a rating is chosen and no submission is running,
                // so taps during a submission never reach submitReview. While isSubmitting is
                // true, a spinner replaces the label, and the button is disabled at the same time.
                if (uiState.isSubmitting) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The check icon has no content description because the text label next to it
                    // already names the action for accessibility.
                    Icon(Icons.Filled.Check, contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(localizedStringResource(R.string.review_submit), fontWeight = FontWeight.Bold)
                }
            }

            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    // Success dialog
    if (uiState.submitSuccess) {
        // Dismissing and confirming do the same two things in the same order. resetSuccess clears
        // submitSuccess before leaving, so the dialog would not reappear if this screen were
        // composed again with the same view model state.
        AlertDialog(
            onDismissRequest = {
                viewModel.resetSuccess()
                onNavigateBack()
            },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.resetSuccess()
                    onNavigateBack()
                }, content = ComposableSingletons.ReviewScreenKt.successOkText)
            },
            icon = ComposableSingletons.ReviewScreenKt.successIcon,
            title = ComposableSingletons.ReviewScreenKt.successTitle,
            text = ComposableSingletons.ReviewScreenKt.successMessage
        )
    }

    // Error dialog
    if (uiState.errorMessage != null) {
        // The dialog stays up while errorMessage is non-null, and both dismissing and pressing OK
        // call clearError. The text slot reads errorMessage again inside its own lambda through
        // the delegated uiState property, which cannot be smart-cast, hence the fallback to an
        // empty string.
        AlertDialog(
            onDismissRequest = viewModel::clearError,
            confirmButton = {
                TextButton(onClick = viewModel::clearError, content = ComposableSingletons.ReviewScreenKt.errorOkText)
            },
            title = ComposableSingletons.ReviewScreenKt.errorTitle,
            text = { Text(uiState.errorMessage ?: "") }
        )
    }
}
