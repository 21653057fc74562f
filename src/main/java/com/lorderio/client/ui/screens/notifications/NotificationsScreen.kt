package com.lorderio.client.ui.screens.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * Top-level vals are created once and shared by every composition that uses them.
 */
internal val notificationsTitleText: @Composable () -> Unit = { Text(localizedStringResource(R.string.notifications_title), fontWeight = FontWeight.Bold) }

internal val backIcon: @Composable () -> Unit = {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so this and the other
 * RowScope values can be passed directly as a button's content.
 */
internal val markAllReadButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = localizedStringResource(R.string.mark_all_read),
                color = AppColors.primary,
                fontSize = 14.sp
            )
        }

/**
 * The arrow passes a null content description, so accessibility services skip it and announce only
 * the localized label. The 8 dp spacer keeps the icon apart from the text within the button's row.
 */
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
 * Drawn at 20 dp, smaller than the default 24 dp Material icon size.
 */
internal val deleteIcon: @Composable () -> Unit = { Icon(Icons.Default.Close, contentDescription = "Delete", modifier = Modifier.size(20.dp), tint = AppColors.textTertiary) }
