/*
 * Shows the user's notifications: a top bar with the title and an unread badge, a body that
 * switches between a spinner, an error, an empty message and a paged list, and a dialog for
 * marking all as read. Everything shown is read from the view model's uiState, and every user
 * action goes back through a view model method. The first load starts from a one-time effect;
 * later loads come from the retry button or the load-more row. NotificationCard draws one
 * notification and takes its icon and tint from notificationIconInfo, which matches on the type
 * string.
 */
package com.lorderio.client.ui.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.rounded.Alarm
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lorderio.client.R
import com.lorderio.client.data.model.AppNotification
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * The slot contents are top-level values, so each call site reuses one lambda instance instead of
 * building a new one on every recomposition; the string resources are still read when the slot is
 * composed.
 */
internal val notificationsTitleText: @Composable () -> Unit = { Text(localizedStringResource(R.string.notifications_title), fontWeight = FontWeight.Bold) }

internal val backIcon: @Composable () -> Unit = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }

internal val markAllReadButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = localizedStringResource(R.string.mark_all_read),
                color = AppColors.primary,
                fontSize = 14.sp
            )
        }

internal val loadMoreButtonContent: @Composable RowScope.() -> Unit = {
                Icon(Icons.Default.KeyboardArrowDown, null, tint = AppColors.primary)
                Spacer(modifier = Modifier.width(8.dp))
                Text(localizedStringResource(R.string.load_more), color = AppColors.primary)
            }

internal val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(localizedStringResource(R.string.confirm)) }

internal val cancelButtonContent: @Composable RowScope.() -> Unit = { Text(localizedStringResource(R.string.cancel)) }

internal val markAllReadDialogTitle: @Composable () -> Unit = { Text(localizedStringResource(R.string.mark_all_read_title)) }

internal val markAllReadDialogText: @Composable () -> Unit = { Text(localizedStringResource(R.string.mark_all_read_message)) }

internal val retryButtonContent: @Composable RowScope.() -> Unit = { Text(localizedStringResource(R.string.retry), color = AppColors.primary) }

/**
 * The 20dp glyph sits inside the 32dp IconButton that NotificationCard sizes, which leaves a small
 * touch margin around it.
 */
internal val deleteIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = "Delete", modifier = Modifier.size(20.dp), tint = AppColors.textTertiary) }

