/*
 * Draws the home feed as a single LazyColumn: a header with search, two quick-action cards, a row
 * of specialty chips, then the doctor rows with their own loading, error and empty placeholder and
 * a footer spinner. HomeScreen reads HomeViewModel's state; search presses and retries go straight
 * to the view model, while the search field and specialty items are built by helpers that also
 * receive it. Paging is driven from scroll: a snapshotFlow of the last visible index feeds a
 * collector that holds the view model and state. The remaining functions only draw what they are
 * given.
 */
package com.lorderio.client.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.LocalPharmacy
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.SentimentSatisfied
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * Fixed items come first, so doctor rows start at list index 4: with 15 doctors loaded the last
 * one sits at index 18.
 */
@Composable
fun HomeScreen(
    onNavigateToDoctorList: () -> Unit,
    onNavigateToPharmacies: () -> Unit,
    onNavigateToDoctorDetail: (Doctor) -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Both are kept: the paging collector and the item lambdas get the State object, while the
    // layout below reads this snapshot.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    // Passed to the specialty items; BeautifulDoctorCard reads the same local on its own.
    val language = LocalAppLanguage.current
    // Remembered so the scroll position survives recomposition; it also keys the paging effect, so
    // the effect runs once for this list.
    val listState = rememberLazyListState()

    // Asks for the next page as the last visible row nears the end of the list.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index changes, so scrolling within the same last row
        // does not emit again; it yields null while no row is laid out.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(HomeScreenLoadMoreCollector(viewModel, uiState))
    }

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().background(AppColors.background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    localizedStringResource(R.string.home_welcome),
                    color = AppColors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                HomeSearchFieldContent(viewModel, uiState)(this)
                // The query is applied only here; search reloads page 1 and cancels any earlier
                // load.
                Button(
                    onClick = viewModel::search,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) { Text(localizedStringResource(R.string.home_search_button)) }
            }
        }
        item {
            Section(R.string.home_quick_actions) {
                // QuickAction needs this RowScope: weight(1f) on each card splits the width evenly
                // between them.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    QuickAction(Icons.Filled.MedicalServices, R.string.home_find_doctor, onNavigateToDoctorList)
                    QuickAction(Icons.Filled.LocalPharmacy, R.string.home_find_pharmacy, onNavigateToPharmacies)
                }
            }
        }
        item {
            Section(R.string.home_specialties) {
                val specialties = state.specialties
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // No key is given, so chips are tracked by their position in the row.
                    items(
                        count = specialties.size,
                        contentType = SpecialtyContentTypeLambda(DoctorNullKeyLambda, specialties)
                    ) { SpecialtyItemLambda(specialties, language, uiState, viewModel)(it) }
                }
            }
        }
        // Title only: the doctors follow as separate items of the outer list, so they are composed
        // lazily.
        item { Section(R.string.home_featured_doctors) {} }
        val doctors = state.doctors
        // Placeholder only while no doctors are loaded; once any exist, a page-1 reload or its
        // error shows nothing here and the old rows remain.
        if (doctors.isEmpty()) item {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                // Loading wins over error, and error over the empty text, so a failed search shows
                // its message and a search with no match shows no_doctors_found.
                when {
                    state.isLoading -> CircularProgressIndicator(color = AppColors.primary)
                    state.errorMessage != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(state.errorMessage, color = AppColors.error)
                        TextButton(onClick = viewModel::loadDoctors) { Text(localizedStringResource(R.string.retry)) }
                    }
                    else -> Text(localizedStringResource(R.string.no_doctors_found), color = AppColors.textSecondary)
                }
            }
        }
        // Keyed by doctor id, so appended pages leave existing rows in place; ids must be distinct
        // across all loaded pages, as LazyColumn rejects duplicate keys.
        items(
            count = doctors.size,
            key = DoctorKeyLambda({ (it as Doctor).id }, doctors),
            contentType = DoctorContentTypeLambda(DoctorNullKeyLambda, doctors)
        ) { DoctorItemLambda(doctors, onNavigateToDoctorDetail)(it) }
        if (state.isLoadingMore) item {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.primary)
            }
        }
    }
}

/**
 * A titled block: the localized title above the given content, 8.dp apart.
 */
@Composable
private fun Section(titleRes: Int, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            localizedStringResource(titleRes),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        content()
    }
}

/**
 * Extension on RowScope because weight(1f) exists only there, so it can only be called inside a
 * Row.
 */
@Composable
private fun RowScope.QuickAction(icon: ImageVector, labelRes: Int, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.primary)
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(28.dp))
            Spacer(Modifier.height(8.dp))
            Text(localizedStringResource(labelRes), color = Color.White, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Selected chips get the primary fill with white label and icon; unselected colours stay
 * FilterChipDefaults.
 */
@Composable
internal fun BeautifulFilterChip(label: String, icon: ImageVector, selected: Boolean, onClick: () -> Unit) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp)) },
        colors = FilterChipDefaults.filterChipColors(
            selectedContainerColor = AppColors.primary,
            selectedLabelColor = Color.White,
            selectedLeadingIconColor = Color.White
        )
    )
}

/** The icon of the seeded specialties by id; any other id gets a hospital. */
internal fun getSpecialtyIcon(id: Int): ImageVector = when (id) {
    // Exact match: 3 gives ChildCare, while 0, a negative id or 6 gives LocalHospital.
    1 -> Icons.Filled.MedicalServices
    2 -> Icons.Filled.Favorite
    3 -> Icons.Filled.ChildCare
    4 -> Icons.Filled.SentimentSatisfied
    5 -> Icons.Filled.Face
    else -> Icons.Filled.LocalHospital
}

/**
 * Feed row card: a person icon rather than a photo, then name, specialty, place and stars; the
 * language comes from LocalAppLanguage, not a parameter.
 */
@Composable
internal fun BeautifulDoctorCard(doctor: Doctor, onClick: () -> Unit) {
    val language = LocalAppLanguage.current
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(56.dp).background(AppColors.primaryLight.copy(alpha = 0.3f), CircleShape),
                contentAlignment = Alignment.Center
            ) { Icon(Icons.Filled.Person, contentDescription = null, tint = AppColors.primary) }
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    doctor.displayName(language),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Called with no arguments; it was given the doctor and language when built.
                BeautifulDoctorCardSpecialty(doctor, language)()
                // Same clinic · wilaya join as the favourites card; takeIf drops the line when
                // both parts are missing.
                listOfNotNull(doctor.clinicName, doctor.wilaya?.localizedName(language)).joinToString(" · ")
                    .takeIf { it.isNotEmpty() }
                    ?.let { Text(it, color = AppColors.textSecondary, fontSize = 13.sp, maxLines = 1) }
                // Shown even when rating is null, unlike the favourites card; the text is whatever
                // getRatingStars returns.
                Text(doctor.getRatingStars(), color = AppColors.warning, fontSize = 13.sp)
            }
        }
    }
}
