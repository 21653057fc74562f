/*
 * Holds the appointments screen's fixed composable lambdas: a section header, the
 * cancel-confirmation dialog's title, message and button labels, and an icon and title for a
 * failed cancel. Each is a mutable property of one shared object, so reassigning one changes what
 * every reader of that property gets. Labels are looked up through localizedStringResource when
 * the lambda is composed, not when the object is created.
 */
package com.lorderio.client.ui.screens.appointments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

// Composable lambdas of the appointments screen that capture no state and are shared as single instances.
internal object `ComposableSingletons$AppointmentsScreenKt` {

    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item
     * block.
     */
    internal var activeAppointmentsHeader: @Composable LazyItemScope.() -> Unit = @Composable {
        SectionHeader(title = localizedStringResource(R.string.active_appointments))
    }

    /**
     * The RowScope receiver matches a button's content slot; this, okButtonText and
     * cancelConfirmButtonText differ only in their string resource.
     */
    internal var noButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.no))
    }

    internal var cancelConfirmButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.cancel_appointment_confirm))
    }

    internal var cancelText: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.cancel))
    }

    /**
     * Bold weight is set only here; the message below uses the default text style.
     */
    internal var cancelDialogTitle: @Composable () -> Unit = @Composable {
        Text(
            text = localizedStringResource(R.string.cancel_appointment_title),
            fontWeight = FontWeight.Bold
        )
    }

    internal var cancelDialogMessage: @Composable () -> Unit = @Composable {
        Text(
            text = localizedStringResource(R.string.cancel_appointment_message)
        )
    }

    internal var okButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.ok))
    }

    /**
     * A null contentDescription means screen readers announce nothing for the icon, so its meaning
     * rests on the text shown beside it.
     */
    internal var errorIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.Error,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.error,
        )
    }

    internal var cancelFailedTitle: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.cancel_failed))
    }

    /**
     * Shows the same string as cancelText but takes a RowScope receiver, so the two fit different
     * slot types and are not interchangeable. Editing one leaves the other unchanged.
     */
    internal var cancelButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.cancel))
    }
}
