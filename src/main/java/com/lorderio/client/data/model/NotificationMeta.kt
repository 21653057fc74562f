/*
 * Gson maps the snake_case JSON keys onto page numbers and unread count through SerializedName.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class NotificationMeta(
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("last_page") val lastPage: Int = 1,
    @SerializedName("unread_count") val unreadCount: Int = 0
)
