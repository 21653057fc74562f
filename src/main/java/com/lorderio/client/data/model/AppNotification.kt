/*
 * Holds one notification as deserialized with Gson, mapping snake_case JSON keys to fields, and
 * derives two display values from its timestamps: a read flag from readAt and a short
 * French-language age label from createdAt.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Notification model
 */
data class AppNotification(
    val id: String,
    val type: String,
    val data: NotificationData,
    @SerializedName("read_at")
    val readAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
) {
    /**
     * Any non-null readAt counts as read, even an empty string.
     */
    val isRead: Boolean get() = readAt != null
    
    val relativeTimeString: String get() {
        createdAt ?: return ""
        return try {
            // Strip timezone offset (+HH:MM or -HH:MM) before parsing, and parse in that offset
            val offset = Regex("[+-]\\d{2}:\\d{2}$").find(createdAt)?.value
            val cleanDate = createdAt.replace(Regex("[+-]\\d{2}:\\d{2}$"), "")
            // Without an offset, the timestamp is read as wall-clock time in the device's own zone.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            offset?.let { formatter.timeZone = TimeZone.getTimeZone("GMT$it") }
            val date = formatter.parse(cleanDate) ?: return createdAt
            val now = Date()
            val diff = now.time - date.time

            // A diff of 7,500,000 ms is at least an hour and under a day, so integer division
            // gives "2h"; a future createdAt gives a negative diff and lands in the first branch.
            when {
                diff < 60_000 -> "À l'instant"
                diff < 3_600_000 -> "${diff / 60_000} min"
                diff < 86_400_000 -> "${diff / 3_600_000}h"
                diff < 604_800_000 -> "${diff / 86_400_000}j"
                else -> "${diff / 604_800_000} sem"
            }
        } catch (e: Exception) {
            // Any parse failure shows the raw createdAt text instead.
            createdAt ?: ""
        }
    }
}
