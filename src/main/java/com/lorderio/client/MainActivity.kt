/*
 * Hosts the whole Compose UI. On creation it draws edge to edge, reads the stored language code as
 * state, and wraps the theme, a full-screen background surface and the navigation graph in that
 * language.
 */
package com.lorderio.client

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lorderio.client.data.model.Language
import com.lorderio.client.ui.navigation.TiziClientNavigation
import com.lorderio.client.ui.theme.ProvideAppLanguage
import com.lorderio.client.ui.theme.TiziClientTheme
import com.lorderio.client.util.PreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            // Before the preference flow emits its first value, the device locale's language is
            // used. Each later emission recomposes the tree under the new language.
            val languageCode by preferencesManager.languageCode
                .collectAsState(initial = java.util.Locale.getDefault().language)

            ProvideAppLanguage(Language.fromCode(languageCode)) {
                TiziClientTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // The same injected manager is handed to navigation, so screens work on
                        // the preferences this activity observes.
                        TiziClientNavigation(preferencesManager = preferencesManager)
                    }
                }
            }
        }
    }
}
