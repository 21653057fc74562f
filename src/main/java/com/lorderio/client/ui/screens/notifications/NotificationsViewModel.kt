/*
 * Holds the notification screen's state in one StateFlow and changes it in response to screen
 * actions, each running in viewModelScope. Loading fetches pages from the repository, either
 * replacing the list with page 1 or appending later pages, and takes the unread count and paging
 * data from the response metadata. Marking as read and deleting update the local list and unread
 * count, with deletion applied before the server call and rolled back if it fails. Marking all as
 * read closes the confirm dialog and then reloads from page 1.
 */
package com.lorderio.client.ui.screens.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorderio.client.data.repository.ClientRepository
import com.lorderio.client.util.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val repository: ClientRepository
) : ViewModel() {

    /**
     * Only this class writes the state, and each update copies the current value with some fields
     * changed.
     */
    private val _uiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = _uiState.asStateFlow()

    fun loadNotifications(page: Int = 1) {
        viewModelScope.launch {
            // Only the first page sets the screen-wide loading flag and clears any old error;
            // later pages depend on isLoadingMore, which loadMore sets.
            if (page == 1) {
                _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            }

            when (val result = repository.getNotifications(page)) {
                is Result.Success -> {
                    val newNotifications = if (page == 1) {
                        result.data.data
                    } else {
                        // Later pages are appended without removing duplicates, so 20 loaded items
                        // plus a page of 20 gives 40.
                        _uiState.value.notifications + result.data.data
                    }

                    _uiState.value = _uiState.value.copy(
                        notifications = newNotifications,
                        isLoading = false,
                        isLoadingMore = false,
                        unreadCount = result.data.meta.unreadCount,
                        currentPage = result.data.meta.currentPage,
                        lastPage = result.data.meta.lastPage,
                        hasMorePages = result.data.meta.currentPage < result.data.meta.lastPage
                    )
                }
                is Result.Error -> {
                    // The list already shown is kept, and both loading flags are cleared so the
                    // screen can leave its spinner.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isLoadingMore = false,
                        error = result.message
                    )
                }
                is Result.Loading -> {
                    // Handled By Initial State
                }
            }
        }
    }

    // Load More Notifications (Pagination)
    fun loadMore() {
        // Loading more is skipped while a page request is marked in progress or after the last
        // page.
        if (!_uiState.value.isLoadingMore && _uiState.value.hasMorePages) {
            viewModelScope.launch {
                _uiState.value = _uiState.value.copy(isLoadingMore = true)
                // loadNotifications starts its own coroutine and returns at once, and that request
                // clears isLoadingMore whether it succeeds or fails.
                loadNotifications(_uiState.value.currentPage + 1)
            }
        }
    }

    // Mark Single Notification As Read
    fun markAsRead(notificationId: String) {
        viewModelScope.launch {
            // Check If Already Read
            val notification = _uiState.value.notifications.find { it.id == notificationId }
            // Only a notification known to be read is skipped; an id missing from the list still
            // goes to the repository.
            if (notification?.isRead == true) return@launch

            when (repository.markNotificationAsRead(notificationId)) {
                is Result.Success -> {
                    // Update Local State
                    val updatedNotifications = _uiState.value.notifications.map { notif ->
                        if (notif.id == notificationId) {
                            // The local copy gets the current time in epoch milliseconds, as a
                            // string, for readAt.
                            notif.copy(
                                readAt = System.currentTimeMillis().toString()
                            )
                        } else {
                            notif
                        }
                    }

                    // The unread count is reduced by one but never goes below zero.
                    _uiState.value = _uiState.value.copy(
                        notifications = updatedNotifications,
                        unreadCount = maxOf(0, _uiState.value.unreadCount - 1)
                    )
                }
                is Result.Error -> {

                }
                is Result.Loading -> {
                    // Handled By Initial State
                }
            }
        }
    }

    fun showMarkAllDialog() {
        _uiState.value = _uiState.value.copy(showMarkAllDialog = true)
    }

    fun dismissMarkAllDialog() {
        _uiState.value = _uiState.value.copy(showMarkAllDialog = false)
    }

    //Mark All Notifications As Read
    fun markAllAsRead() {
        viewModelScope.launch {
            // The dialog closes before the request starts, so it stays closed whatever the result.
            _uiState.value = _uiState.value.copy(showMarkAllDialog = false)

            // After success, page 1 is reloaded so the list and unread count come from the server.
            // After an error, the state is left unchanged.
            when (repository.markAllNotificationsAsRead()) {
                is Result.Success -> {
                    // Reload notifications
                    loadNotifications(page = 1)
                }
                is Result.Error -> {

                }
                is Result.Loading -> {
                    // Handled By Initial State
                }
            }
        }
    }

    // Delete Notification
    fun deleteNotification(notificationId: String) {
        viewModelScope.launch {
            // Remove From Local State Immediately
            val notificationToDelete = _uiState.value.notifications.find { it.id == notificationId }
            // The item is removed at once, before the server answers.
            val updatedNotifications = _uiState.value.notifications.filter { it.id != notificationId }

            // If the id is not in the list, the item counts as not unread and the unread count
            // stays the same.
            val wasUnread = notificationToDelete?.isRead == false
            val newUnreadCount = if (wasUnread) {
                maxOf(0, _uiState.value.unreadCount - 1)
            } else {
                _uiState.value.unreadCount
            }

            _uiState.value = _uiState.value.copy(
                notifications = updatedNotifications,
                unreadCount = newUnreadCount
            )

            when (repository.deleteNotification(notificationId)) {
                is Result.Success -> {
                    // Successfully Deleted From Backend
                }
                is Result.Error -> {
                    // If Failed, Restore The Notification In UI
                    val restoredNotifications = _uiState.value.notifications + listOfNotNull(notificationToDelete)
                    // On failure, the item is added back at the end of the list rather than at its
                    // old position, and the unread count goes up again if the item was unread.
                    _uiState.value = _uiState.value.copy(
                        notifications = restoredNotifications,
                        unreadCount = if (wasUnread) _uiState.value.unreadCount + 1 else _uiState.value.unreadCount
                    )
                }
                is Result.Loading -> {
                    // Handled By Initial State
                }
            }
        }
    }
}
