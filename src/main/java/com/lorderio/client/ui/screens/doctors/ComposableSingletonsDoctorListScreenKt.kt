package com.lorderio.client.ui.screens.doctors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorderio.client.R
import com.lorderio.client.ui.theme.localizedStringResource

// Shared composable lambda instances used by DoctorListScreen.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$DoctorListScreenKt` {
    /**
     * Each instance is built once and shared across compositions. The integer is its group key and
     * must stay fixed and distinct from the others. The false flag leaves it untracked, since it
     * reads no state that would need recomposing.
     */
    internal var lambda_1 = composableLambdaInstance(
        -1772081859,
        false,
        `ComposableSingletons$DoctorListScreenKt$1`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_2 = composableLambdaInstance(
        -1392263140,
        false,
        `ComposableSingletons$DoctorListScreenKt$4`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_3 = composableLambdaInstance(
        1592533989,
        false,
        `ComposableSingletons$DoctorListScreenKt$5`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_4 = composableLambdaInstance(
        561072772,
        false,
        `ComposableSingletons$DoctorListScreenKt$6`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_5 = composableLambdaInstance(
        1860319787,
        false,
        @Composable {
            // The null description makes screen readers skip this icon.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal var lambda_6 = composableLambdaInstance(
        467661773,
        false,
        @Composable {
            // Fixed at 18 dp, so this icon does not take the default icon size.
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }
    ) as Function2<Composer, Int, Unit>

    internal var lambda_7 = composableLambdaInstance(
        1741966553,
        false,
        @Composable {
            Text(text = localizedStringResource(R.string.all_specialties))
        }
    ) as Function2<Composer, Int, Unit>

    internal var lambda_8 = composableLambdaInstance(
        1280544132,
        false,
        `ComposableSingletons$DoctorListScreenKt$10`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    internal var lambda_9 = composableLambdaInstance(
        1821758352,
        false,
        `ComposableSingletons$DoctorListScreenKt$11`.INSTANCE
    ) as Function2<Composer, Int, Unit>

    /**
     * Typed with a RowScope receiver, so it can only fill a row-scoped content slot.
     */
    internal var lambda_10 = composableLambdaInstance(
        -201740260,
        false,
        `ComposableSingletons$DoctorListScreenKt$2`.INSTANCE
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Typed with a LazyItemScope receiver, so it serves only as a lazy-list item body.
     */
    internal var lambda_11 = composableLambdaInstance(
        936637847,
        false,
        `ComposableSingletons$DoctorListScreenKt$3`.INSTANCE
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
