package com.lorderio.client.ui.screens.favorites

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import com.lorderio.client.ui.theme.AppColors
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Top bar actions: a badge with the number of favorites, shown only when the list isn't empty
class TopBarActionsLambda(private val uiState: State<FavoritesUiState>) : Function3<RowScope,Composer,Int,Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, int: Int) {
        if ((int and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!uiState.value.favorites.isEmpty()) {
            // The badge is the light primary colour at 20% alpha inside a 12 dp rounded shape.
            SurfaceKt.Surface_T9BRK9s(null,  RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f)),  Color.`copy_wmQWz5c$default`(AppColors.INSTANCE.getPrimaryLight_0d7_KjU(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null),  0L,  0.0f,  0.0f,  null,  ComposableLambdaKt.composableLambda(composer, 464874289, true, object : Function2<Composer,Int,Unit> {
                override fun invoke(textComposer: Composer, textChanged: Int) {
                    // The count text is composed unless its flags show no change and the composer
                    // can skip.
                    if ((textChanged and 0xb) != 2 || !textComposer.skipping) {
                        // The badge shows favorites.size: three favorites render "3", padded 12 dp
                        // horizontally and 6 dp vertically.
                        TextKt.Text__4IGK_g(
                                uiState.value.favorites.size.toString(),
                                PaddingKt.padding_VpY3zN4(Modifier.Companion,  Dp.constructor_impl(12f),  Dp.constructor_impl(6f)),  AppColors.INSTANCE.getPrimary_0d7_KjU(),  TextUnitKt.getSp(14),  null,  FontWeight.Companion.getSemiBold(),  null,  0L,  null,  null,  0L,  0,  false,  0,  0,  null,  null,  textComposer,  200112,  0,  131024)
                    } else {
                        textComposer.skipToGroupEnd()
                    }
                }}), composer, 12583296, 121)
        }
    }
}
