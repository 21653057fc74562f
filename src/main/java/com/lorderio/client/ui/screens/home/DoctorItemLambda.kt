package com.lorderio.client.ui.screens.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorderio.client.data.model.Doctor
import kotlin.jvm.internal.Lambda

internal class DoctorItemLambda(
    private val items: List<Any>,
    private val onNavigateToDoctorDetail: (Doctor) -> Unit,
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
        // The cast throws if anything other than a Doctor sits at this index.
        val doctor = items[index] as Doctor
        `$composer`.startReplaceableGroup(2036332107)
        // Remembered click action, recreated only when the callback or the doctor changes.
        `$composer`.startReplaceableGroup(-349950910)
        // Uses `or`, not `||`, so both changed() calls always run and each records its slot;
        // skipping one would misalign later comparisons.
        val invalid = `$composer`.changed(onNavigateToDoctorDetail) or `$composer`.changed(doctor)
        var onClick = `$composer`.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition.
        if (invalid || onClick == Composer.Empty) {
            onClick = DoctorDetailAction(onNavigateToDoctorDetail, doctor)
            `$composer`.updateRememberedValue(onClick)
        }
        `$composer`.endReplaceableGroup()
        BeautifulDoctorCard(
            doctor,
            onClick as () -> Unit,
            `$composer`,
            0,
        )
        // Closes the group opened before the remember group; start and end calls must stay paired.
        `$composer`.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
