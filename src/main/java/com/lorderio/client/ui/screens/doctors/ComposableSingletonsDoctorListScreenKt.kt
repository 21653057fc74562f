package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.AppColors
import com.lorderio.client.ui.theme.localizedStringResource

// Shared composable lambda instances used by DoctorListScreen.
object ComposableSingletonsDoctorListScreenKt {
    /**
     * Each instance is built once and shared across compositions; it captures nothing, so it reads
     * no state that would need recomposing.
     */
    internal var lambda_1: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.doctors_title))
    }

    internal var lambda_2: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    internal var lambda_3: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.doctors_search_placeholder))
    }

    internal var lambda_4: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }

    internal var lambda_5: @Composable () -> Unit = @Composable {
        // The null description makes screen readers skip this icon.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }

    internal var lambda_6: @Composable () -> Unit = @Composable {
        // Fixed at 18 dp, so this icon does not take the default icon size.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    internal var lambda_7: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.all_specialties))
    }

    internal var lambda_8: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(18.dp))
    }

    internal var lambda_9: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.all_wilayas))
    }

    /**
     * Typed with a RowScope receiver, so it can only fill a row-scoped content slot.
     */
    internal var lambda_10: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.search))
    }

    /**
     * Typed with a LazyItemScope receiver, so it serves only as a lazy-list item body.
     */
    internal var lambda_11: @Composable LazyItemScope.() -> Unit = @Composable {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.primary)
        }
    }
}
