/*
 * Supplies the fixed, parameterless pieces of the doctor list screen as composable lambdas: the
 * title, the back arrow, the search field's placeholder and icons, the arrows and "all" labels for
 * the specialty and wilaya filters, the search button label and a loading spinner row. Callers
 * pass these fields into the content slots of Material 3 components. The fields are internal vars,
 * so reassigning one inside the module changes what every later read receives.
 */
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
    internal var doctorsTitle: @Composable () -> Unit = @Composable {
        // The string is resolved through localizedStringResource each time the lambda composes,
        // not when the object is created, so the text follows whatever that function returns at
        // composition time.
        Text(text = localizedStringResource(R.string.doctors_title))
    }

    internal var backIcon: @Composable () -> Unit = @Composable {
        // The AutoMirrored icon flips horizontally in right-to-left layouts, so the arrow keeps
        // pointing backward there.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }

    internal var searchPlaceholder: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.doctors_search_placeholder))
    }

    internal var searchIcon: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.Search, contentDescription = null)
    }

    internal var clearSearchIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }

    internal var specialtyDropdownIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    internal var allSpecialtiesText: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.all_specialties))
    }

    internal var wilayaDropdownIcon: @Composable () -> Unit = @Composable {
        // This is a separate instance with the same arrow and size as specialtyDropdownIcon, so
        // editing one leaves the other unchanged.
        Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(18.dp))
    }

    internal var allWilayasText: @Composable () -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.all_wilayas))
    }

    /**
     * The RowScope receiver makes this fit row-based content slots, such as a Button's content
     * parameter.
     */
    internal var searchButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(text = localizedStringResource(R.string.search))
    }

    internal var loadingMoreIndicator: @Composable LazyItemScope.() -> Unit = @Composable {
        // The LazyItemScope receiver marks this as a lazy list item body. The Box spans the full
        // width with 16 dp padding and centers the 24 dp spinner in that row.
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.primary)
        }
    }
}
