/*
 * Holds fixed composable lambdas for the review screen's title, close icon, comment placeholder
 * and the success and error dialogs. Each one is stored once as a val in an object, so callers
 * pass the same lambda instance on every recomposition. Every text is resolved through
 * localizedStringResource when the lambda runs, not when the object is created.
 */
package com.lorderio.client.ui.screens.reviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

/**
 * Composable lambda singletons for ReviewScreen.
 */
object ComposableSingletons {
    object ReviewScreenKt {
        internal val reviewTitle: @Composable () -> Unit = {
            Text(localizedStringResource(R.string.review_doctor_title))
        }
        internal val closeIcon: @Composable () -> Unit = {
            Icon(Icons.Filled.Close, localizedStringResource(R.string.close))
        }
        internal val commentPlaceholder: @Composable () -> Unit = {
            Text(localizedStringResource(R.string.review_comment_placeholder))
        }
        /**
         * This one takes a RowScope receiver, which matches the content slot of Material3 buttons;
         * the other lambdas take no receiver.
         */
        internal val successOkText: @Composable RowScope.() -> Unit = {
            Text(localizedStringResource(R.string.ok))
        }
        /**
         * The icon is decorative: with a null contentDescription, accessibility services skip it.
         * It is sized to 48dp and tinted with the theme's success color.
         */
        internal val successIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = AppColors.success
            )
        }
        internal val successTitle: @Composable () -> Unit = {
            Text(localizedStringResource(R.string.review_success_title))
        }
        internal val successMessage: @Composable () -> Unit = {
            Text(localizedStringResource(R.string.review_success_message))
        }
        /**
         * Same content as successOkText, kept as its own instance.
         */
        internal val errorOkText: @Composable RowScope.() -> Unit = {
            Text(localizedStringResource(R.string.ok))
        }
        internal val errorTitle: @Composable () -> Unit = {
            Text(localizedStringResource(R.string.error))
        }
    }
}
