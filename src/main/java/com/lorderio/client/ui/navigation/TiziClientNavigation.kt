/*
 * Builds the app's whole navigation: a Scaffold whose bottom bar shows only on the four tab
 * routes, around a NavHost that maps each route to its screen. Screens get callbacks rather than
 * the controller. Each callback makes one of three moves: a plain navigate for detail screens,
 * navigateToTab for tab-like jumps, or navigateClearing when signing in or out. Route arguments
 * are read from the back-stack entry and given defaults when absent.
 */
package com.lorderio.client.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.lorderio.client.ui.screens.appointments.AppointmentDetailScreen
import com.lorderio.client.ui.screens.appointments.AppointmentsScreen
import com.lorderio.client.ui.screens.auth.LoginScreen
import com.lorderio.client.ui.screens.auth.RegisterScreen
import com.lorderio.client.ui.screens.booking.BookingScreen
import com.lorderio.client.ui.screens.doctors.DoctorDetailScreen
import com.lorderio.client.ui.screens.doctors.DoctorListScreen
import com.lorderio.client.ui.screens.favorites.FavoritesScreen
import com.lorderio.client.ui.screens.home.HomeScreen
import com.lorderio.client.ui.screens.notifications.NotificationsScreen
import com.lorderio.client.ui.screens.profile.ProfileScreen
import com.lorderio.client.ui.screens.reviews.ReviewScreen
import com.lorderio.client.ui.theme.localizedStringResource
import com.lorderio.client.util.PreferencesManager

/**
 * The order here is the order of the bar's items, and a route outside this list hides the bar.
 */
private val bottomNavItems = listOf(
    BottomNavItem.Home, BottomNavItem.Pharmacies, BottomNavItem.Appointments, BottomNavItem.Profile
)

/**
 * The app's screens: Login when logged out, Home when logged in, and the bottom bar on the four
 * tab routes.
 */
