/*
 * Holds one composable lambda that shows PharmaciesScreen, called with no arguments.
 */
package com.lorderio.client.ui.navigation

import androidx.compose.runtime.Composable
import com.lorderio.client.ui.screens.pharmacies.PharmaciesScreen

object ComposableSingletonsNavigation {
  internal val pharmaciesScreen: @Composable () -> Unit = { PharmaciesScreen() }
}
