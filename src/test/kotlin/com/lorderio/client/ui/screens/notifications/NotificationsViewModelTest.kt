/*
 * Three checks on notifications. First, a delete shows at once and, when the server fails, is
 * undone together with the unread count. Second, server timestamps carrying a UTC offset are read
 * as absolute moments even when the device zone differs. Third, a page whose JSON has no meta
 * block still yields usable paging values. The second test changes the JVM-wide default time zone
 * and restores it in a finally block.
 */
package com.lorderio.client.ui.screens.notifications

import com.google.gson.Gson
import com.lorderio.client.data.model.AppNotification
import com.lorderio.client.data.model.Appointment
import com.lorderio.client.data.model.AppointmentStatus
import com.lorderio.client.data.model.NotificationData
import com.lorderio.client.data.model.NotificationsResponse
import com.lorderio.client.freshBackend
import com.lorderio.client.signedInRepository
import com.lorderio.client.ui.screens.await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    @Test
    fun aNotificationDeletedWhileTheServerFailsComesBack() {
        val backend = freshBackend()
        val vm = NotificationsViewModel(signedInRepository())
        vm.loadNotifications()
        val loaded = vm.uiState.await { !it.isLoading && it.notifications.isNotEmpty() }
        // An unread one is chosen so that a rollback that restored the item but not the unread
        // count fails the last assertion.
        val unread = loaded.notifications.first { !it.isRead }
        // Failure is switched on only after loading, so the list itself came from a healthy
        // server.
        backend.failAll = true
        vm.deleteNotification(unread.id)
        assertFalse(vm.uiState.value.notifications.any { it.id == unread.id })
        val state = vm.uiState.await { s -> s.notifications.any { it.id == unread.id } }
        assertEquals(loaded.unreadCount, state.unreadCount)
    }

    @Test
    fun aServerTimeWithAnotherZonesOffsetReadsAsItsMoment() {
        val deviceZone = TimeZone.getDefault()
        // Tokyo is nine hours ahead of UTC. A parser that ignored the +00:00 offset and read the
        // clock time in the device zone would be nine hours off.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            val utc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx").withZone(ZoneOffset.UTC)
            val now = Instant.now()
            // A notification stamped now must read as brand new rather than hours away.
            assertEquals("À l'instant", AppNotification("n1", "x", NotificationData(), createdAt = utc.format(now)).relativeTimeString)
            val inAnHour = Appointment(1, startAt = utc.format(now.plusSeconds(3600)), status = AppointmentStatus.ACCEPTED)
            // Read with the offset dropped, now plus one hour would land eight hours in the past
            // and fail this check.
            assertTrue(inAnHour.startDate.after(Date()))
        } finally {
            // Restoring the zone keeps later tests in the same JVM from running under Tokyo time.
            TimeZone.setDefault(deviceZone)
        }
    }

    @Test
    fun aPageWithoutMetaReadsAsOnePageWithNothingUnread() {
        // The JSON has no meta key at all, so meta must still be non-null with an unread count of
        // 0 and a last page of 1.
        val page = Gson().fromJson("""{"data":[]}""", NotificationsResponse::class.java)
        assertEquals(0, page.meta.unreadCount)
        assertEquals(1, page.meta.lastPage)
    }
}
