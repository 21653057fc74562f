/*
 * Holds a notification's title, body and linked appointment and doctor, all optional and read from
 * snake_case keys.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

data class NotificationData(
    val title: String? = null,
    val body: String? = null,
    @SerializedName("appointment_id") val appointmentId: Int? = null,
    @SerializedName("doctor_id") val doctorId: Int? = null,
    @SerializedName("doctor_name") val doctorName: String? = null
)
