/*
 * Booking body: Gson sends doctorId as doctor_id and drops a null reason.
 */
package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

data class BookAppointmentRequest(
    @SerializedName("doctor_id") val doctorId: Int,
    val date: String,
    val time: String,
    val reason: String? = null
)
