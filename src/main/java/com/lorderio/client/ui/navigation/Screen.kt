/*
 * Lists each navigation destination as a route pattern. Destinations with placeholders in braces
 * also offer createRoute, which fills them in to build a concrete path.
 */
package com.lorderio.client.ui.navigation

sealed class Screen(val route: String) {
    data object Login : Screen("login")
    data object Register : Screen("register")
    data object Home : Screen("home")
    data object Pharmacies : Screen("pharmacies")
    data object Appointments : Screen("appointments")
    data object Profile : Screen("profile")

    data object DoctorList : Screen("doctors?specialty={specialty}&wilaya={wilaya}") {
        fun createRoute(specialty: Int? = null, wilaya: String? = null): String {
            // A null argument becomes an empty value, so both query keys are always present. For
            // example, createRoute(3) gives "doctors?specialty=3&wilaya=".
            return "doctors?specialty=${specialty ?: ""}&wilaya=${wilaya ?: ""}"
        }
    }

    data object DoctorDetail : Screen("doctor/{doctorId}") {
        fun createRoute(doctorId: Int) = "doctor/$doctorId"
    }

    data object Booking : Screen("booking/{doctorId}") {
        fun createRoute(doctorId: Int) = "booking/$doctorId"
    }

    data object AppointmentDetail : Screen("appointment/{appointmentId}") {
        fun createRoute(appointmentId: Int) = "appointment/$appointmentId"
    }

    data object Favorites : Screen("favorites")
    /**
     * This uses the same appointmentId placeholder as AppointmentDetail, so one id builds either
     * path; for example, 7 gives "review/7".
     */
    data object Review : Screen("review/{appointmentId}") {
        fun createRoute(appointmentId: Int) = "review/$appointmentId"
    }
    data object Notifications : Screen("notifications")
}
