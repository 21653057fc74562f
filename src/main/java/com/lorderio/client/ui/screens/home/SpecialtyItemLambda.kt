package com.lorderio.client.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorderio.client.data.model.Language
import com.lorderio.client.data.model.Specialty
import kotlin.jvm.internal.Lambda

internal class SpecialtyItemLambda(
    private val items: List<Any>,
    private val language: Language,
    private val uiState: State<*>,
    private val viewModel: HomeViewModel,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        `$this$items`: LazyItemScope,
        index: Int,
        `$composer`: Composer?,
        `$changed`: Int,
    ) {
        var `$changed` = `$changed`
        sourceInformation(`$composer`!!, "C148@6730L22:LazyDsl.kt#428nma")
        // The low bits carry the scope's change state; when it is unknown, ask the composer and
        // record 4 (changed) or 2 (unchanged).
        if (`$changed` and 0xe == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.changed(`$this$items`)) 4 else 2)
        }
        // The same holds for index in the next bits: 0x20 means changed, 16 means unchanged.
        if (`$changed` and 0x70 == 0) {
            `$changed` =
                `$changed` or (if (`$composer`.changed(index)) 0x20 else 16)
        }
        // Nothing this item depends on has changed: reuse the previous composition.
        if (`$changed` and 0x2db == 146) {
            if (`$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -632812321,
                `$changed`,
                -1,
                "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
            )
        }
        // The cast throws if anything other than a Specialty sits at this index.
        val specialty = items[index] as Specialty
        `$composer`.startReplaceableGroup(2033848635)
        // The chip shows as selected only when the state's selected specialty has this specialty's
        // id.
        BeautifulFilterChip(
            specialty.displayName(language),
            getSpecialtyIcon(specialty.id),
            homeScreenUiState(uiState).selectedSpecialty?.id == specialty.id,
            SpecialtySelectAction(viewModel, specialty),
            `$composer`,
            0,
        )
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
