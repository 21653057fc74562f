/*
 * Holds one appointment deserialized with Gson and derives values from startAt on every access: a
 * French date label, an HH:mm time, and a Date for comparisons. Each getter strips a trailing
 * ±HH:MM offset before parsing. The two label getters read the remaining wall-clock text in the
 * device's zone, so they show the server's local time. They fall back to slices of the raw string
 * when parsing fails.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Appointment model
 */
data class Appointment(
    val id: Int,
    val doctor: AppointmentDoctor? = null,
    @SerializedName("start_at")
    val startAt: String,
    @SerializedName("end_at")
    val endAt: String? = null,
    val status: AppointmentStatus,
    @SerializedName("status_label")
    val statusLabel: String? = null,
    val reason: String? = null,
    val notes: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null
) {
    val formattedDate: String get() {
        return try {
            val cleanDate = startAt.replace(Regex("[+-]\\d{2}:\\d{2}$"), "")
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRENCH)
            val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.FRENCH)
            val date = inputFormat.parse(cleanDate)!!
            outputFormat.format(date)
        } catch (e: Exception) {
            // Falls back to the first ten characters, the yyyy-MM-dd part of the expected pattern.
            startAt.take(10)
        }
    }
    
    val formattedTime: String get() {
        return try {
            val cleanDate = startAt.replace(Regex("[+-]\\d{2}:\\d{2}$"), "")
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val date = inputFormat.parse(cleanDate)!!
            outputFormat.format(date)
        } catch (e: Exception) {
            // Takes the last eight characters, then their first five, which gives HH:mm when the
            // string ends in HH:mm:ss.
            startAt.takeLast(8).take(5)
        }
    }
    
    val startDate: Date get() {
        return try {
            val offset = Regex("[+-]\\d{2}:\\d{2}$").find(startAt)?.value
            val cleanDate = startAt.replace(Regex("[+-]\\d{2}:\\d{2}$"), "")
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // The moment, read in the server's offset when it gives one, else in the device's zone.
            offset?.let { inputFormat.timeZone = TimeZone.getTimeZone("GMT$it") }
            // A null parse result or any exception yields the current time rather than failing.
            inputFormat.parse(cleanDate) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
}
