package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lorderio.client.R
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.LocalAppLanguage
import com.lorderio.client.ui.theme.localizedStringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DoctorListScreen(
    specialty: Int?,
    wilaya: String?,
    onNavigateBack: () -> Unit,
    onNavigateToDoctorDetail: (Int) -> Unit,
    viewModel: DoctorListViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val language = LocalAppLanguage.current
    val listState = rememberLazyListState()

    // The route's filters apply once; coming back from a doctor keeps the filters chosen since.
    var filtersApplied by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(specialty, wilaya) {
        if (!filtersApplied) viewModel.setInitialFilters(specialty, wilaya)
        filtersApplied = true
    }
    // Asks for the next page as the end of the list scrolls into view.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect(LoadMoreDoctorsCollector(viewModel, uiState))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsDoctorListScreenKt.doctorsTitle,
                navigationIcon = { BackButtonContent(onNavigateBack)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
            )
        },
        containerColor = AppColors.background
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            val filters = remember(viewModel, language) { DoctorListCardContent(viewModel, uiState, language) }
            with(filters) { Content() }

            when {
                state.isLoading -> CenteredMessage(localizedStringResource(R.string.loading), progress = true)
                state.errorMessage != null && state.doctors.isEmpty() -> CenteredMessage(state.errorMessage) {
                    TextButton(onClick = viewModel::loadDoctors) { Text(localizedStringResource(R.string.retry)) }
                }
                state.doctors.isEmpty() -> CenteredMessage(localizedStringResource(R.string.no_doctors_found))
                else -> {
                    Text(
                        text = localizedStringResource(R.string.doctors_count, state.doctors.size),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppColors.textSecondary,
                        fontSize = 13.sp
                    )
                    val doctors = state.doctors
                    val itemContent = DoctorItemContent(doctors) { onNavigateToDoctorDetail(it.id) }
                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(
                            count = doctors.size,
                            key = ItemsKeyLambda({ (it as Doctor).id }, doctors),
                            contentType = ItemsContentTypeLambda(DefaultItemsKeyLambda(), doctors)
                        ) { index -> itemContent(this, index) }
                        if (state.isLoadingMore) {
                            item(content = ComposableSingletonsDoctorListScreenKt.loadingMoreIndicator)
                        } else if (state.hasMorePages) {
                            item {
                                TextButton(onClick = viewModel::loadMoreDoctors, modifier = Modifier.fillMaxWidth()) {
                                    Text(localizedStringResource(R.string.load_more), color = AppColors.primary)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A message in the middle of the remaining space, with a spinner or an action below it. */
@Composable
private fun CenteredMessage(text: String, progress: Boolean = false, action: @Composable () -> Unit = {}) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        if (progress) CircularProgressIndicator(color = AppColors.primary)
        Spacer(Modifier.height(12.dp))
        Text(text, color = AppColors.textSecondary, textAlign = TextAlign.Center)
        action()
    }
}

/** One doctor of the list: photo or initial, name, specialty, place and rating. */
@Composable
internal fun DoctorListItem(doctor: Doctor, onClick: () -> Unit) {
    val language = LocalAppLanguage.current
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            DoctorAvatar(doctor, 56)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = localizedStringResource(R.string.doctor_prefix, doctor.displayName(language)),
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary
                )
                doctor.specialty?.let { Text(it.displayName(language), color = AppColors.primary, fontSize = 13.sp) }
                val place = listOfNotNull(doctor.clinicName, doctor.wilaya?.localizedName(language)).joinToString(" · ")
                if (place.isNotEmpty()) Text(place, color = AppColors.textSecondary, fontSize = 12.sp)
                Text(
                    text = "${doctor.getRatingStars()} (${doctor.rating?.count ?: 0})",
                    color = AppColors.warning,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/** The doctor's photo, or the first letter of the name on the primary colour when there is none. */
@Composable
internal fun DoctorAvatar(doctor: Doctor, sizeDp: Int) {
    val language = LocalAppLanguage.current
    Box(
        modifier = Modifier.size(sizeDp.dp).clip(CircleShape).background(AppColors.primary),
        contentAlignment = Alignment.Center
    ) {
        val image = doctor.getProfileImage()
        if (image != null) {
            AsyncImage(
                model = image,
                contentDescription = localizedStringResource(R.string.doctor_photo),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Text(
                text = doctor.displayName(language).take(1).uppercase(),
                color = Color.White,
                fontSize = (sizeDp / 2.5).sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
