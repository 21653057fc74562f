/*
 * Checks that removing a favourite shows at once and is undone when the server fails. After the
 * list loads, doctor 2 is confirmed for removal while the backend fails every request. So 2 must
 * vanish from the state at once and come back when the error arrives.
 */
package com.lorderio.client.ui.screens.favorites

import com.lorderio.client.freshBackend
import com.lorderio.client.freshPreferences
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesViewModelTest {
    @Test
    fun aFavouriteRemovedWhileTheServerFailsComesBack() {
        val backend = freshBackend()
        val prefs = freshPreferences()
        val vm = FavoritesViewModel(signedInRepository(prefs), prefs)
        vm.loadFavorites()
        vm.uiState.await { !it.isLoading && it.favorites.isNotEmpty() }
        vm.removeFavorite(2)
        backend.failAll = true
        vm.confirmRemoveFavorite()
        assertFalse(vm.uiState.value.favorites.any { it.id == 2 })
        val state = vm.uiState.await { it.errorMessage != null }
        // The rolled-back list must be exactly 2 then 5, with nothing lost or reordered.
        assertEquals(listOf(2, 5), state.favorites.map { it.id })
    }
}
