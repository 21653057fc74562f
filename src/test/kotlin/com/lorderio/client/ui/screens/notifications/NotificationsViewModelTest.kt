package com.lorderio.client.ui.screens.notifications

import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    @Test
    fun aNotificationDeletedWhileTheServerFailsComesBack() {
        val backend = freshBackend()
        val vm = NotificationsViewModel(signedInRepository())
        vm.loadNotifications()
        val loaded = vm.uiState.await { !it.isLoading && it.notifications.isNotEmpty() }
        val unread = loaded.notifications.first { !it.isRead }
        backend.failAll = true
        vm.deleteNotification(unread.id)
        assertFalse(vm.uiState.value.notifications.any { it.id == unread.id })
        val state = vm.uiState.await { s -> s.notifications.any { it.id == unread.id } }
        assertEquals(loaded.unreadCount, state.unreadCount)
    }
}
