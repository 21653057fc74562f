package com.lorderio.client.ui.screens.favorites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lorderio.client.data.model.Doctor
import kotlin.jvm.functions.Function4

// Content of one favorite doctor row in the lazy list
class ItemContentLambda(private val items: List<Doctor>, private val onNavigateToDoctorDetail: (Int) -> Unit, private val uiState: State<FavoritesUiState>, private val viewModel: FavoritesViewModel) : Function4<LazyItemScope,Int,Composer,Int,Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, int: Int) {
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        var dirty = int
        // Flags the caller left unset are filled in from changed checks on the scope and the
        // index.
        if ((int and 0xe) == 0) {
            dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or int
        }
        if ((int and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when neither scope nor index changed and the composer can skip.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
        }
        // Index must be within items, or get throws.
        val doctor = items.get(index)
        composer.startReplaceableGroup(1055446477)
        val currentLanguage = uiState.value.currentLanguage
        // The detail callback is remembered per doctor and navigation callback
        composer.startReplaceableGroup(1696620116)
        val invalid = composer.changed(onNavigateToDoctorDetail) or composer.changed(doctor)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on first composition.
        if (invalid || onClick === Composer.Empty) {
            onClick = {
                onNavigateToDoctorDetail.invoke(doctor.id)
            }
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onCardClick = onClick as () -> Unit
        composer.endReplaceableGroup()
        FavoriteDoctorCard(doctor, currentLanguage, onCardClick, {
            // The remove lambda is not remembered, so a new one is passed on each recomposition.
            viewModel.removeFavorite(doctor.id)
        }, uiState.value.removingDoctorId == doctor.id, composer, 0)
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
