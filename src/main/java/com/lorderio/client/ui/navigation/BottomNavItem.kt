/*
 * Defines the four bottom-bar destinations as a closed set. Each one pairs a route string with a
 * filled Material icon and a string resource for its label.
 */
package com.lorderio.client.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LocalPharmacy
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector
import com.lorderio.client.R

/**
 * The route strings match those of Screen.Home, Screen.Pharmacies, Screen.Appointments and
 * Screen.Profile, so editing one side alone makes them differ.
 */
sealed class BottomNavItem(val route: String, val icon: ImageVector, @StringRes val labelResId: Int) {
    data object Home : BottomNavItem("home", Icons.Filled.Home, R.string.home_title)
    data object Pharmacies : BottomNavItem("pharmacies", Icons.Filled.LocalPharmacy, R.string.pharmacies_title)
    data object Appointments : BottomNavItem("appointments", Icons.Filled.CalendarMonth, R.string.appointments_title)
    data object Profile : BottomNavItem("profile", Icons.Filled.Person, R.string.profile_title)
}
