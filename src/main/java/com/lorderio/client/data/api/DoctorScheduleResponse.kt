/*
 * Gson-mapped schedule entry for one weekday that turns its opening and closing times into a
 * display range.
 */
package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

data class DoctorScheduleResponse(
    val weekday: Int,
    @SerializedName("day_name") val dayName: String? = null,
    @SerializedName("opens_at") val opensAt: String? = null,
    @SerializedName("closes_at") val closesAt: String? = null,
    @SerializedName("slot_minutes") val slotMinutes: Int = 15,
    @SerializedName("is_closed") val isClosed: Boolean = false
) {
    // Helper to format time as "HH:mm"
    fun getFormattedHours(): String {
        // A closed day, or a missing opening or closing time, yields an empty string rather than a
        // partial range.
        if (isClosed) return ""
        val open = opensAt?.take(5) ?: return ""  // "08:00:00" -> "08:00"
        val close = closesAt?.take(5) ?: return "" // "18:00:00" -> "18:00"
        return "$open - $close"
    }
}