@Composable
fun TiziClientNavigation(preferencesManager: PreferencesManager) {
    val navController = rememberNavController()
    // Read once and remembered, so later logins or logouts do not move the start destination;
    // those moves go through navigateClearing instead.
    val startDestination = remember {
        if (preferencesManager.isUserLoggedIn()) Screen.Home.route else Screen.Login.route
    }
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is the route pattern, not the filled-in path, so a detail route with arguments never
    // matches a tab and the bar hides there.
    val currentRoute = backStackEntry?.destination?.route

    Scaffold(
        bottomBar = {
            if (bottomNavItems.any { it.route == currentRoute }) {
                NavigationBar {
                    bottomNavItems.forEach { item ->
                        NavigationBarItem(
                            selected = currentRoute == item.route,
                            onClick = { navController.navigateToTab(item.route) },
                            icon = { Icon(item.icon, contentDescription = null) },
                            label = { Text(localizedStringResource(item.labelResId)) }
                        )
                    }
                }
            }
        }
    ) { padding ->
        Box(Modifier.padding(padding)) {
            NavHost(navController = navController, startDestination = startDestination) {
                composable(Screen.Login.route) {
                    LoginScreen(
                        onLoginSuccess = { navController.navigateClearing(Screen.Home.route) },
                        onNavigateToRegister = { navController.navigate(Screen.Register.route) }
                    )
                }
                composable(Screen.Register.route) {
                    RegisterScreen(
                        onRegisterSuccess = { navController.navigateClearing(Screen.Home.route) },
                        onNavigateBack = { navController.popBackStack() }
                    )
                }
                composable(Screen.Home.route) {
                    HomeScreen(
                        onNavigateToDoctorList = { navController.navigate(Screen.DoctorList.createRoute()) },
                        onNavigateToPharmacies = { navController.navigateToTab(Screen.Pharmacies.route) },
                        onNavigateToDoctorDetail = { navController.navigate(Screen.DoctorDetail.createRoute(it.id)) }
                    )
                }
                composable(Screen.Pharmacies.route, content = { ComposableSingletonsNavigation.pharmaciesScreen() })
                composable(Screen.Appointments.route) {
                    AppointmentsScreen(
                        onNavigateToAppointmentDetail = { navController.navigate(Screen.AppointmentDetail.createRoute(it)) }
                    )
                }
                composable(Screen.Profile.route) {
                    ProfileScreen(
                        onNavigateToFavorites = { navController.navigate(Screen.Favorites.route) },
                        onNavigateToNotifications = { navController.navigate(Screen.Notifications.route) },
                        onLogout = { navController.navigateClearing(Screen.Login.route) }
                    )
                }
                // Both arguments arrive as nullable strings. specialty is parsed to an Int, so
                // "12" gives 12, while "abc" or a missing value gives null. A blank wilaya also
                // becomes null.
                composable(
                    Screen.DoctorList.route,
                    arguments = listOf(
                        navArgument("specialty") { type = NavType.StringType; nullable = true },
                        navArgument("wilaya") { type = NavType.StringType; nullable = true }
                    )
                ) { entry ->
                    DoctorListScreen(
                        specialty = entry.arguments?.getString("specialty")?.toIntOrNull(),
                        wilaya = entry.arguments?.getString("wilaya")?.takeIf { it.isNotBlank() },
                        onNavigateBack = { navController.popBackStack() },
                        onNavigateToDoctorDetail = { navController.navigate(Screen.DoctorDetail.createRoute(it)) }
                    )
                }
                // doctorId is declared IntType; if the bundle lacks it, the screen gets 0.
                composable(
                    Screen.DoctorDetail.route,
                    arguments = listOf(navArgument("doctorId") { type = NavType.IntType })
                ) { entry ->
                    DoctorDetailScreen(
                        doctorId = entry.arguments?.getInt("doctorId") ?: 0,
                        onNavigateBack = { navController.popBackStack() },
                        onNavigateToBooking = { navController.navigate(Screen.Booking.createRoute(it)) },
                        onNavigateToAppointments = { navController.navigateToTab(Screen.Appointments.route) }
                    )
                }
                // A successful booking jumps to the Appointments tab through navigateToTab, which
                // pops Booking and DoctorDetail off the stack above the start destination.
                composable(
                    Screen.Booking.route,
                    arguments = listOf(navArgument("doctorId") { type = NavType.IntType })
                ) { entry ->
                    BookingScreen(
                        doctorId = entry.arguments?.getInt("doctorId") ?: 0,
                        onNavigateBack = { navController.popBackStack() },
                        onBookingSuccess = { navController.navigateToTab(Screen.Appointments.route) }
                    )
                }
                composable(
                    Screen.AppointmentDetail.route,
                    arguments = listOf(navArgument("appointmentId") { type = NavType.IntType })
                ) {
                    // No id is passed in here: hiltViewModel ties the view model to this
                    // back-stack entry, whose appointmentId argument is available to it through
                    // its SavedStateHandle.
                    AppointmentDetailScreen(
                        onNavigateBack = { navController.popBackStack() },
                        onNavigateToReview = { navController.navigate(Screen.Review.createRoute(it)) }
                    )
                }
                // Opened from the appointment detail screen with that appointment's id; a missing
                // id gives 0.
                composable(
                    Screen.Review.route,
                    arguments = listOf(navArgument("appointmentId") { type = NavType.IntType })
                ) { entry ->
                    ReviewScreen(
                        appointmentId = entry.arguments?.getInt("appointmentId") ?: 0,
                        onNavigateBack = { navController.popBackStack() }
                    )
                }
                composable(Screen.Favorites.route) {
                    FavoritesScreen(
                        onNavigateBack = { navController.popBackStack() },
                        onNavigateToDoctorDetail = { navController.navigate(Screen.DoctorDetail.createRoute(it)) }
                    )
                }
                composable(Screen.Notifications.route) {
                    // A plain navigate, so Back from the appointment returns to the notifications
                    // list.
                    NotificationsScreen(
                        onNavigateBack = { navController.popBackStack() },
                        onNavigateToAppointment = { navController.navigate(Screen.AppointmentDetail.createRoute(it)) }
                    )
                }
            }
        }
    }
}

/** A bottom-bar tab keeps one copy of each tab on the back stack, over the start destination. */
private fun NavHostController.navigateToTab(route: String) = navigate(route) {
    // Popping to the start destination with saveState stores the stack above it. launchSingleTop
    // avoids a duplicate when the tab is already on top, and restoreState brings back a stack
    // saved for this tab, so switching tabs keeps each tab's place.
    popUpTo(graph.findStartDestination().id) { saveState = true }
    launchSingleTop = true
    restoreState = true
}

/** Signing in or out leaves nothing to go back to. */
private fun NavHostController.navigateClearing(route: String) = navigate(route) {
    popUpTo(0) { inclusive = true }
    // launchSingleTop keeps a second copy of the target from being pushed when it is already on
    // top.
    launchSingleTop = true
}
