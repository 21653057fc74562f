package com.lorderio.client.ui.screens.favorites

import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

// Navigation icon of the top bar: a back button
class NavigationIconLambda(private val onNavigateBack: () -> Unit) : Function2<Composer,Int,Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // Skips only when the flags report no change and the composer can skip; otherwise the back
        // button is composed again.
        if ((int and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconButtonKt.IconButton(onNavigateBack, null, false, null, null, `ComposableSingletons$FavoritesScreenKt`.INSTANCE.`getLambda_2$app_release`(), composer, 196608, 30)
        }
    }
}
