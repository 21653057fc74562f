/*
 * Carries the user's chosen language through Compose. ProvideAppLanguage puts it, with a matching
 * layout direction, into composition locals for all content below. localizedStringResource reads
 * it back and looks strings up in that language through a separate configuration context. Screens
 * therefore follow the chosen language without the device's own configuration being changed.
 */
package com.lorderio.client.ui.theme

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.lorderio.client.data.model.Language
import java.util.Locale

/** The language the user chose for the app (not necessarily the device's). */
val LocalAppLanguage = staticCompositionLocalOf { Language.FRENCH }

/**
 * The locale has only a language part taken from code; no country or script is set.
 */
fun Language.toLocale(): Locale = Locale(code)

/** Provides [language] to everything below, with right-to-left layout for Arabic. */
@Composable
fun ProvideAppLanguage(language: Language, content: @Composable () -> Unit) {
    // Only ARABIC flips to right-to-left; every other language keeps left-to-right.
    val direction = if (language == Language.ARABIC) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(
        LocalAppLanguage provides language,
        LocalLayoutDirection provides direction,
        content = content
    )
}

/** Like stringResource, but resolved in the app's language ([LocalAppLanguage]). */
@Composable
fun localizedStringResource(@StringRes id: Int, vararg formatArgs: Any): String {
    val language = LocalAppLanguage.current
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Keyed on all three inputs, so the configuration context is built once per change, such as a
    // rotation or a language switch, rather than on every recomposition.
    val localized = remember(context, configuration, language) {
        // Copies the current configuration before setting the locale, so size, density and the
        // rest stay as they are and only the language differs.
        context.createConfigurationContext(
            Configuration(configuration).apply { setLocale(language.toLocale()) }
        )
    }
    // The two calls are kept apart because getString with arguments runs the text through
    // formatting. A string with no arguments and a literal % could then fail.
    return if (formatArgs.isEmpty()) localized.getString(id) else localized.getString(id, *formatArgs)
}
