/*
 * Review body with stars, an optional comment and appointment_id as the Gson key.
 */
package com.lorderio.client.data.api

import com.google.gson.annotations.SerializedName

data class ReviewRequest(
    @SerializedName("appointment_id") val appointmentId: Int,
    val stars: Int,
    val comment: String? = null
)
