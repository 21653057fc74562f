/*
 * Maps each appointment status string in JSON to an enum constant through Gson, and gives each
 * constant a display key.
 */
package com.lorderio.client.data.model

import com.google.gson.annotations.SerializedName

enum class AppointmentStatus(val value: String) {
    /**
     * The value always repeats the serialized name, so the value and the JSON text stay the same.
     */
    @SerializedName("requested") REQUESTED("requested"),
    @SerializedName("accepted") ACCEPTED("accepted"),
    @SerializedName("declined") DECLINED("declined"),
    @SerializedName("expired") EXPIRED("expired"),
    @SerializedName("cancelled_by_patient") CANCELLED_BY_PATIENT("cancelled_by_patient"),
    @SerializedName("cancelled_by_doctor") CANCELLED_BY_DOCTOR("cancelled_by_doctor"),
    @SerializedName("completed") COMPLETED("completed");

    val displayNameKey: String
        get() = when (this) {
            REQUESTED -> "status_pending"
            ACCEPTED -> "status_confirmed"
            DECLINED -> "status_declined"
            // Expired and both kinds of cancellation return one key, so that key alone cannot tell
            // them apart.
            EXPIRED, CANCELLED_BY_PATIENT, CANCELLED_BY_DOCTOR -> "status_cancelled"
            COMPLETED -> "status_completed"
        }
}
