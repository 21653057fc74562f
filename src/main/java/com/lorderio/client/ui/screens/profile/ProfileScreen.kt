package com.lorderio.client.ui.screens.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.Logout
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lorderio.client.BuildConfig
import com.lorderio.client.R
import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/** The profile tab: the user, the entries to favourites and notifications, settings, support and logout. */
@Composable
fun ProfileScreen(
    onNavigateToFavorites: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onLogout: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value
    val context = LocalContext.current
    val showLanguageDialog = remember { mutableStateOf(false) }
    val showNotificationsDialog = remember { mutableStateOf(false) }
    val showPrivacyDialog = remember { mutableStateOf(false) }
    val showHelpDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    // The system's picker; a cancelled pick returns null and uploads nothing.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.uploadAvatar(context, it) }
    }

    // Leaves only once the view model has cleared the session.
    LaunchedEffect(state.logoutSuccess) { if (state.logoutSuccess) onLogout() }

    Column(
        Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding(16.dp)
    ) {
        Text(localizedStringResource(R.string.profile_title), color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        ProfileCard {
            Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(72.dp).clip(CircleShape).background(AppColors.primary.copy(alpha = 0.12f))
                        .clickable { pickImage.launch("image/*") },
                    contentAlignment = Alignment.Center
                ) {
                    val avatar = state.user?.avatarUrl?.takeIf { it.isNotEmpty() }
                    when {
                        state.isUploadingAvatar -> CircularProgressIndicator(Modifier.size(28.dp), color = AppColors.primary)
                        avatar != null -> AsyncImage(avatar, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                        else -> Text(
                            state.user?.name?.take(1)?.uppercase() ?: "",
                            color = AppColors.primary, fontSize = 28.sp, fontWeight = FontWeight.Bold
                        )
                    }
                    Icon(
                        Icons.Rounded.PhotoCamera, null, tint = Color.White,
                        modifier = Modifier.align(Alignment.BottomEnd).size(22.dp).background(AppColors.primary, CircleShape).padding(4.dp)
                    )
                }
                Spacer(Modifier.width(16.dp))
                Column {
                    Text(state.user?.name ?: "", color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(state.user?.phone ?: "", color = AppColors.textSecondary, fontSize = 14.sp)
                    state.errorMessage?.let { Text(it, color = AppColors.error, fontSize = 12.sp) }
                }
            }
        }
        ProfileCard { with(ProfileNavigationContent(onNavigateToFavorites, onNavigateToNotifications)) { Content() } }
        ProfileCard { with(ProfileSettingsContent(uiState, showLanguageDialog, showNotificationsDialog)) { Content() } }
        ProfileCard { ProfileSupportSection(showPrivacyDialog, showHelpDialog) }
        OutlinedButton(
            onClick = { showLogoutDialog.value = true },
            enabled = !state.isLoggingOut,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            shape = RoundedCornerShape(14.dp)
        ) {
            Icon(Icons.AutoMirrored.Rounded.Logout, null, tint = AppColors.error)
            Spacer(Modifier.width(8.dp))
            Text(localizedStringResource(R.string.logout), color = AppColors.error, fontWeight = FontWeight.SemiBold)
        }
        // About: the app's version, from the build.
        Column(Modifier.align(Alignment.CenterHorizontally).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(localizedStringResource(R.string.about), color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Text(localizedStringResource(R.string.app_version, BuildConfig.VERSION_NAME), color = AppColors.textTertiary, fontSize = 12.sp)
        }
    }

    if (showLanguageDialog.value) {
        AlertDialog(
            onDismissRequest = { showLanguageDialog.value = false },
            title = { Text(localizedStringResource(R.string.select_language)) },
            text = {
                Column {
                    Language.entries.forEach { language ->
                        Box(Modifier.clickable { viewModel.setLanguage(language); showLanguageDialog.value = false }) {
                            ProfileLanguageOption(language, uiState)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showLanguageDialog.value = false }) { Text(localizedStringResource(R.string.cancel)) } }
        )
    }
    InfoDialog(showNotificationsDialog, R.string.notifications, R.string.notifications_subtitle)
    InfoDialog(showPrivacyDialog, R.string.privacy, R.string.privacy_subtitle)
    InfoDialog(showHelpDialog, R.string.help, R.string.help_subtitle)
    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text(localizedStringResource(R.string.logout_title)) },
            text = { Text(localizedStringResource(R.string.logout_message)) },
            confirmButton = {
                TextButton(onClick = { showLogoutDialog.value = false; viewModel.logout() }) {
                    Text(localizedStringResource(R.string.logout), color = AppColors.error)
                }
            },
            dismissButton = { TextButton(onClick = { showLogoutDialog.value = false }) { Text(localizedStringResource(R.string.cancel)) } }
        )
    }
}

/** One settings row: a tinted icon, a title, an optional subtitle and a chevron. */
@Composable
fun BeautifulSettingsItem(
    icon: ImageVector,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    iconColor: Color = AppColors.primary
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(40.dp).background(iconColor.copy(alpha = 0.12f), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, tint = iconColor, modifier = Modifier.size(22.dp))
        }
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            subtitle?.let { Text(it, color = AppColors.textSecondary, fontSize = 13.sp) }
        }
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = AppColors.textTertiary)
    }
}

@Composable
private fun ProfileCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = content
    )
}

/** A dialog of a title and a text, closed by its button or by tapping outside. */
@Composable
private fun InfoDialog(visible: MutableState<Boolean>, title: Int, text: Int) {
    if (!visible.value) return
    AlertDialog(
        onDismissRequest = { visible.value = false },
        title = { Text(localizedStringResource(title)) },
        text = { Text(localizedStringResource(text)) },
        confirmButton = { TextButton(onClick = { visible.value = false }) { Text(localizedStringResource(R.string.close)) } }
    )
}