/** The user's notifications, newest first, a page at a time. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToAppointment: (Int) -> Unit,
    viewModel: NotificationsViewModel = hiltViewModel()
) {
    // The State holder itself is passed to TopBarActions and LoadMoreItem, so they read the
    // current value whenever they compose; the rest of this function uses the snapshot below.
    val uiState = viewModel.uiState.collectAsState()
    val state = uiState.value

    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition; leaving the screen and coming back loads again.
    LaunchedEffect(Unit) { viewModel.loadNotifications() }

    Scaffold(
        containerColor = AppColors.background,
        topBar = {
            TopAppBar(
                title = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        notificationsTitleText()
                        // The badge is hidden at zero; at 3 unread it shows "3" next to the title.
                        if (state.unreadCount > 0) {
                            Badge(Modifier.padding(start = 8.dp), containerColor = AppColors.primary) { Text("${state.unreadCount}") }
                        }
                    }
                },
                navigationIcon = { NavigateBackIconSlot(onNavigateBack)() },
                actions = { TopBarActions(uiState, viewModel)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // The order of the branches matters: the spinner and the error only replace the screen
            // while nothing is loaded. For example, with 5 notifications already shown, a later
            // error or load falls through to else, and the list stays visible.
            when {
                state.isLoading && state.notifications.isEmpty() -> CircularProgressIndicator(color = AppColors.primary)
                state.error != null && state.notifications.isEmpty() -> NotificationsMessage(
                    Icons.Rounded.Notifications, localizedStringResource(R.string.error), state.error
                ) {
                    // Retry calls the same loadNotifications as the first load.
                    TextButton(onClick = { viewModel.loadNotifications() }, content = retryButtonContent)
                }
                // The action is left at its empty default here, so the empty state shows no
                // button.
                state.notifications.isEmpty() -> NotificationsMessage(
                    Icons.Rounded.Notifications,
                    localizedStringResource(R.string.no_notifications_title),
                    localizedStringResource(R.string.no_notifications_message)
                )
                else -> {
                    val items = state.notifications
                    // The item and load-more builders are created once per composition of this
                    // branch, and each LazyColumn slot calls them with its own scope.
                    val itemContent = NotificationItemContent(items, viewModel, onNavigateToAppointment)
                    val loadMoreItem = LoadMoreItem(uiState, viewModel)
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The key lambda casts each element to AppNotification and reads its id,
                        // so rows are identified by notification id rather than by position when
                        // the list changes.
                        items(
                            count = items.size,
                            key = ItemKeyAt({ (it as AppNotification).id }, items),
                            contentType = ItemContentTypeAt(NullContentType, items)
                        ) { itemContent(this, it) }
                        // The load-more row is added after the last notification only while
                        // hasMorePages is true.
                        if (state.hasMorePages) item { loadMoreItem(this) }
                    }
                }
            }
        }
    }

    // The dialog is composed after the Scaffold, so it appears over the whole screen. Its
    // visibility depends only on showMarkAllDialog, so the view model opens and closes it.
    if (state.showMarkAllDialog) {
        // Tapping outside the dialog and pressing cancel both call dismissMarkAllDialog; confirm
        // calls only markAllAsRead.
        AlertDialog(
            onDismissRequest = viewModel::dismissMarkAllDialog,
            title = markAllReadDialogTitle,
            text = markAllReadDialogText,
            confirmButton = { TextButton(onClick = viewModel::markAllAsRead, content = confirmButtonContent) },
            dismissButton = { TextButton(onClick = viewModel::dismissMarkAllDialog, content = cancelButtonContent) }
        )
    }
}

/** One notification: its type's icon, title, body, how long ago, the unread mark and delete. */
@Composable
internal fun NotificationCard(notification: AppNotification, onMarkRead: () -> Unit, onDelete: () -> Unit) {
    val iconInfo = notificationIconInfo(notification.type)
    // The whole card is clickable and calls onMarkRead. Unread cards get a 6% tint of the primary
    // color, and read cards are plain white.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onMarkRead),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (notification.isRead) Color.White else AppColors.primary.copy(alpha = 0.06f)
        )
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            Box(
                Modifier.size(44.dp).background(iconInfo.color.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(iconInfo.icon, contentDescription = null, tint = iconInfo.color, modifier = Modifier.size(22.dp))
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all the width left over between the 44dp icon
            // circle and the delete button.
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null title shows as an empty string. weight with fill = false lets a long
                    // title shrink so the unread dot still fits, while a short title keeps the dot
                    // right beside it.
                    Text(
                        text = notification.data.title ?: "",
                        modifier = Modifier.weight(1f, fill = false),
                        color = AppColors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = if (notification.isRead) FontWeight.Medium else FontWeight.Bold
                    )
                    if (!notification.isRead) {
                        Spacer(Modifier.width(6.dp))
                        // The unread dot carries a "unread" test tag, so tests can find it.
                        Box(Modifier.size(8.dp).background(AppColors.primary, CircleShape).testTag("unread"))
                    }
                }
                // When the body is null, both its spacer and its text are skipped, so the time
                // line moves up under the title.
                notification.data.body?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(it, color = AppColors.textSecondary, fontSize = 13.sp)
                }
                Spacer(Modifier.height(6.dp))
                Text(notification.relativeTimeString, color = AppColors.textTertiary, fontSize = 12.sp)
            }
            // Delete is a separate button inside the clickable card, so tapping it calls onDelete
            // and not onMarkRead.
            IconButton(onClick = onDelete, modifier = Modifier.size(32.dp), content = deleteIcon)
        }
    }
}

/**
 * The suffix checks come before the prefix check, so "appointment_cancelled" gets the red Cancel
 * icon and not the generic Event icon. "appointment_created" matches no suffix and falls through
 * to Event. An empty or unknown type gets the bell in the primary color.
 */
private fun notificationIconInfo(type: String): NotificationIconInfo = when {
    type.endsWith("confirmed") -> NotificationIconInfo(Icons.Rounded.CheckCircle, AppColors.success)
    type.endsWith("cancelled") || type.endsWith("declined") -> NotificationIconInfo(Icons.Rounded.Cancel, AppColors.error)
    type.endsWith("reminder") -> NotificationIconInfo(Icons.Rounded.Alarm, AppColors.warning)
    type.endsWith("completed") -> NotificationIconInfo(Icons.Rounded.Star, AppColors.info)
    type.startsWith("appointment") -> NotificationIconInfo(Icons.Rounded.Event, AppColors.primary)
    else -> NotificationIconInfo(Icons.Rounded.Notifications, AppColors.primary)
}

/** The empty and error states: an icon, a title, a message and an optional action. */
@Composable
private fun NotificationsMessage(
    icon: ImageVector,
    title: String,
    message: String,
    action: @Composable () -> Unit = {}
) {
    // The column is centered by the surrounding Box, and each line of text is centered inside it.
    Column(Modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, contentDescription = null, tint = AppColors.textTertiary, modifier = Modifier.size(64.dp))
        Spacer(Modifier.height(16.dp))
        Text(title, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(message, color = AppColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        // The action is drawn last, under the message; the error state uses it for the retry
        // button.
        action()
    }
}
