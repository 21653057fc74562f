/*
 * Builds every screen view model through Hilt's ViewModel factory, the way a navigation back-stack
 * entry would. A resumed MainActivity supplies the Hilt component and the default factory, and a
 * separate ViewModelStore receives the instances. The test fails with the class name of any view
 * model the graph cannot produce.
 */
package com.lorderio.client.ui.screens

import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.lorderio.client.MainActivity
import com.lorderio.client.freshBackend
import com.lorderio.client.freshPreferences
import com.lorderio.client.ui.screens.appointments.*
import com.lorderio.client.ui.screens.auth.*
import com.lorderio.client.ui.screens.booking.*
import com.lorderio.client.ui.screens.doctors.*
import com.lorderio.client.ui.screens.favorites.*
import com.lorderio.client.ui.screens.home.*
import com.lorderio.client.ui.screens.notifications.*
import com.lorderio.client.ui.screens.pharmacies.*
import com.lorderio.client.ui.screens.profile.*
import com.lorderio.client.ui.screens.reviews.*
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The application's component hands out every view model the way hiltViewModel() asks for one. */
@RunWith(RobolectricTestRunner::class)
class HiltViewModelTest {
    @Test
    fun everyViewModelComesOutOfTheHiltGraph() {
        // Resets the backend and preferences before the activity starts, so its injected
        // dependencies see a known state.
        freshBackend()
        freshPreferences()
        // setup() drives the activity to resumed, so its Hilt component is ready.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // As hilt-navigation-compose does for a back-stack entry: Hilt's factory over the entry's
        // default one, its own store, and the route's arguments in the extras.
        val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
        val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
        // The appointmentId route argument is placed in the creation extras, as a back-stack entry
        // would pass its route arguments.
        extras[DEFAULT_ARGS_KEY] = bundleOf("appointmentId" to 3)
        // A fresh ViewModelStore keeps these instances apart from the activity's own store.
        val provider = ViewModelProvider.create(ViewModelStore(), factory, extras)
        listOf<Class<out ViewModel>>(
            AppointmentDetailViewModel::class.java, AppointmentsViewModel::class.java, LoginViewModel::class.java,
            RegisterViewModel::class.java, BookingViewModel::class.java, DoctorDetailViewModel::class.java,
            DoctorListViewModel::class.java, FavoritesViewModel::class.java, HomeViewModel::class.java,
            NotificationsViewModel::class.java, PharmaciesViewModel::class.java, ProfileViewModel::class.java,
            ReviewViewModel::class.java
        ).forEach { type -> assertTrue(type.simpleName, type.isInstance(provider[type])) }
    }
}
