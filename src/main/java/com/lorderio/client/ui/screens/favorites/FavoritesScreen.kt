/*
 * Shows the user's favourite doctors from FavoritesViewModel and lets the user open or drop one.
 * FavoritesScreen collects the view model's state, starts a load once on entry, and chooses one
 * body: a spinner, an error with retry, an empty message or the list. The remove dialog is driven
 * only by showRemoveDialog in that state, and its buttons hand the outcome back to the view model.
 * FavoriteDoctorCard draws a single row and only reports taps through its two callbacks, while
 * isRemoving swaps the heart for a spinner.
 */
package com.lorderio.client.ui.screens.favorites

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lorderio.client.R
import com.lorderio.client.data.model.Doctor
import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/** The user's favourite doctors; a card opens the doctor, the heart removes it after a confirmation. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoritesScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDoctorDetail: (Int) -> Unit,
    viewModel: FavoritesViewModel = hiltViewModel()
) {
    // Kept as a State as well as read: the top-bar actions and the row lambdas are handed this
    // State object, not the value below.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value

    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition; leaving and coming back loads again.
    LaunchedEffect(Unit) { viewModel.loadFavorites() }

    Scaffold(
        containerColor = AppColors.background,
        topBar = {
            TopAppBar(
                title = ComposableSingletonsFavoritesScreenKt.favoritesTitle,
                navigationIcon = { NavigationIconLambda(onNavigateBack)() },
                actions = { TopBarActionsLambda(uiState)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Branch order matters: a non-empty list beats loading and error, so a reload or a
            // failed reload keeps the shown favourites instead of replacing them.
            when {
                state.isLoading && state.favorites.isEmpty() -> CircularProgressIndicator(color = AppColors.primary)
                state.errorMessage != null && state.favorites.isEmpty() -> Column(
                    Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(state.errorMessage, color = AppColors.error, textAlign = TextAlign.Center)
                    TextButton(onClick = viewModel::loadFavorites, content = ComposableSingletonsFavoritesScreenKt.retryButtonText)
                }
                // Reached when the list is empty, nothing is loading and there is no error.
                state.favorites.isEmpty() -> Column(
                    Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(Icons.Rounded.FavoriteBorder, null, tint = AppColors.textTertiary, modifier = Modifier.size(64.dp))
                    Spacer(Modifier.height(16.dp))
                    Text(localizedStringResource(R.string.no_favorites), color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(8.dp))
                    Text(localizedStringResource(R.string.no_favorites_message), color = AppColors.textSecondary, textAlign = TextAlign.Center)
                }
                else -> {
                    val items = state.favorites
                    // Built once for this branch and shared by every row, with the same list the
                    // count and keys use.
                    val itemContent = ItemContentLambda(items, onNavigateToDoctorDetail, uiState, viewModel)
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Keys are doctor ids, so removing one favourite drops only its row and
                        // the others keep their place; ids must be distinct, as LazyColumn rejects
                        // duplicate keys.
                        items(
                            count = items.size,
                            key = ItemKeyLambda({ (it as Doctor).id }, items),
                            contentType = ItemContentTypeLambda(NullKeyLambda, items)
                        ) { itemContent(this, it) }
                    }
                }
            }
        }
    }

    // Shown as long as showRemoveDialog is true; a tap outside or a back press ends it through
    // dismissRemoveDialog, the same call as Cancel.
    if (state.showRemoveDialog) {
        AlertDialog(
            onDismissRequest = viewModel::dismissRemoveDialog,
            title = ComposableSingletonsFavoritesScreenKt.removeFavoriteTitle,
            text = ComposableSingletonsFavoritesScreenKt.removeFavoriteMessage,
            confirmButton = {
                TextButton(onClick = viewModel::confirmRemoveFavorite, content = ComposableSingletonsFavoritesScreenKt.removeButtonText)
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissRemoveDialog, content = ComposableSingletonsFavoritesScreenKt.cancelButtonText)
            }
        )
    }
}

/** A favourite doctor: photo or initial, name, specialty and place, and the heart that removes it. */
@Composable
fun FavoriteDoctorCard(
    doctor: Doctor,
    language: Language,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    isRemoving: Boolean
) {
    // Resolved once with the given language and used for both the title and the initial fallback.
    val name = doctor.displayName(language)
    // The whole card opens the doctor; the heart button takes its own presses, so tapping it does
    // not also open the card.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Clip comes before background so both the tint and a loaded photo are cut to a
            // circle.
            Box(
                Modifier.size(56.dp).clip(CircleShape).background(AppColors.primary.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center
            ) {
                val image = doctor.getProfileImage()
                if (image != null) {
                    AsyncImage(model = image, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                } else {
                    // With no photo, the first letter of the name, upper-cased; an empty name
                    // gives an empty string and a blank circle.
                    Text(name.take(1).uppercase(), color = AppColors.primary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                }
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text the width left after the photo and the heart, so long
            // names ellipsize instead of pushing the heart off the card.
            Column(Modifier.weight(1f)) {
                Text(
                    name,
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                doctor.specialty?.let { Text(it.displayName(language), color = AppColors.primary, fontSize = 13.sp) }
                // Joins whichever of clinic and wilaya exist: clinic A and wilaya B give "A · B",
                // only A gives "A", neither gives an empty string.
                val place = listOfNotNull(doctor.clinicName, doctor.wilaya?.localizedName(language)).joinToString(" · ")
                // Empty only when both parts are missing, and then the line is left out.
                if (place.isNotEmpty()) Text(place, color = AppColors.textSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Stars appear only when a rating exists; the text itself comes from
                // getRatingStars.
                doctor.rating?.let { Text(doctor.getRatingStars(), color = AppColors.warning, fontSize = 13.sp) }
            }
            // While removal runs the heart is replaced by a spinner, so it cannot be pressed a
            // second time.
            if (isRemoving) {
                CircularProgressIndicator(Modifier.size(24.dp), color = AppColors.error, strokeWidth = 2.dp)
            } else {
                IconButton(onClick = onRemove) {
                    // The heart is the only image on the card with a description, using the remove
                    // label.
                    Icon(Icons.Rounded.Favorite, contentDescription = localizedStringResource(R.string.remove), tint = AppColors.error)
                }
            }
        }
    }
}
